/*
 * Reads and writes string values in one private preferences file named sp_config, looked up
 * through the Application context on every call.
 */
package com.fenrovio.assistcloudesaa.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenrovio.assistcloudesaa.config.MainApplication;

/**
 * SharedPreferences 工具（推送的 registrationID 存在这里）
 */
public class SPUtils {
    private static final String SP_NAME = "sp_config";

    private static SharedPreferences getSp() {
        return MainApplication.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return getSp().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        // apply writes to disk in the background; a following getString in the same process
        // already sees the new value.
        getSp().edit().putString(key, value).apply();
    }
}
