/* Stand-in for the Weibo SDK 4.x (com.sina.weibo.sdk): written from this app's callers; not the library's code. */
package com.sina.weibo.sdk.auth;

import android.content.Context;

/** The app's Weibo key, redirect url and scope; the stand-in Weibo does not check them. */
public class AuthInfo {
    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
    }
}
