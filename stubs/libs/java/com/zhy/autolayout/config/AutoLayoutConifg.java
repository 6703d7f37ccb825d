/* Stand-in for AutoLayout (com.zhy.autolayout): written from this app's callers; not the library's code. */
package com.zhy.autolayout.config;

/**
 * The app only asks to scale against the device's own screen size; nothing in the app reads it back.
 */
public class AutoLayoutConifg {

    private static final AutoLayoutConifg sInstance = new AutoLayoutConifg();

    private boolean mUseDeviceSize;

    private AutoLayoutConifg() {
    }

    public static AutoLayoutConifg getInstance() {
        return sInstance;
    }

    public AutoLayoutConifg useDeviceSize() {
        mUseDeviceSize = true;
        return this;
    }
}
