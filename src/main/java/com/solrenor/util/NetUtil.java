/*
 * Two connectivity checks. hasNet looks only at the active network, which must be connected and of
 * type WIFI or MOBILE. hasNetworkConnected returns true if any network reports CONNECTED, whatever
 * its type.
 */
package com.solrenor.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetUtil {

    public static boolean hasNet(Activity activity){
        ConnectivityManager connectivityMnger = (ConnectivityManager) activity.getSystemService(Activity.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityMnger.getActiveNetworkInfo();
        // netType is null only when networkInfo is null, and the short-circuit in the return stops
        // equalsIgnoreCase from running in that case.
        String netType = networkInfo != null ? networkInfo.getTypeName() : null;

        // A connected active network of any other type, such as ETHERNET, returns false.
        return networkInfo != null && networkInfo.isConnected()
                && (netType.equalsIgnoreCase("WIFI") || netType.equalsIgnoreCase("MOBILE"));

    }

    /**
     * 检查网络是否连接
     */
    public static boolean hasNetworkConnected(Context context) {
        boolean netState = false;
        ConnectivityManager connMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] networkInfoArray = connMgr.getAllNetworkInfo();
        for (NetworkInfo item : networkInfoArray) {
            NetworkInfo.State state = item.getState();
            // Matching on the state name counts only CONNECTED, so a network in the CONNECTING
            // state does not count, and the loop stops at the first match.
            if (state.name().equals("CONNECTED")) {
                netState = true;
                break;
            }
        }
        return netState;
    }
}
