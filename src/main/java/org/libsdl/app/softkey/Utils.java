package org.libsdl.app.softkey;

import android.content.Context;
import android.util.TypedValue;

public class Utils {

    /**
     * sp to px with the context's display metrics (font scale included).
     */
    public static float sp2px(Context context, int sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }
}
