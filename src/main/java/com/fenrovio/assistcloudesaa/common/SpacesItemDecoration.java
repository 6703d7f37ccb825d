/*
 * Sets item offsets so that items in a grid of spanCount columns are separated by space pixels.
 * Each item's column comes from its adapter position. The first row gets no top gap, and each
 * column gets a share of the horizontal gap.
 */
package com.fenrovio.assistcloudesaa.common;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView 条目间距：每行 spanCount 个条目，条目之间留 space 像素。
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int space;

    public SpacesItemDecoration(int spanCount, int space) {
        this.spanCount = spanCount;
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view being removed has no adapter position; returning leaves its offsets at zero.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int column = position % spanCount;
        // 第一行上方不留间距
        if (position >= spanCount) {
            outRect.top = space;
        }
        // 列之间平分间距
        outRect.left = column * space / spanCount;
        outRect.right = space - (column + 1) * space / spanCount;
    }
}
