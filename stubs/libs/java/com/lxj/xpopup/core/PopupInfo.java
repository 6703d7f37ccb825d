/* Stand-in for XPopup (com.lxj.xpopup): written from this app's callers; not the library's code. */
package com.lxj.xpopup.core;

import com.lxj.xpopup.animator.PopupAnimator;

/** Options of one popup, filled by XPopup.Builder; a popup may change them while it shows. */
public class PopupInfo {
    public boolean isDismissOnBackPressed = true;
    public boolean isDismissOnTouchOutside = true;
    public boolean hasShadowBg = true;
    public PopupAnimator customAnimator;
    public int maxWidth;
}
