/*
 * Measures each visible child to its content, with no limits, and sizes the group to enclose the
 * farthest right and bottom child edges. The layout pass only hands each child back its current
 * bounds. Placing a child is up to the caller, so a child's left and top never change here.
 */
package com.fenrovio.assistcloudesaa.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 成长值进度条上的浮动标记: a layout whose children keep the bounds the caller gave them with
 * child.layout(...); a layout pass moves none of them. A child not placed yet gets its natural
 * size at its current position.
 */
public class ProgressMoveLayout extends ViewGroup {

    public ProgressMoveLayout(Context context) {
        super(context);
    }

    public ProgressMoveLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no constraints, a child can measure wider or taller than the group's own spec
        // allows.
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            child.measure(unspecified, unspecified);
            // For example, an unplaced child at left 40 measuring 30 wide pushes the width to 70;
            // a placed child uses its actual right edge instead.
            width = Math.max(width, right(child));
            height = Math.max(height, bottom(child));
        }
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            child.layout(child.getLeft(), child.getTop(), right(child), bottom(child));
        }
    }

    /**
     * A child counts as placed once it has a nonzero width or height; a placed child of zero size
     * therefore looks unplaced and is given its measured size.
     */
    private static boolean isPlaced(View child) {
        return child.getRight() > child.getLeft() || child.getBottom() > child.getTop();
    }

    private static int right(View child) {
        return isPlaced(child) ? child.getRight() : child.getLeft() + child.getMeasuredWidth();
    }

    private static int bottom(View child) {
        return isPlaced(child) ? child.getBottom() : child.getTop() + child.getMeasuredHeight();
    }
}
