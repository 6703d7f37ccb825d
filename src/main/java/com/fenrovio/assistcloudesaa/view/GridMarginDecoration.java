/*
 * Insets each RecyclerView item by the same pixel amount on every side, converting the dp value
 * once, at construction.
 */
package com.fenrovio.assistcloudesaa.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts the same margin, given in dp, on all four sides of every grid item.
 */
public class GridMarginDecoration extends RecyclerView.ItemDecoration {

    private final int mMargin;

    public GridMarginDecoration(Context context, float marginDp) {
        // The cast truncates: 1.5 dp at density 1.5 is 2.25 px, which becomes 2. Neighbouring
        // items each add their own margin, so the gap between them is twice this value.
        mMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, marginDp,
                context.getResources().getDisplayMetrics());
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        outRect.set(mMargin, mMargin, mMargin, mMargin);
    }
}
