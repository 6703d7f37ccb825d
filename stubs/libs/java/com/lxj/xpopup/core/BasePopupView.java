/* Stand-in for XPopup (com.lxj.xpopup): written from this app's callers; not the library's code. */
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A popup that covers the activity: show() adds it to the activity's decor view (dimmed when
 * hasShadowBg), with the content from getImplLayoutId() placed where getContainerGravity() says,
 * inside a container capped at getMaxWidth()/getMaxHeight() when they are above 0. onCreate() runs
 * once, after the content is inflated. dismiss() removes it again.
 */
public class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo = new PopupInfo();

    private final FrameLayout mContainer;
    private boolean mCreated;
    private Runnable mAfterDismiss;

    public BasePopupView(Context context) {
        super(context);
        mContainer = new FrameLayout(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                super.onMeasure(cap(widthMeasureSpec, getMaxWidth()), cap(heightMeasureSpec, getMaxHeight()));
            }
        };
        // Touches on the container stay in the popup; only touches outside it may dismiss.
        mContainer.setClickable(true);
        addView(mContainer);
        setFocusableInTouchMode(true);
    }

    private static int cap(int measureSpec, int max) {
        if (max <= 0) {
            return measureSpec;
        }
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        if (mode == MeasureSpec.UNSPECIFIED || size > max) {
            return MeasureSpec.makeMeasureSpec(max, mode == MeasureSpec.EXACTLY ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
        }
        return measureSpec;
    }

    /** Layout of the popup's content; 0 when the subclass builds it in inflateImplView(). */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Runs once, after the content has been inflated, so subclasses can look up their views. */
    protected void onCreate() {
    }

    protected int getMaxWidth() {
        return 0;
    }

    protected int getMaxHeight() {
        return 0;
    }

    /** Where the content sits in the popup (e.g. centred or at the bottom). */
    protected int getContainerGravity() {
        return Gravity.CENTER;
    }

    /** Makes the content view; by default it inflates getImplLayoutId() into the container. */
    protected View inflateImplView(ViewGroup container) {
        return LayoutInflater.from(getContext()).inflate(getImplLayoutId(), container, false);
    }

    /** The popup's content view, once shown. */
    public View getPopupImplView() {
        return mContainer.getChildAt(0);
    }

    public BasePopupView show() {
        if (getParent() != null) {
            return this;
        }
        if (!mCreated) {
            View impl = inflateImplView(mContainer);
            mContainer.addView(impl);
            // Content that matches its parent fills the popup up to the maximum size; other
            // content keeps its own size.
            ViewGroup.LayoutParams implParams = impl.getLayoutParams();
            mContainer.setLayoutParams(new LayoutParams(
                    implParams.width == LayoutParams.MATCH_PARENT ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT,
                    implParams.height == LayoutParams.MATCH_PARENT ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT,
                    getContainerGravity()));
            if (popupInfo.customAnimator != null) {
                popupInfo.customAnimator.targetView = impl;
                popupInfo.customAnimator.initAnimator();
            }
        }
        setBackgroundColor(popupInfo.hasShadowBg ? 0x7F000000 : 0);
        ViewGroup decor = (ViewGroup) findActivity(getContext()).getWindow().getDecorView();
        decor.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (!mCreated) {
            mCreated = true;
            onCreate();
        }
        if (popupInfo.customAnimator != null) {
            popupInfo.customAnimator.animateShow();
        }
        requestFocus();
        return this;
    }

    private static Activity findActivity(Context context) {
        while (!(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }

    public boolean isShow() {
        return getParent() != null;
    }

    public void dismiss() {
        if (getParent() == null) {
            return;
        }
        if (popupInfo.customAnimator != null) {
            popupInfo.customAnimator.animateDismiss();
        }
        ((ViewGroup) getParent()).removeView(this);
        Runnable after = mAfterDismiss;
        mAfterDismiss = null;
        if (after != null) {
            after.run();
        }
    }

    /** Dismisses the popup, then runs the given task. */
    public void dismissWith(Runnable runnable) {
        mAfterDismiss = runnable;
        dismiss();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && popupInfo.isDismissOnTouchOutside) {
            Rect rect = new Rect();
            mContainer.getHitRect(rect);
            if (!rect.contains((int) event.getX(), (int) event.getY())) {
                dismiss();
            }
        }
        // The popup takes every touch, so the activity below gets none while it shows.
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP && popupInfo.isDismissOnBackPressed) {
                dismiss();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
