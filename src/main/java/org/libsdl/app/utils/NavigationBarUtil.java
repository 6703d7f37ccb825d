package org.libsdl.app.utils;

import android.content.Context;
import android.content.res.Resources;

public class NavigationBarUtil {

    /**
     * Height of the system navigation bar in px, from the framework dimen; 0 when there is none.
     */
    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }
}
