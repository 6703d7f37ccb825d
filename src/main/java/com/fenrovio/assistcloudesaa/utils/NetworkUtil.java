/*
 * Reports whether the device has an active network that is connected, using the Application
 * context.
 */
package com.fenrovio.assistcloudesaa.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.fenrovio.assistcloudesaa.config.MainApplication;

/**
 * 网络状态
 */
public class NetworkUtil {

    /**
     * 当前是否有已连接的网络
     */
    public static boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) MainApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated as no network.
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network gives null, also treated as offline.
        return info != null && info.isConnected();
    }
}
