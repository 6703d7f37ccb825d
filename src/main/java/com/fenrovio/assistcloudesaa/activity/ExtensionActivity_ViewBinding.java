/*
 * Connects ExtensionActivity's view fields to the views in its layout and routes clicks on three
 * image views to the activity's one onViewClicked handler. The constructor looks up each id under
 * a root view, checks the view's type and assigns it to the field. A missing id or a wrong type
 * throws at that point. The three clickable views are also held here so that unbind can detach
 * their listeners. unbind clears every assigned field and then the listeners, and may run only
 * once.
 */
package com.fenrovio.assistcloudesaa.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrovio.assistcloudesaa.R;
import com.fenrovio.assistcloudesaa.view.CircleImageView;

public class ExtensionActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets it to null, and that is how a second unbind call
   * is detected.
   */
  private ExtensionActivity target;

  /**
   * Held only so that unbind can remove the click listener set on this view. The two fields below
   * play the same role.
   */
  private View view7f090163;

  private View view7f090162;

  private View view7f090140;

  /**
   * Uses the window's decor view as the search root, so ids are found anywhere in the activity
   * window.
   */
  public ExtensionActivity_ViewBinding(ExtensionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each description string names the field and handler and appears in the exception thrown when
   * an id is absent or has another type. The first such failure leaves every later field unbound.
   */
  public ExtensionActivity_ViewBinding(final ExtensionActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_share_url, "field 'mIvShareUrl' and method 'onViewClicked'");
    target.mIvShareUrl = Utils.castView(view, R.id.iv_share_url, "field 'mIvShareUrl'", ImageView.class);
    view7f090163 = view;
    // The debouncing listener drops clicks that arrive in quick succession. It passes the clicked
    // view on, so one handler can serve all three sources.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_qr_code, "field 'mIvShareQrCode' and method 'onViewClicked'");
    target.mIvShareQrCode = Utils.castView(view, R.id.iv_share_qr_code, "field 'mIvShareQrCode'", ImageView.class);
    view7f090162 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which does the lookup and the type
    // check in one call and keeps no reference here.
    target.mTvTvPromotionGain = Utils.findRequiredViewAsType(source, R.id.tv_tv_promotion_gain, "field 'mTvTvPromotionGain'", TextView.class);
    target.mTvInvitedPersonNum = Utils.findRequiredViewAsType(source, R.id.tv_invited_person_num, "field 'mTvInvitedPersonNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_check_details, "field 'mIvCheckDetails' and method 'onViewClicked'");
    target.mIvCheckDetails = Utils.castView(view, R.id.iv_check_details, "field 'mIvCheckDetails'", ImageView.class);
    view7f090140 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvNickName1 = Utils.findRequiredViewAsType(source, R.id.tv_nick_name1, "field 'mTvNickName1'", TextView.class);
    target.mTvIncome1 = Utils.findRequiredViewAsType(source, R.id.tv_income1, "field 'mTvIncome1'", TextView.class);
    target.mTvNickName2 = Utils.findRequiredViewAsType(source, R.id.tv_nick_name2, "field 'mTvNickName2'", TextView.class);
    target.mTvIncome2 = Utils.findRequiredViewAsType(source, R.id.tv_income2, "field 'mTvIncome2'", TextView.class);
    target.mTvNickName3 = Utils.findRequiredViewAsType(source, R.id.tv_nick_name3, "field 'mTvNickName3'", TextView.class);
    target.mTvIncome3 = Utils.findRequiredViewAsType(source, R.id.tv_income3, "field 'mTvIncome3'", TextView.class);
    target.mTvNickName4 = Utils.findRequiredViewAsType(source, R.id.tv_nick_name4, "field 'mTvNickName4'", TextView.class);
    target.mTvIncome4 = Utils.findRequiredViewAsType(source, R.id.tv_income4, "field 'mTvIncome4'", TextView.class);
    target.mTvNickName5 = Utils.findRequiredViewAsType(source, R.id.tv_nick_name5, "field 'mTvNickName5'", TextView.class);
    target.mTvIncome5 = Utils.findRequiredViewAsType(source, R.id.tv_income5, "field 'mTvIncome5'", TextView.class);
    // These must be LinearLayout instances, or the type check throws.
    target.mLytPomotioin1 = Utils.findRequiredViewAsType(source, R.id.lyt_pomotioin_1, "field 'mLytPomotioin1'", LinearLayout.class);
    target.mLytPomotioin2 = Utils.findRequiredViewAsType(source, R.id.lyt_pomotioin_2, "field 'mLytPomotioin2'", LinearLayout.class);
    target.mLytPomotioin3 = Utils.findRequiredViewAsType(source, R.id.lyt_pomotioin_3, "field 'mLytPomotioin3'", LinearLayout.class);
    target.mLytPomotioin4 = Utils.findRequiredViewAsType(source, R.id.lyt_pomotioin_4, "field 'mLytPomotioin4'", LinearLayout.class);
    target.mLytPomotioin5 = Utils.findRequiredViewAsType(source, R.id.lyt_pomotioin_5, "field 'mLytPomotioin5'", LinearLayout.class);
    target.mLytPomotionSummary = Utils.findRequiredViewAsType(source, R.id.lyt_pomotion_summary, "field 'mLytPomotionSummary'", LinearLayout.class);
    target.mIvMyAvatar = Utils.findRequiredViewAsType(source, R.id.iv_my_avatar, "field 'mIvMyAvatar'", CircleImageView.class);
    target.mTvMyName = Utils.findRequiredViewAsType(source, R.id.tv_my_name, "field 'mTvMyName'", TextView.class);
    target.mTvMyRank = Utils.findRequiredViewAsType(source, R.id.tv_my_rank, "field 'mTvMyRank'", TextView.class);
  }

  @Override
  public void unbind() {
    ExtensionActivity target = this.target;
    // Copying target to a local and nulling the field first makes a repeated call throw instead of
    // clearing everything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvShareUrl = null;
    target.mIvShareQrCode = null;
    target.mTvTvPromotionGain = null;
    target.mTvInvitedPersonNum = null;
    target.mIvCheckDetails = null;
    target.mTvNickName1 = null;
    target.mTvIncome1 = null;
    target.mTvNickName2 = null;
    target.mTvIncome2 = null;
    target.mTvNickName3 = null;
    target.mTvIncome3 = null;
    target.mTvNickName4 = null;
    target.mTvIncome4 = null;
    target.mTvNickName5 = null;
    target.mTvIncome5 = null;
    target.mLytPomotioin1 = null;
    target.mLytPomotioin2 = null;
    target.mLytPomotioin3 = null;
    target.mLytPomotioin4 = null;
    target.mLytPomotioin5 = null;
    target.mLytPomotionSummary = null;
    target.mIvMyAvatar = null;
    target.mTvMyName = null;
    target.mTvMyRank = null;

    // Each anonymous listener captures the activity, so the listeners are removed before the
    // stored views are released.
    view7f090163.setOnClickListener(null);
    view7f090163 = null;
    view7f090162.setOnClickListener(null);
    view7f090162 = null;
    view7f090140.setOnClickListener(null);
    view7f090140 = null;
  }
}
