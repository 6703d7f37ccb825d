/*
 * Gives XPopup dialogs their show and dismiss animations, dialog_ios_in and dialog_ios_out, each
 * loaded with the target view's context.
 */
package org.libsdl.app.animator;

import android.view.animation.AnimationUtils;

import com.lxj.xpopup.animator.PopupAnimator;

import org.libsdl.app.R;

public class IOSStyleDialogAnimator extends PopupAnimator {

    @Override
    public void animateShow() {
        // setAnimation only attaches the animation, so it starts when the view is next drawn;
        // animateDismiss uses startAnimation so the exit runs at once.
        targetView.setAnimation(AnimationUtils.loadAnimation(targetView.getContext(), R.anim.dialog_ios_in));
    }

    @Override
    public void animateDismiss() {
        targetView.startAnimation(AnimationUtils.loadAnimation(targetView.getContext(), R.anim.dialog_ios_out));
    }

    @Override
    public void initAnimator() {

    }
}
