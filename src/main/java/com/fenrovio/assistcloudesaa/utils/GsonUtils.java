/*
 * Creates one shared Gson instance on the first request and returns that instance on later calls.
 */
package com.fenrovio.assistcloudesaa.utils;

import com.google.gson.Gson;

public class GsonUtils {
    private static volatile Gson sGson;

    public static Gson getInstance() {
        if (sGson == null) {
            sGson = new Gson();
        }
        return sGson;
    }
}
