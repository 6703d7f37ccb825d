package org.libsdl.app.dialog;

import android.app.Dialog;
import android.content.Context;

import org.libsdl.app.R;

/**
 * Base of the SDL screen's own dialogs. Without a theme it uses AlertDialogStyle, the style of
 * the other dialogs here.
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        this(context, R.style.AlertDialogStyle);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
