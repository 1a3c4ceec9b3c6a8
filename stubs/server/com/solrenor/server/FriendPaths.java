/*
 * Part of the backend stand-in (see Backend): the paths of friends, groups, requests, address book, sending a demand to friends.
 */
package com.solrenor.server;

final class FriendPaths {

	private FriendPaths() {
	}

	static void install(Backend b) {
	}
}
