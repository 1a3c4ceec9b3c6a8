// Stand-in for xUtils 2 (com.lidroid.xutils), written for this project: only what its code calls.
package com.lidroid.xutils.http.client;

/** Holds the request methods HttpUtils sends. */
public class HttpRequest {

	public enum HttpMethod {
		GET, POST
	}
}
