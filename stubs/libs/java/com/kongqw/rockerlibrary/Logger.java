/* Stand-in for the rocker library (com.kongqw.rockerlibrary): written from this app's callers; not the library's code. */
package com.kongqw.rockerlibrary;

import android.util.Log;

public class Logger {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
