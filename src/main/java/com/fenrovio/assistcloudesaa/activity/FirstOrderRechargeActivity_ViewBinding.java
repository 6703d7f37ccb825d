/*
 * Wires the recharge screen's views into a FirstOrderRechargeActivity and later releases them.
 * Construction looks up each required view under the given root, stores it in the activity's
 * field, and gives five views a click listener that forwards to the activity's single
 * onViewClicked handler. Those five views are also kept in this object so unbind can detach their
 * listeners, including the two rows that have no activity field. unbind then clears the fields and
 * listeners together.
 */
package com.fenrovio.assistcloudesaa.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrovio.assistcloudesaa.R;

public class FirstOrderRechargeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  private FirstOrderRechargeActivity target;

  private View recMoneyOkView;

  private View cbWxPayView;

  private View cbAliPayView;

  private View rlWxPayView;

  private View rlAliPayView;

  @UiThread
  public FirstOrderRechargeActivity_ViewBinding(FirstOrderRechargeActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FirstOrderRechargeActivity_ViewBinding(final FirstOrderRechargeActivity target,
      View source) {
    this.target = target;

    // Each findRequired call throws if the id is absent under source, so a layout missing any of
    // these views fails here rather than later through a null field.
    target.listview_view = Utils.findRequiredViewAsType(source, R.id.listview_view, "field 'listview_view'", GridView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rec_money_ok, "field 'rec_money_ok' and method 'onViewClicked'");
    target.rec_money_ok = Utils.castView(view, R.id.rec_money_ok, "field 'rec_money_ok'", TextView.class);
    recMoneyOkView = view;
    // Debounced, so rapid repeated taps do not each reach onViewClicked. The handler receives the
    // clicked view and must tell the five sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.userInputMoney = Utils.findRequiredViewAsType(source, R.id.money_input_number, "field 'userInputMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cb_racharge_wx_pay, "field 'cbWxPay' and method 'onViewClicked'");
    target.cbWxPay = Utils.castView(view, R.id.cb_racharge_wx_pay, "field 'cbWxPay'", CheckBox.class);
    cbWxPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_racharge_ali_pay, "field 'cbAliPay' and method 'onViewClicked'");
    target.cbAliPay = Utils.castView(view, R.id.cb_racharge_ali_pay, "field 'cbAliPay'", CheckBox.class);
    cbAliPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAccessMoney = Utils.findRequiredViewAsType(source, R.id.tv_access_money, "field 'tvAccessMoney'", TextView.class);
    target.mViewTransStatusBar = Utils.findRequiredView(source, R.id.view_trans_status_bar, "field 'mViewTransStatusBar'");
    target.mIvFirstTopUpBack = Utils.findRequiredViewAsType(source, R.id.iv_first_top_up_back, "field 'mIvFirstTopUpBack'", ImageView.class);
    // The wx and ali pay rows are click targets only, with no activity field. This reference
    // exists so unbind can remove their listener.
    view = Utils.findRequiredView(source, R.id.rl_wx_pay, "method 'onViewClicked'");
    rlWxPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_ali_pay, "method 'onViewClicked'");
    rlAliPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FirstOrderRechargeActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields, so any later call reaches the throw above instead of clearing
    // again.
    this.target = null;

    target.listview_view = null;
    target.rec_money_ok = null;
    target.userInputMoney = null;
    target.cbWxPay = null;
    target.cbAliPay = null;
    target.tvAccessMoney = null;
    target.mViewTransStatusBar = null;
    target.mIvFirstTopUpBack = null;

    // Detaching each listener drops the anonymous class's reference to the activity, so a view
    // that outlives the activity does not keep it reachable.
    recMoneyOkView.setOnClickListener(null);
    recMoneyOkView = null;
    cbWxPayView.setOnClickListener(null);
    cbWxPayView = null;
    cbAliPayView.setOnClickListener(null);
    cbAliPayView = null;
    rlWxPayView.setOnClickListener(null);
    rlWxPayView = null;
    rlAliPayView.setOnClickListener(null);
    rlAliPayView = null;
  }
}
