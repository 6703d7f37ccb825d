/*
 * Four Logcat levels gated by MainApplication.DEGUG, so with the flag false every call does
 * nothing; String.valueOf turns a null message into the text "null" before it reaches Log.
 */
package com.fenrovio.assistcloudesaa.utils;

import android.util.Log;

import com.fenrovio.assistcloudesaa.config.MainApplication;

/**
 * 日志工具：只在非正式版（MainApplication.DEGUG）输出
 */
public class Logger {

    public static void v(String tag, String msg) {
        if (MainApplication.DEGUG) Log.v(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        if (MainApplication.DEGUG) Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        if (MainApplication.DEGUG) Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        if (MainApplication.DEGUG) Log.e(tag, String.valueOf(msg));
    }
}
