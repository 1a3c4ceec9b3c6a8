/*
 * Part of the backend stand-in (see Backend): the paths of borrower home, profile steps, loan requirement, basic info, nickname, avatar.
 */
package com.solrenor.server;

final class BorrowerPaths {

	private BorrowerPaths() {
	}

	static void install(Backend b) {
	}
}
