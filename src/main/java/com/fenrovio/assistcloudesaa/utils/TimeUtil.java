/*
 * Formats a millisecond timestamp as a relative Chinese label for recent times and as a yyyy-MM-dd
 * date from 30 days on.
 */
package com.fenrovio.assistcloudesaa.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间显示
 */
public class TimeUtil {
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * 毫秒时间戳转为相对时间：刚刚、n分钟前、n小时前、n天前；30 天以上显示日期
     */
    public static String getTimeStr(long time) {
        // Integer division truncates: 90 minutes ago gives 5,400,000 ms, past HOUR, so 1小时前; a
        // future time gives a negative diff and falls into 刚刚.
        long diff = System.currentTimeMillis() - time;
        if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        } else if (diff < DAY) {
            return diff / HOUR + "小时前";
        } else if (diff < 30 * DAY) {
            return diff / DAY + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
    }
}
