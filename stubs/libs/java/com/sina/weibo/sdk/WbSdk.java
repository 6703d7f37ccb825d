/* Stand-in for the Weibo SDK 4.x (com.sina.weibo.sdk): written from this app's callers; not the library's code. */
package com.sina.weibo.sdk;

import android.content.Context;

import com.sina.weibo.sdk.auth.AuthInfo;

public final class WbSdk {
    private static AuthInfo sAuthInfo;

    private WbSdk() {
    }

    public static void install(Context context, AuthInfo authInfo) {
        sAuthInfo = authInfo;
    }

    /** True once install has been called in this process. */
    public static boolean isInstalled() {
        return sAuthInfo != null;
    }
}
