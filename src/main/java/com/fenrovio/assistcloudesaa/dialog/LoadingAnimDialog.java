/*
 * Keeps at most one loading dialog in the static sDialog, built in code as a spinner with a label
 * on a rounded translucent card. Both static entry points route through runOnMain, so sDialog is
 * only read and written on the main thread. Showing first closes any previous dialog, and
 * dismissing closes and forgets the current one.
 */
package com.fenrovio.assistcloudesaa.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 描述：加载中弹框. One at a time: a spinner with a line of text on a dark rounded card. Both static
 * calls may come from any thread (PurchaseVIPActivity dismisses from a Timer); they run on the
 * main thread.
 */
public class LoadingAnimDialog extends Dialog {

    /**
     * Bound to the main looper, so posted work always runs on the UI thread, whichever thread
     * posts it.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static LoadingAnimDialog sDialog;

    public LoadingAnimDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        // 20 dp converted to pixels, e.g. 60 px at density 3; half of it separates the label from
        // the spinner.
        int padding = (int) (20 * density);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        // ARGB colour: black with alpha 0xCC (204 of 255).
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        layout.setBackground(background);

        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText("加载中...");
        text.setTextColor(Color.WHITE);
        text.setPadding(0, padding / 2, 0, 0);
        layout.addView(text);

        setContentView(layout);
        // The transparent window background leaves only the rounded card visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Touches outside do not close it, but the back key still can; close() copes with that
        // because it checks isShowing.
        setCanceledOnTouchOutside(false);
    }

    public static void showLoadingAnimDialog(Context context) {
        runOnMain(() -> {
            // Closing first keeps a single dialog on screen when show is called twice without a
            // dismiss.
            close();
            sDialog = new LoadingAnimDialog(context);
            sDialog.show();
        });
    }

    public static void dismissLoadingAnimDialog() {
        runOnMain(LoadingAnimDialog::close);
    }

    private static void close() {
        // A null or already dismissed dialog is only forgotten.
        if (sDialog != null && sDialog.isShowing()) {
            sDialog.dismiss();
        }
        sDialog = null;
    }

    private static void runOnMain(Runnable runnable) {
        // On the main thread the work runs at once, keeping it in order with the caller's own UI
        // calls; from any other thread it is posted.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}
