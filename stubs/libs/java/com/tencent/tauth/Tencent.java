/* Stand-in for the QQ SDK (com.tencent.tauth): written from this app's callers; not the library's code.
   Plays a QQ app that is always there and answers at once on the main thread: login grants a
   session (an openid kept per app id on this install, a fresh access token), a share is sent.
   Nothing comes back through activity results, so onActivityResultData/handleResultData have
   nothing to hand on. */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;
import java.util.UUID;

public class Tencent {
    private static final long EXPIRES_IN_SECONDS = 7776000L;

    private final String mAppId;
    private final Context mContext;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private String mAccessToken;
    private long mExpiresAtMillis;

    private Tencent(String appId, Context context) {
        mAppId = appId;
        mContext = context.getApplicationContext();
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId, context);
    }

    public boolean isSessionValid() {
        return mAccessToken != null && System.currentTimeMillis() < mExpiresAtMillis;
    }

    public void logout(Context context) {
        mAccessToken = null;
    }

    public void login(Activity activity, String scope, IUiListener listener) {
        mAccessToken = newHex();
        mExpiresAtMillis = System.currentTimeMillis() + EXPIRES_IN_SECONDS * 1000;
        JSONObject response = new JSONObject();
        try {
            response.put("ret", 0);
            response.put("openid", openId());
            response.put("access_token", mAccessToken);
            response.put("expires_in", EXPIRES_IN_SECONDS);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        mMainHandler.post(() -> listener.onComplete(response));
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        JSONObject response = new JSONObject();
        try {
            response.put("ret", 0);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        mMainHandler.post(() -> listener.onComplete(response));
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    public static boolean handleResultData(Intent data, IUiListener listener) {
        return false;
    }

    /** The user's openid for this app id, made once on this install and kept. */
    private String openId() {
        SharedPreferences prefs = mContext.getSharedPreferences("tencent_stand_in", Context.MODE_PRIVATE);
        String key = "openid_" + mAppId;
        String openId = prefs.getString(key, null);
        if (openId == null) {
            openId = newHex().toUpperCase(Locale.ROOT);
            prefs.edit().putString(key, openId).apply();
        }
        return openId;
    }

    private static String newHex() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
