package org.libsdl.app.utils;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

public class UIUtils {

    /**
     * Full width of the display in px, navigation bar included.
     */
    public static int getWindowWidth(Context context) {
        return getRealMetrics(context).widthPixels;
    }

    /**
     * Full height of the display in px, navigation bar included.
     */
    public static int getWindowHeigh(Context context) {
        return getRealMetrics(context).heightPixels;
    }

    private static DisplayMetrics getRealMetrics(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getRealMetrics(dm);
        return dm;
    }

    /**
     * Shows the dialog with the navigation bar kept hidden (see NavigationBar).
     */
    public static void showDialogWithNavigationHide(Dialog dialog) {
        NavigationBar.focusNotAle(dialog.getWindow());
        dialog.show();
        NavigationBar.hideNavigationBar(dialog.getWindow());
        NavigationBar.clearFocusNotAle(dialog.getWindow());
    }

    /**
     * Immersive full screen for the given (decor) view.
     */
    public static void fullScreenImmersive(View view) {
        view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
