/*
 * Null-or-blank test; trim drops characters up to U+0020, so tabs and newlines count as blank.
 */
package com.fenrovio.assistcloudesaa.utils;

/**
 * 推送消息用的小工具
 */
public class ExampleUtil {

    /**
     * null 或只含空白时为空
     */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
