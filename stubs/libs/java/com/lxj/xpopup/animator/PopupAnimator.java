/* Stand-in for XPopup (com.lxj.xpopup): written from this app's callers; not the library's code. */
package com.lxj.xpopup.animator;

import android.view.View;

/**
 * Custom show/dismiss animation of a popup. The popup sets {@link #targetView} to its content
 * view, calls initAnimator() once, then animateShow() on every show and animateDismiss() on
 * every dismiss.
 */
public abstract class PopupAnimator {
    public View targetView;

    public PopupAnimator() {
    }

    public abstract void initAnimator();

    public abstract void animateShow();

    public abstract void animateDismiss();
}
