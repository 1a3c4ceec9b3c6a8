/*
 * Part of the backend stand-in (see Backend): the paths of messages and settings.
 */
package com.solrenor.server;

final class MessagePaths {

	private MessagePaths() {
	}

	static void install(Backend b) {
	}
}
