/*
 * Gives native code app and network information read through the Cocos2dx activity.
 * getAppFirstInstallTime fetches the package's first install time, and isNetworkConnected reads
 * the active network info. monitorConnectivity asks the system for an internet-capable Wi-Fi or
 * cellular network and forwards its availability and loss to native code. init must run before
 * isNetworkConnected or monitorConnectivity, which use the cached activity. getAppFirstInstallTime
 * reads the context directly and does not depend on init.
 */
package com.obralix;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;

public class ObralixHelper {

    private static Cocos2dxActivity sActivity;

    public static void init() {
        sActivity = (Cocos2dxActivity) Cocos2dxActivity.getContext();
    }

    public static String getAppFirstInstallTime() {
        PackageManager pm = Cocos2dxActivity.getContext().getPackageManager();
        String packageName = Cocos2dxHelper.getCocos2dxPackageName();
        try {
            PackageInfo pinfo = pm.getPackageInfo(packageName, 0);
            // firstInstallTime is milliseconds since the epoch, returned as a plain decimal string
            // for the native side to parse.
            return Long.toString(pinfo.firstInstallTime);
        } catch (PackageManager.NameNotFoundException ignore) {
            // An empty string is the only signal to native code that the package lookup failed.
            return "";
        }
    }

    public static boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager)sActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network, which counts as
        // disconnected.
        return networkInfo != null && networkInfo.isConnected();
    }

    private static void monitorConnectivity()
    {
        // The request needs internet capability and accepts either Wi-Fi or cellular transport.
        final NetworkRequest networkRequest = new NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .build();
        final ConnectivityManager connectivityManager = sActivity.getSystemService(ConnectivityManager.class);
        connectivityManager.requestNetwork(networkRequest, new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                super.onAvailable(network);
                // Unlike the ad callbacks, connectivity changes go straight to native code without
                // being posted to the GL thread.
                nativeOnNetworkChanged(true);
            }

            @Override
            public void onLost(Network network) {
                super.onLost(network);
                nativeOnNetworkChanged(false);
            }

            @Override
            public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
                // Calls only the superclass, so capability changes on an already available network
                // are not reported.
                super.onCapabilitiesChanged(network, networkCapabilities);
            }
        });

    }

    ///////////////////////////////////////
    // JNI interface
    ///////////////////////////////////////
    private static native void nativeOnNetworkChanged(boolean networkConnected);

}
