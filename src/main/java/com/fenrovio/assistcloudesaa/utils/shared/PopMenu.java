/*
 * Builds a share menu in code and shows it by adding one view tree to the Activity's decor view,
 * so it needs no dialog or window of its own. Builder collects the activity, the items in order
 * and a listener; show creates the views once and reuses them, and dismiss only detaches them, so
 * the same PopMenu can be shown again. The position passed to the listener is the item's index in
 * the order items were added.
 */
package com.fenrovio.assistcloudesaa.utils.shared;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享菜单：盖在 Activity 上的半透明层，底部面板里按每行 3 个排列菜单项，最下面是“取消”。
 * 点菜单项先关闭菜单再回调 onItemClick；点面板外或“取消”只关闭。
 */
public class PopMenu {
    /**
     * Items per row; each row's weight sum equals this, so every item takes an equal share of the
     * width.
     */
    private static final int COLUMNS = 3;

    private final Activity mActivity;
    private final List<PopMenuItem> mItems;
    private final PopMenuItemListener mListener;
    /**
     * Created on first show and kept; a non-null parent means the menu is currently on screen.
     */
    private FrameLayout mRootView;

    private PopMenu(Builder builder) {
        mActivity = builder.activity;
        mItems = builder.items;
        mListener = builder.listener;
    }

    public void show() {
        if (mRootView == null) {
            mRootView = createView();
        }
        // Already attached: adding again would throw, because a view can have only one parent.
        if (mRootView.getParent() != null) {
            return;
        }
        ViewGroup decor = (ViewGroup) mActivity.getWindow().getDecorView();
        // Added to the decor view at full size, so the overlay covers the whole window content,
        // including any action bar.
        decor.addView(mRootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Does nothing when the menu was never shown or is already detached.
     */
    private void dismiss() {
        if (mRootView != null && mRootView.getParent() != null) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
    }

    private FrameLayout createView() {
        FrameLayout root = new FrameLayout(mActivity);
        // Half-transparent black scrim; being clickable, it also takes the touches so the screen
        // underneath cannot be tapped while the menu is up.
        root.setBackgroundColor(Color.parseColor("#80000000"));
        root.setClickable(true);
        root.setOnClickListener(v -> dismiss());

        LinearLayout panel = new LinearLayout(mActivity);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        panel.setPadding(0, dp(16), 0, 0);
        // 面板自身吃掉点击，不让它落到背景上关闭菜单
        panel.setClickable(true);
        FrameLayout.LayoutParams panelParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        root.addView(panel, panelParams);

        // A new row starts at every multiple of COLUMNS: 7 items give rows at 0, 3 and 6, the last
        // holding one item a third wide at the left.
        LinearLayout row = null;
        for (int i = 0; i < mItems.size(); i++) {
            if (i % COLUMNS == 0) {
                row = new LinearLayout(mActivity);
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setWeightSum(COLUMNS);
                panel.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // Zero width with weight 1 splits the row equally among the COLUMNS slots.
            row.addView(createItemView(mItems.get(i), i),
                    new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }

        TextView cancel = new TextView(mActivity);
        cancel.setText("取消");
        cancel.setTextColor(Color.parseColor("#333333"));
        cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        cancel.setGravity(Gravity.CENTER);
        cancel.setOnClickListener(v -> dismiss());
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48));
        cancelParams.topMargin = dp(8);
        panel.addView(cancel, cancelParams);
        return root;
    }

    private View createItemView(PopMenuItem item, int position) {
        LinearLayout itemView = new LinearLayout(mActivity);
        itemView.setOrientation(LinearLayout.VERTICAL);
        itemView.setGravity(Gravity.CENTER_HORIZONTAL);
        itemView.setPadding(0, dp(8), 0, dp(8));

        ImageView icon = new ImageView(mActivity);
        icon.setImageDrawable(item.getDrawable());
        icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        itemView.addView(icon, new LinearLayout.LayoutParams(dp(48), dp(48)));

        TextView title = new TextView(mActivity);
        title.setText(item.getTitle());
        title.setTextColor(Color.parseColor("#666666"));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        title.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.topMargin = dp(6);
        itemView.addView(title, titleParams);

        // The menu is removed before the listener runs, so the listener sees it closed; with no
        // listener the click only closes it.
        itemView.setOnClickListener(v -> {
            dismiss();
            if (mListener != null) {
                mListener.onItemClick(PopMenu.this, position);
            }
        });
        return itemView;
    }

    /**
     * Rounds to nearest like DensityUtil.dip2px: 6dp at density 2.25 is 13.5, plus 0.5 gives 14.
     */
    private int dp(float value) {
        return (int) (value * mActivity.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Collects settings for PopMenu; the items list is handed over, not copied, so items added to
     * this Builder after build still appear if the menu has not been shown yet.
     */
    public static class Builder {
        private Activity activity;
        private final List<PopMenuItem> items = new ArrayList<>();
        private PopMenuItemListener listener;

        public Builder attachToActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder addMenuItem(PopMenuItem item) {
            items.add(item);
            return this;
        }

        public Builder setOnItemClickListener(PopMenuItemListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * attachToActivity must be called first; build does not check, and show needs the activity
         * for every view and for the window.
         */
        public PopMenu build() {
            return new PopMenu(this);
        }
    }
}
