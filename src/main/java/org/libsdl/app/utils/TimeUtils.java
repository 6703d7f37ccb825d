package org.libsdl.app.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * Now, as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getStringDate() {
        return new SimpleDateFormat(PATTERN, Locale.getDefault()).format(new Date());
    }

    /**
     * Time from start to end (both "yyyy-MM-dd HH:mm:ss") as "HH:mm:ss", hours not capped at 24.
     * A null or unreadable date, or an end before start, gives "00:00:00".
     */
    public static String time(String start, String end) {
        long diff = 0;
        if (start != null && end != null) {
            SimpleDateFormat format = new SimpleDateFormat(PATTERN, Locale.getDefault());
            try {
                diff = format.parse(end).getTime() - format.parse(start).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        long seconds = Math.max(0, diff / 1000);
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
