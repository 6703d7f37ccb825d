/*
 * Reports whether a call comes within 2 seconds of the last accepted call, using one static
 * timestamp shared by all callers.
 */
package com.fenrovio.assistcloudesaa.utils;

/**
 * 防止按钮重复点击的工具类
 */
public class ButtonUtils {
    private static long lastClickTime = 0;

    public static boolean isFastDoubleClick() {
        long currentTime = System.currentTimeMillis();
        long timeSpanc = currentTime - lastClickTime;
        if (0 < timeSpanc && timeSpanc < 2000) {
            return true;
        } else {
            lastClickTime = currentTime;
            return false;
        }
    }
}
