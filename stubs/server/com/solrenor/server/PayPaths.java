/*
 * Part of the backend stand-in (see Backend): the paths of balance, flow history, withdrawal, banks, paying for an order.
 */
package com.solrenor.server;

final class PayPaths {

	private PayPaths() {
	}

	static void install(Backend b) {
	}
}
