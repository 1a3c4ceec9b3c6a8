/*
 * Stand-in for the per-platform content callback that ShareSDK's one-key share kit keeps in the
 * app's own callback package, written for this project since ShareSDK is not served by any
 * registry. The share stand-in has no platforms, so onShare is never called; it changes nothing.
 */
package com.solrenor.callback;

import cn.sharesdk.framework.Platform;
import com.solrenor.onekeyshare.ShareContentCustomizeCallback;

public class ShareContentCustomizeDemo implements ShareContentCustomizeCallback {

	@Override
	public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
	}
}
