/*
 * Byte array helpers for joining two arrays and for trimming an array, either to a given length or
 * past its trailing zero bytes. When no positive length is given, noPadding uses the private
 * paddingIndex scan to find where to cut.
 */
package com.fenrovio.assistcloudesaa.utils;

/**
 * 数组工具类
 */
public class ArrayUtils {

    /**
     * 拼接两个数组
     */
    public static byte[] concat(byte[] left, byte[] right) {
        // A null on either side yields null rather than being treated as empty.
        if (left == null || right == null) {
            return null;
        }

        // Lengths 3 and 2 give a 5-byte array, with right starting at index 3.
        byte[] content = new byte[left.length + right.length];
        System.arraycopy(left, 0, content, 0, left.length);
        System.arraycopy(right, 0, content, left.length, right.length);

        return content;
    }


    /**
     * 去除数组尾部的空白字符
     *
     * @param src    原数组
     * @param length 数组长度
     * @return 去除空白部分后的子数组
     */
    public static byte[] noPadding(byte src[], int length) {
        if (src == null) {
            return null;
        }

        byte[] noPadding = null;
        if (length > 0) {
            // If src is not longer than length, the same array is returned without a copy.
            if (src.length > length) {
                noPadding = new byte[length];
                System.arraycopy(src, 0, noPadding, 0, length);
            } else {
                noPadding = src;
            }
        } else {
            // {1,2,0,0} gives 2 and a 2-byte copy; an empty or all-zero array gives -1, so the
            // method returns null.
            int noPaddingIndex = paddingIndex(src);
            if (noPaddingIndex > 0) {
                noPadding = new byte[noPaddingIndex];
                System.arraycopy(src, 0, noPadding, 0, noPaddingIndex);
            }
        }
        return noPadding;
    }

    /**
     * 获取去除空白部分的下标
     *
     * @param src 数组
     * @return -1 说明数组全为空白
     */
    private static int paddingIndex(byte[] src) {
        // Scans from the end for the last non-zero byte and returns one past its index, which is a
        // length.
        for (int i = src.length - 1; i >= 0; i--) {
            if (src[i] != 0) {
                return (i + 1);
            }
        }
        return -1;
    }
}
