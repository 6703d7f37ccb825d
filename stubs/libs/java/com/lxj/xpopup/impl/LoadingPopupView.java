/* Stand-in for XPopup (com.lxj.xpopup): written from this app's callers; not the library's code. */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;

/** A spinning progress indicator with a line of text under it. */
public class LoadingPopupView extends CenterPopupView {
    private final String mTitle;

    public LoadingPopupView(Context context, String title) {
        super(context);
        mTitle = title;
    }

    @Override
    protected View inflateImplView(ViewGroup container) {
        float density = getResources().getDisplayMetrics().density;
        int padding = (int) (20 * density);
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xDD333333);
        background.setCornerRadius(10 * density);
        layout.setBackground(background);
        // A plain ProgressBar spins here, where XPopup draws its own loading view.
        layout.addView(new ProgressBar(getContext()));
        if (mTitle != null && mTitle.length() > 0) {
            TextView title = new TextView(getContext());
            title.setText(mTitle);
            title.setTextColor(Color.WHITE);
            title.setTextSize(15);
            title.setPadding(0, padding / 2, 0, 0);
            layout.addView(title);
        }
        return layout;
    }
}
