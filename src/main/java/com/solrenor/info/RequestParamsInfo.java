/*
 * Lazily creates one shared xUtils RequestParams and returns that same instance to every caller.
 */
package com.solrenor.info;

import com.lidroid.xutils.http.RequestParams;

public class RequestParamsInfo {

	private static RequestParams pInfo = null;
	
	private RequestParamsInfo() {
		
	}
	
	public static RequestParams getInstance() {
		if (pInfo == null) {
			pInfo = new RequestParams();
		}
		return pInfo;
	}
	

}
