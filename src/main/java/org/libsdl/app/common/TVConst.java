/*
 * Holds process-wide screen metrics that layout and key-mapping code read as static fields.
 * TVConstInit must run before any reader, otherwise the defaults below are used.
 */
package org.libsdl.app.common;

import android.util.DisplayMetrics;
import android.util.Log;

import org.libsdl.app.domain.BookmarkBase;

public class TVConst {

    public static final int SCREEN_WIDTH_DEFAULT = 1280;
    public static final int SCREEN_HEIGHT_DEFAULT = 720;
    public static int SCREEN_WIDTH_REAL = SCREEN_WIDTH_DEFAULT;
    public static int SCREEN_HEIGHT_REAL = SCREEN_HEIGHT_DEFAULT;
    public static int SCREEN_HEIGHT_GAME = SCREEN_HEIGHT_DEFAULT;




    public static float SCREEN_SCALE = 3.0f;
    public static float SCREEN_SCALE_D9 = 1.0f;//映射按键大小处理
    public static float SCREEN_SCALE_DP = 1.0f;//dp2px处理
    public static float SCREEN_DPI = 160.0f;

    /**
     * Takes the screen size from the bookmark and only the density from metrics. Example:
     * 1080x1920 at 480 dpi becomes 1920x1080, giving SCREEN_SCALE 1920/1280 = 1.5, SCREEN_SCALE_DP
     * 1.5*160/480 = 0.5 and SCREEN_SCALE_D9 480/240 = 2.0.
     */
    public static void TVConstInit(DisplayMetrics metrics, BookmarkBase mBookmarkBase){

        SCREEN_WIDTH_REAL = mBookmarkBase.getWIDTH();
        SCREEN_HEIGHT_REAL = mBookmarkBase.getHEIGHT();

        Log.v("TVConstInit", "SCREEN_WIDTH_REAL=" + SCREEN_WIDTH_REAL);
        Log.v("TVConstInit","SCREEN_HEIGHT_REAL="+SCREEN_HEIGHT_REAL);

        // 竖屏时交换宽高，保证宽为长边
        if(SCREEN_WIDTH_REAL<SCREEN_HEIGHT_REAL)
        {    Log.v("TVConstInit","w<h");
            int temp=SCREEN_HEIGHT_REAL;
            SCREEN_HEIGHT_REAL=SCREEN_WIDTH_REAL;
            SCREEN_WIDTH_REAL=temp;
        }

        SCREEN_DPI = metrics.densityDpi;
        SCREEN_SCALE = SCREEN_WIDTH_REAL*1.0f / SCREEN_WIDTH_DEFAULT;
        SCREEN_SCALE_DP=SCREEN_SCALE*160 /SCREEN_DPI;

        SCREEN_SCALE_D9=SCREEN_DPI/240.0f;
    }

}
