/*
 * Connects GrowthValueActivity's annotated fields to views found by id and wires up the become-VIP
 * click. The one-argument constructor searches the activity window's decor view. The two-argument
 * one fills every field from the given root and attaches a debouncing listener that forwards to
 * target.onClick. unbind reverses this: it nulls the fields, detaches the listener and marks the
 * binding as cleared, so it can run only once.
 */
package com.fenrovio.assistcloudesaa.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrovio.assistcloudesaa.R;
import com.fenrovio.assistcloudesaa.view.CircleImageView;
import com.fenrovio.assistcloudesaa.view.ProgressMoveLayout;

public class GrowthValueActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the binding as cleared.
   */
  private GrowthValueActivity target;

  /**
   * Keeps the clickable view so unbind can remove its listener after the target's field has been
   * nulled.
   */
  private View view7f090340;

  public GrowthValueActivity_ViewBinding(GrowthValueActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GrowthValueActivity_ViewBinding(final GrowthValueActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup requires the id to exist under source with the stated class; the quoted text
    // names the field in the error raised otherwise.
    target.mTvUserHead = Utils.findRequiredViewAsType(source, R.id.tv_user_head, "field 'mTvUserHead'", CircleImageView.class);
    target.mTvLevelUpHint = Utils.findRequiredViewAsType(source, R.id.tv_level_up_hint, "field 'mTvLevelUpHint'", TextView.class);
    target.mPbGrowthValue = Utils.findRequiredViewAsType(source, R.id.pb_growth_value, "field 'mPbGrowthValue'", ProgressBar.class);
    target.mLytProgressBar = Utils.findRequiredViewAsType(source, R.id.lyt_progress_bar, "field 'mLytProgressBar'", RelativeLayout.class);
    target.mTvPvBottomStart = Utils.findRequiredViewAsType(source, R.id.tv_pv_bottom_start, "field 'mTvPvBottomStart'", TextView.class);
    target.mTvPvBottomEnd = Utils.findRequiredViewAsType(source, R.id.tv_pv_bottom_end, "field 'mTvPvBottomEnd'", TextView.class);
    target.mTvIsNotVipHint = Utils.findRequiredViewAsType(source, R.id.tv_is_not_vip_hint, "field 'mTvIsNotVipHint'", TextView.class);
    // Fetched untyped first because this view serves both the field and the click handler;
    // castView then checks its type.
    view = Utils.findRequiredView(source, R.id.tv_become_vip, "field 'mTvBecomeVip' and method 'onClick'");
    target.mTvBecomeVip = Utils.castView(view, R.id.tv_become_vip, "field 'mTvBecomeVip'", TextView.class);
    view7f090340 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap is handled as a
    // single click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTvUserNameGv = Utils.findRequiredViewAsType(source, R.id.tv_user_name_gv, "field 'mTvUserNameGv'", TextView.class);
    target.mTvCurrentGrowthValue = Utils.findRequiredViewAsType(source, R.id.tv_current_growth_value, "field 'mTvCurrentGrowthValue'", TextView.class);
    target.mLytIsNotVip = Utils.findRequiredViewAsType(source, R.id.lyt_is_not_vip, "field 'mLytIsNotVip'", RelativeLayout.class);
    target.mTvActivateVipDes = Utils.findRequiredViewAsType(source, R.id.tv_activate_vip_des, "field 'mTvActivateVipDes'", TextView.class);
    target.mPmlGrowth = Utils.findRequiredViewAsType(source, R.id.pml_growth, "field 'mPmlGrowth'", ProgressMoveLayout.class);
    target.mPmlGrowthBottom = Utils.findRequiredViewAsType(source, R.id.pml_growth_bottom, "field 'mPmlGrowthBottom'", ProgressMoveLayout.class);
    target.mTvVipDueTime = Utils.findRequiredViewAsType(source, R.id.tv_vip_due_time, "field 'mTvVipDueTime'", TextView.class);
    target.mIvCurrentLevel = Utils.findRequiredViewAsType(source, R.id.iv_current_level, "field 'mIvCurrentLevel'", ImageView.class);
    target.mIvNextLevel = Utils.findRequiredViewAsType(source, R.id.iv_next_level, "field 'mIvNextLevel'", ImageView.class);
  }

  @Override
  public void unbind() {
    GrowthValueActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvUserHead = null;
    target.mTvLevelUpHint = null;
    target.mPbGrowthValue = null;
    target.mLytProgressBar = null;
    target.mTvPvBottomStart = null;
    target.mTvPvBottomEnd = null;
    target.mTvIsNotVipHint = null;
    target.mTvBecomeVip = null;
    target.mTvUserNameGv = null;
    target.mTvCurrentGrowthValue = null;
    target.mLytIsNotVip = null;
    target.mTvActivateVipDes = null;
    target.mPmlGrowth = null;
    target.mPmlGrowthBottom = null;
    target.mTvVipDueTime = null;
    target.mIvCurrentLevel = null;
    target.mIvNextLevel = null;

    // Removes the listener so the view no longer refers back to the activity.
    view7f090340.setOnClickListener(null);
    view7f090340 = null;
  }
}
