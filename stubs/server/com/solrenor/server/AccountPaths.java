/*
 * Part of the backend stand-in (see Backend): the paths of register, log in, SMS codes, password reset, identity, agreement text.
 */
package com.solrenor.server;

final class AccountPaths {

	private AccountPaths() {
	}

	static void install(Backend b) {
	}
}
