/*
 * Watches the SMS inbox and, on each change, reads the body of the newest message and passes the
 * first 4-6 digit run in it to the listener. The Handler given to the constructor decides which
 * thread onChange, and so the listener, runs on. Nothing removes duplicates, so several change
 * notifications for the same newest message deliver the same code again.
 */
package com.fenrovio.assistcloudesaa.utils;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 短信监听：收件箱变化时读最新一条短信，取出其中 4-6 位的验证码交给 SmsListener。
 * 需要 READ_SMS 权限。
 */
public class SmsObserver extends ContentObserver {
    private static final String TAG = "SmsObserver";
    private static final Uri SMS_INBOX = Uri.parse("content://sms/inbox");
    /**
     * Lookarounds reject runs inside longer numbers: in "order 1234567 code 8842" the 7-digit run
     * yields nothing and 8842 matches.
     */
    private static final Pattern CODE = Pattern.compile("(?<!\\d)(\\d{4,6})(?!\\d)");

    private final Context mContext;
    private final SmsListener mListener;

    public interface SmsListener {
        void onResult(String code);
    }

    public SmsObserver(Context context, Handler handler, SmsListener listener) {
        super(handler);
        this.mContext = context;
        this.mListener = listener;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        String body = null;
        // Sorting by date descending and taking the first row reads only the newest message;
        // try-with-resources closes the cursor even when it is empty.
        try (Cursor cursor = mContext.getContentResolver().query(SMS_INBOX, new String[]{"body"},
                null, null, "date desc")) {
            if (cursor != null && cursor.moveToFirst()) {
                body = cursor.getString(cursor.getColumnIndexOrThrow("body"));
            }
        } catch (SecurityException e) {
            Logger.e(TAG, "no READ_SMS permission");
            return;
        }
        if (body == null) {
            return;
        }
        Matcher matcher = CODE.matcher(body);
        if (matcher.find()) {
            mListener.onResult(matcher.group(1));
        }
    }
}
