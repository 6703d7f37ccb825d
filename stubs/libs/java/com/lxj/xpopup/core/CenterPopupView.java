/* Stand-in for XPopup (com.lxj.xpopup): written from this app's callers; not the library's code. */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

/** A popup whose content sits in the middle of the screen, at most 86% of its width by default. */
public class CenterPopupView extends BasePopupView {

    public CenterPopupView(Context context) {
        super(context);
    }

    @Override
    protected int getMaxWidth() {
        return popupInfo.maxWidth > 0 ? popupInfo.maxWidth
                : (int) (getResources().getDisplayMetrics().widthPixels * 0.86f);
    }

    @Override
    protected int getContainerGravity() {
        return Gravity.CENTER;
    }
}
