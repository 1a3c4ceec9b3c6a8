/*
 * Part of the backend stand-in (see Backend): the paths of agent home, centre, products, real-name check, city, labels, impressions, personal centre.
 */
package com.solrenor.server;

final class AgentPaths {

	private AgentPaths() {
	}

	static void install(Backend b) {
	}
}
