/*
 * Connects the user-center layout to UserActivity. The constructor looks up each view by resource
 * id under the given source view and stores it in the matching field of the activity. For
 * twenty-one of those views it also installs a debouncing click listener that forwards to the
 * activity's single onViewClicked handler. Each clickable view is kept in a private field here as
 * well, so that unbind can remove its listener after the activity's own fields have been nulled.
 * Unbind may run only once per binding.
 */
package com.fenrovio.assistcloudesaa.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrovio.assistcloudesaa.R;
import com.fenrovio.assistcloudesaa.view.CircleImageView;
import com.fenrovio.assistcloudesaa.view.ProgressMoveLayout;
import com.fenrovio.assistcloudesaa.view.TemplateTitle;

public class UserActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled and later cleared. It becomes null in unbind, and that
   * null is how a repeated unbind is detected.
   */
  private UserActivity target;

  /**
   * Each ClickView field holds the raw view that received a listener. It is separate from the
   * activity's field, so unbind can still reach the view after the activity's reference is set to
   * null.
   */
  private View tvFillPersonalInfoHintClickView;
  private View wodeLoginClickView;
  private View ivHeadClickView;
  private View tvConsumeHistoryClickView;
  private View prepaidOrdersClickView;
  private View goodsOrdersClickView;
  private View imageClickView;
  private View tvPrepaidClickView;
  private View tvWelfareTaskClickView;
  private View tvRedeemCodeClickView;
  private View tvPromotionCodeClickView;
  private View tvSignInClickView;
  private View tvOpinionFeedbackClickView;
  private View tvCustomerServiceClickView;
  private View tvBuyVipClickView;
  private View tvCommunityClickView;
  private View lytGoldCoinsClickView;
  private View lytCreditsClickView;
  private View lytCouponClickView;
  private View lytGrowthValueProgressClickView;
  private View shoppingClickView;

  /**
   * source is the root searched for every id. Every lookup is required, so a layout that lacks one
   * of these ids, or has a view of an incompatible type there, makes construction throw rather
   * than leave a field null. target is final so the anonymous listeners can capture it.
   */
  public UserActivity_ViewBinding(final UserActivity target, View source) {
    this.target = target;

    // Scratch slot reused for each clickable lookup and overwritten before every castView.
    View view;
    // Views with no click handling use findRequiredViewAsType, which finds and casts in one call.
    // The quoted description is used only to build the error message if the lookup fails.
    target.ttTitle = Utils.findRequiredViewAsType(source, R.id.tt_title, "field 'ttTitle'", TemplateTitle.class);
    // Clickable views take two steps. findRequiredView returns the untyped View, which serves both
    // as the listener host and as the ClickView field. castView then checks the type for the
    // activity's field. The description names both the field and the method, so a failure message
    // points at whichever one the layout broke.
    view = Utils.findRequiredView(source, R.id.tv_fill_personal_info_hint, "field 'tvFillPersonalInfoHint' and method 'onViewClicked'");
    target.tvFillPersonalInfoHint = Utils.castView(view, R.id.tv_fill_personal_info_hint, "field 'tvFillPersonalInfoHint'", TextView.class);
    tvFillPersonalInfoHintClickView = view;
    // Every listener here and below calls the same onViewClicked with the clicked view, so the
    // activity has to tell the views apart itself, for example by id. DebouncingOnClickListener
    // suppresses rapid repeated clicks before they reach doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wode_login, "field 'wodeLogin' and method 'onViewClicked'");
    target.wodeLogin = Utils.castView(view, R.id.wode_login, "field 'wodeLogin'", TextView.class);
    wodeLoginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The cast target is CircleImageView, so the element at iv_head must be that class or a
    // subclass of it.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    ivHeadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The next nine views are display-only. They are bound to fields but get no listener, so they
    // have no ClickView field, and unbind only nulls them.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvVipLevel = Utils.findRequiredViewAsType(source, R.id.tv_vip_level, "field 'tvVipLevel'", TextView.class);
    target.lytHead = Utils.findRequiredViewAsType(source, R.id.lyt_head, "field 'lytHead'", LinearLayout.class);
    target.wodeInfo = Utils.findRequiredViewAsType(source, R.id.wode_info, "field 'wodeInfo'", LinearLayout.class);
    target.tvCoins = Utils.findRequiredViewAsType(source, R.id.tv_coins, "field 'tvCoins'", TextView.class);
    target.tvSocres = Utils.findRequiredViewAsType(source, R.id.tv_socres, "field 'tvSocres'", TextView.class);
    target.tvSocresName = Utils.findRequiredViewAsType(source, R.id.tv_socres_name, "field 'tvSocresName'", TextView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    target.lytUserData = Utils.findRequiredViewAsType(source, R.id.lyt_user_data, "field 'lytUserData'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_consume_history, "field 'tvConsumeHistory' and method 'onViewClicked'");
    target.tvConsumeHistory = Utils.castView(view, R.id.tv_consume_history, "field 'tvConsumeHistory'", TextView.class);
    tvConsumeHistoryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // prepaidOrders and goodsOrders follow the clickable pattern. Each gets its own listener
    // instance, but both end in the one handler.
    view = Utils.findRequiredView(source, R.id.prepaid_orders, "field 'prepaidOrders' and method 'onViewClicked'");
    target.prepaidOrders = Utils.castView(view, R.id.prepaid_orders, "field 'prepaidOrders'", TextView.class);
    prepaidOrdersClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_orders, "field 'goodsOrders' and method 'onViewClicked'");
    target.goodsOrders = Utils.castView(view, R.id.goods_orders, "field 'goodsOrders'", TextView.class);
    goodsOrdersClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The orders container is bound without a listener of its own.
    target.lytMyOrders = Utils.findRequiredViewAsType(source, R.id.lyt_my_orders, "field 'lytMyOrders'", LinearLayout.class);
    // The view under id image is cast to ImageView. It is the only ImageView in this binding that
    // receives clicks; the two level icons further down are display-only.
    view = Utils.findRequiredView(source, R.id.image, "field 'image' and method 'onViewClicked'");
    target.image = Utils.castView(view, R.id.image, "field 'image'", ImageView.class);
    imageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The nine TextViews bound from here through tv_community are all clickable. Each repeats the
    // find, cast, remember and listen sequence, and each has a matching pair of lines in unbind.
    view = Utils.findRequiredView(source, R.id.tv_prepaid, "field 'tvPrepaid' and method 'onViewClicked'");
    target.tvPrepaid = Utils.castView(view, R.id.tv_prepaid, "field 'tvPrepaid'", TextView.class);
    tvPrepaidClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_welfare_task, "field 'tvWelfareTask' and method 'onViewClicked'");
    target.tvWelfareTask = Utils.castView(view, R.id.tv_welfare_task, "field 'tvWelfareTask'", TextView.class);
    tvWelfareTaskClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_redeem_code, "field 'tvRedeemCode' and method 'onViewClicked'");
    target.tvRedeemCode = Utils.castView(view, R.id.tv_redeem_code, "field 'tvRedeemCode'", TextView.class);
    tvRedeemCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_promotion_code, "field 'tvPromotionCode' and method 'onViewClicked'");
    target.tvPromotionCode = Utils.castView(view, R.id.tv_promotion_code, "field 'tvPromotionCode'", TextView.class);
    tvPromotionCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sign_in, "field 'tvSignIn' and method 'onViewClicked'");
    target.tvSignIn = Utils.castView(view, R.id.tv_sign_in, "field 'tvSignIn'", TextView.class);
    tvSignInClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_opinion_feedback, "field 'tvOpinionFeedback' and method 'onViewClicked'");
    target.tvOpinionFeedback = Utils.castView(view, R.id.tv_opinion_feedback, "field 'tvOpinionFeedback'", TextView.class);
    tvOpinionFeedbackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_customer_service, "field 'tvCustomerService' and method 'onViewClicked'");
    target.tvCustomerService = Utils.castView(view, R.id.tv_customer_service, "field 'tvCustomerService'", TextView.class);
    tvCustomerServiceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy_vip, "field 'tvBuyVip' and method 'onViewClicked'");
    target.tvBuyVip = Utils.castView(view, R.id.tv_buy_vip, "field 'tvBuyVip'", TextView.class);
    tvBuyVipClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_community, "field 'tvCommunity' and method 'onViewClicked'");
    target.tvCommunity = Utils.castView(view, R.id.tv_community, "field 'tvCommunity'", TextView.class);
    tvCommunityClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both panel views are display-only. The ScrollView cast fails at construction if
    // sv_user_center_main_panel is some other view type.
    target.lytUserCenterMainPanel = Utils.findRequiredViewAsType(source, R.id.lyt_user_center_main_panel, "field 'lytUserCenterMainPanel'", LinearLayout.class);
    target.svUserCenterMainPanel = Utils.findRequiredViewAsType(source, R.id.sv_user_center_main_panel, "field 'svUserCenterMainPanel'", ScrollView.class);
    // The gold coins, credits and coupon entries are RelativeLayout containers rather than
    // TextViews, so the whole container is the click target passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.lyt_gold_coins, "field 'lytGoldCoins' and method 'onViewClicked'");
    target.lytGoldCoins = Utils.castView(view, R.id.lyt_gold_coins, "field 'lytGoldCoins'", RelativeLayout.class);
    lytGoldCoinsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lyt_credits, "field 'lytCredits' and method 'onViewClicked'");
    target.lytCredits = Utils.castView(view, R.id.lyt_credits, "field 'lytCredits'", RelativeLayout.class);
    lytCreditsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lyt_coupon, "field 'lytCoupon' and method 'onViewClicked'");
    target.lytCoupon = Utils.castView(view, R.id.lyt_coupon, "field 'lytCoupon'", RelativeLayout.class);
    lytCouponClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Growth-level views are two level icons, two ProgressMoveLayout instances and a standard
    // ProgressBar. None of them gets a listener here.
    target.mIvCurrentLevel = Utils.findRequiredViewAsType(source, R.id.iv_current_level, "field 'mIvCurrentLevel'", ImageView.class);
    target.mIvNextLevel = Utils.findRequiredViewAsType(source, R.id.iv_next_level, "field 'mIvNextLevel'", ImageView.class);
    target.mPmlGrowth = Utils.findRequiredViewAsType(source, R.id.pml_growth, "field 'mPmlGrowth'", ProgressMoveLayout.class);
    target.mPmlGrowthBottom = Utils.findRequiredViewAsType(source, R.id.pml_growth_bottom, "field 'mPmlGrowthBottom'", ProgressMoveLayout.class);
    target.mPbGrowthValue = Utils.findRequiredViewAsType(source, R.id.pb_growth_value, "field 'mPbGrowthValue'", ProgressBar.class);
    // The activity field is mLytGrowthValueProgress, while its ClickView field drops the m prefix.
    // unbind clears each one separately.
    view = Utils.findRequiredView(source, R.id.lyt_growth_value_progress, "field 'mLytGrowthValueProgress' and method 'onViewClicked'");
    target.mLytGrowthValueProgress = Utils.castView(view, R.id.lyt_growth_value_progress, "field 'mLytGrowthValueProgress'", RelativeLayout.class);
    lytGrowthValueProgressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Start and end labels and the progress-bar container are display-only.
    target.mTvPvBottomStart = Utils.findRequiredViewAsType(source, R.id.tv_pv_bottom_start, "field 'mTvPvBottomStart'", TextView.class);
    target.mTvPvBottomEnd = Utils.findRequiredViewAsType(source, R.id.tv_pv_bottom_end, "field 'mTvPvBottomEnd'", TextView.class);
    target.mLytProgressBar = Utils.findRequiredViewAsType(source, R.id.lyt_progress_bar, "field 'mLytProgressBar'", RelativeLayout.class);
    // The id tv_buy_shopping is bound to the field mShopping and to shoppingClickView. The names
    // differ from the id, so search by id when tracing this view.
    view = Utils.findRequiredView(source, R.id.tv_buy_shopping, "field 'mShopping' and method 'onViewClicked'");
    target.mShopping = Utils.castView(view, R.id.tv_buy_shopping, "field 'mShopping'", TextView.class);
    shoppingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Reads target into a local before clearing the field, so the nulling below still has a
   * reference, while a repeat call sees null and throws IllegalStateException. Example: the first
   * unbind clears all 42 activity fields and 21 listeners; a second call throws before touching
   * anything.
   */
  @Override
  public void unbind() {
    UserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity fields are nulled first. The ClickView fields below hold their own references to
    // the clickable views, so this order does not lose access to any view whose listener still has
    // to be removed.
    target.ttTitle = null;
    target.tvFillPersonalInfoHint = null;
    target.wodeLogin = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvVipLevel = null;
    target.lytHead = null;
    target.wodeInfo = null;
    target.tvCoins = null;
    target.tvSocres = null;
    target.tvSocresName = null;
    target.tvCoupon = null;
    target.lytUserData = null;
    target.tvConsumeHistory = null;
    target.prepaidOrders = null;
    target.goodsOrders = null;
    target.lytMyOrders = null;
    target.image = null;
    target.tvPrepaid = null;
    target.tvWelfareTask = null;
    target.tvRedeemCode = null;
    target.tvPromotionCode = null;
    target.tvSignIn = null;
    target.tvOpinionFeedback = null;
    target.tvCustomerService = null;
    target.tvBuyVip = null;
    target.tvCommunity = null;
    target.lytUserCenterMainPanel = null;
    target.svUserCenterMainPanel = null;
    target.lytGoldCoins = null;
    target.lytCredits = null;
    target.lytCoupon = null;
    target.mIvCurrentLevel = null;
    target.mIvNextLevel = null;
    target.mPmlGrowth = null;
    target.mPmlGrowthBottom = null;
    target.mPbGrowthValue = null;
    target.mLytGrowthValueProgress = null;
    target.mTvPvBottomStart = null;
    target.mTvPvBottomEnd = null;
    target.mLytProgressBar = null;
    target.mShopping = null;

    // Setting the listener to null drops the anonymous instance that captured target, so the view
    // no longer refers back to the activity through it. Nulling the ClickView field then releases
    // the view from this binding.
    tvFillPersonalInfoHintClickView.setOnClickListener(null);
    tvFillPersonalInfoHintClickView = null;
    wodeLoginClickView.setOnClickListener(null);
    wodeLoginClickView = null;
    ivHeadClickView.setOnClickListener(null);
    ivHeadClickView = null;
    tvConsumeHistoryClickView.setOnClickListener(null);
    tvConsumeHistoryClickView = null;
    prepaidOrdersClickView.setOnClickListener(null);
    prepaidOrdersClickView = null;
    goodsOrdersClickView.setOnClickListener(null);
    goodsOrdersClickView = null;
    imageClickView.setOnClickListener(null);
    imageClickView = null;
    tvPrepaidClickView.setOnClickListener(null);
    tvPrepaidClickView = null;
    tvWelfareTaskClickView.setOnClickListener(null);
    tvWelfareTaskClickView = null;
    tvRedeemCodeClickView.setOnClickListener(null);
    tvRedeemCodeClickView = null;
    // Each removal mirrors one setOnClickListener in the constructor, in the same order.
    tvPromotionCodeClickView.setOnClickListener(null);
    tvPromotionCodeClickView = null;
    tvSignInClickView.setOnClickListener(null);
    tvSignInClickView = null;
    tvOpinionFeedbackClickView.setOnClickListener(null);
    tvOpinionFeedbackClickView = null;
    tvCustomerServiceClickView.setOnClickListener(null);
    tvCustomerServiceClickView = null;
    tvBuyVipClickView.setOnClickListener(null);
    tvBuyVipClickView = null;
    tvCommunityClickView.setOnClickListener(null);
    tvCommunityClickView = null;
    lytGoldCoinsClickView.setOnClickListener(null);
    lytGoldCoinsClickView = null;
    lytCreditsClickView.setOnClickListener(null);
    lytCreditsClickView = null;
    lytCouponClickView.setOnClickListener(null);
    lytCouponClickView = null;
    lytGrowthValueProgressClickView.setOnClickListener(null);
    lytGrowthValueProgressClickView = null;
    // shoppingClickView is the last of the 21 listener views. Any new clickable binding needs a
    // matching entry both in the constructor and here; otherwise its listener stays attached after
    // unbind.
    shoppingClickView.setOnClickListener(null);
    shoppingClickView = null;
  }
}
