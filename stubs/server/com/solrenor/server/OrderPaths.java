/*
 * Part of the backend stand-in (see Backend): the paths of order management: demands, entrusting, accepting, firing agents, refunds.
 */
package com.solrenor.server;

final class OrderPaths {

	private OrderPaths() {
	}

	static void install(Backend b) {
	}
}
