/*
 * Part of the backend stand-in (see Backend): the paths of order square, grabbing and ignoring orders, requirement card.
 */
package com.solrenor.server;

final class SquarePaths {

	private SquarePaths() {
	}

	static void install(Backend b) {
	}
}
