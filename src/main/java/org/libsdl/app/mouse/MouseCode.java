/*
 * Maps an integer index to a float from a fixed table: init copies the twelve values of mMouseCode
 * into a static 22-entry array, and getvirtualMouseCode reads from that array.
 */
package org.libsdl.app.mouse;

import android.content.Context;

public class MouseCode {
    private static float[] mMouseCode = new float[]{1, 0.1F, 0.2F, 0.4F, 0.6F, 0.8F, 1, 1.2F, 1.4F, 1.6F, 1.8F, 2.0F};
    private static float[] mCodemapMouse;

    private static boolean initialized = false;

    public void init(Context context) {
        // Indices 0 to 11 are filled from mMouseCode; indices 12 to 21 stay 0.
        mCodemapMouse = new float[22];
        mCodemapMouse[0] = mMouseCode[0];
        mCodemapMouse[1] = mMouseCode[1];
        mCodemapMouse[2] = mMouseCode[2];
        mCodemapMouse[3] = mMouseCode[3];
        mCodemapMouse[4] = mMouseCode[4];
        mCodemapMouse[5] = mMouseCode[5];
        mCodemapMouse[6] = mMouseCode[6];
        mCodemapMouse[7] = mMouseCode[7];
        mCodemapMouse[8] = mMouseCode[8];
        mCodemapMouse[9] = mMouseCode[9];
        mCodemapMouse[10] = mMouseCode[10];
        mCodemapMouse[11] = mMouseCode[11];
    }

    /**
     * Some instance must have run init first, because the length check reads mCodemapMouse.
     * Indices below 0 or above 21 give 0, as do 12 to 21; for example, 3 gives 0.4.
     */
    public static float getvirtualMouseCode(int scancode) {
        float keycode = 0.0f;
        if ((scancode >= 0) && (scancode <= 255) && (scancode < mCodemapMouse.length)) {
            keycode = mCodemapMouse[scancode];
        }
        return keycode;
    }

}
