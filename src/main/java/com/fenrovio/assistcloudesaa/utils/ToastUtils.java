/*
 * Shows short or long toasts with the Application context, so callers need no Activity; the
 * resource-id overloads load the text with getText, keeping any styling, then reuse the
 * CharSequence versions.
 */
package com.fenrovio.assistcloudesaa.utils;

import android.widget.Toast;

import androidx.annotation.StringRes;

import com.fenrovio.assistcloudesaa.config.MainApplication;

/**
 * Toast 工具，使用 Application 的 Context
 */
public class ToastUtils {

    public static void show(CharSequence text) {
        Toast.makeText(MainApplication.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void show(@StringRes int resId) {
        show(MainApplication.getContext().getText(resId));
    }

    public static void showLong(CharSequence text) {
        Toast.makeText(MainApplication.getContext(), text, Toast.LENGTH_LONG).show();
    }

    public static void showLong(@StringRes int resId) {
        showLong(MainApplication.getContext().getText(resId));
    }
}
