package com.fenrovio.assistcloudesaa.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * 描述：透明背景的加载弹框: a bare spinner on a transparent window. The one that was shown last
 * is the one dismissLoadingAnimDialog closes (BaseActivity calls it when a screen is destroyed).
 */
public class LoadingTrAnimDialog extends Dialog {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static LoadingTrAnimDialog sDialog;

    public LoadingTrAnimDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new ProgressBar(context));
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void show() {
        super.show();
        sDialog = this;
    }

    public static void dismissLoadingAnimDialog() {
        Runnable close = () -> {
            if (sDialog != null && sDialog.isShowing()) {
                sDialog.dismiss();
            }
            sDialog = null;
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            close.run();
        } else {
            MAIN.post(close);
        }
    }
}
