/*
 * Immutable pairing of a menu entry's label and icon; both are set once in the constructor, with
 * no null checks, and are only read afterwards.
 */
package com.fenrovio.assistcloudesaa.utils.shared;

import android.graphics.drawable.Drawable;

/**
 * 分享菜单的一项：文字与图标
 */
public class PopMenuItem {
    private final String title;
    private final Drawable drawable;

    public PopMenuItem(String title, Drawable drawable) {
        this.title = title;
        this.drawable = drawable;
    }

    public String getTitle() {
        return title;
    }

    public Drawable getDrawable() {
        return drawable;
    }
}
