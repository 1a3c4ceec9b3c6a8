/*
 * Lets callers change the share parameters for each platform just before that platform's share is
 * sent.
 */
package com.solrenor.onekeyshare;

import cn.sharesdk.framework.Platform;

//不同的社交平台不同的分享
public interface ShareContentCustomizeCallback {
	void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
