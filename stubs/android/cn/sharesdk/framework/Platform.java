/*
 * Stand-in for the ShareSDK platform type, written for this project (ShareSDK is not served by any
 * registry). The app only names the type and its ShareParams in the content-customize callback; the
 * share stand-in has no platforms, so none is ever made or shared to.
 */
package cn.sharesdk.framework;

public abstract class Platform {

	public static class ShareParams {
	}
}
