/*
 * Stand-in for the share-result callback that ShareSDK's one-key share kit keeps in the app's own
 * callback package, written for this project since ShareSDK is not served by any registry. The
 * share stand-in sends nothing, so there is never a result to report and this class has no members
 * beyond its constructor.
 */
package com.solrenor.callback;

public class OneKeyShareCallback {
}
