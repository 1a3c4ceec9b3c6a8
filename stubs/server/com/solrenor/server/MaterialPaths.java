/*
 * Part of the backend stand-in (see Backend): the paths of quick order, material rows and photos, resource library, e-mail.
 */
package com.solrenor.server;

final class MaterialPaths {

	private MaterialPaths() {
	}

	static void install(Backend b) {
	}
}
