/*
 * Holds one process-wide Apache HttpClient cookie store, null until some code assigns it.
 */
package com.solrenor.util.cookie;

import org.apache.http.client.CookieStore;

public class MyCookieStore {
	public static CookieStore cookieStore = null;
}
