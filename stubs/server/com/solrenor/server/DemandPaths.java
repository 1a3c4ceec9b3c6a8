/*
 * Part of the backend stand-in (see Backend): the paths of an agent publishing a demand for a borrower.
 */
package com.solrenor.server;

final class DemandPaths {

	private DemandPaths() {
	}

	static void install(Backend b) {
	}
}
