/*
 * Part of the backend stand-in (see Backend): the paths of institution products, sending an order to an institution, sharing.
 */
package com.solrenor.server;

final class InstitutionPaths {

	private InstitutionPaths() {
	}

	static void install(Backend b) {
	}
}
