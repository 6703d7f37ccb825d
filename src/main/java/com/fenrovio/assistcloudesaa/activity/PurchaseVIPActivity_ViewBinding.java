/*
 * Binds PurchaseVIPActivity's views by id onto its fields and routes taps on eight views to
 * target.onViewClicked through debounced listeners. The constructor must run after the layout is
 * set, because every lookup is required. unbind reverses the work once: it clears the target's
 * fields and detaches every listener, and a second call throws.
 */
package com.fenrovio.assistcloudesaa.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrovio.assistcloudesaa.R;
import com.fenrovio.assistcloudesaa.view.TemplateTitle;

public class PurchaseVIPActivity_ViewBinding implements Unbinder {
	/**
	 * Cleared by unbind, which uses null as the already-unbound marker.
	 */
	private PurchaseVIPActivity target;

	/**
	 * Each clickable view is held here only so unbind can remove its listener. view2131296878 and
	 * the next four are also target fields, while the last three are click-only.
	 */
	private View view2131296878;
	private View view2131297219;
	private View view2131297220;
	private View view2131296386;
	private View view2131296384;
	private View viewRlVipWxPay;
	private View viewRlVipAliPay;
	private View viewTvAccessPrivate;

	public PurchaseVIPActivity_ViewBinding(PurchaseVIPActivity target) {
		// Uses the window's decor view as the search root, so views anywhere in the activity
		// layout are found.
		this(target, target.getWindow().getDecorView());
	}

	public PurchaseVIPActivity_ViewBinding(final PurchaseVIPActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredViewAsType throws an exception naming the field when the id is absent or the
		// view has another type, so a layout change shows up here at bind time.
		target.listview_view = Utils.findRequiredViewAsType(source, R.id.gv_purchase_list, "field 'listview_view'", GridView.class);
		view = Utils.findRequiredView(source, R.id.rec_money_ok, "field 'rec_money_ok' and method 'onViewClicked'");
		target.rec_money_ok = Utils.castView(view, R.id.rec_money_ok, "field 'rec_money_ok'", TextView.class);
		view2131296878 = view;
		// DebouncingOnClickListener drops clicks that arrive before the previous one has been
		// processed, then forwards to the activity's single click handler.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.templateTitle = Utils.findRequiredViewAsType(source, R.id.tt_recharge, "field 'templateTitle'", TemplateTitle.class);
		view = Utils.findRequiredView(source, R.id.tv_recharge_dissmiss_value, "field 'tv_dissmissCode' and method 'onViewClicked'");
		target.tv_dissmissCode = Utils.castView(view, R.id.tv_recharge_dissmiss_value, "field 'tv_dissmissCode'", TextView.class);
		view2131297219 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_recharge_mind_value, "field 'tv_mindMoney' and method 'onViewClicked'");
		target.tv_mindMoney = Utils.castView(view, R.id.tv_recharge_mind_value, "field 'tv_mindMoney'", TextView.class);
		view2131297220 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.cb_racharge_wx_pay, "field 'cbWxPay' and method 'onViewClicked'");
		target.cbWxPay = Utils.castView(view, R.id.cb_racharge_wx_pay, "field 'cbWxPay'", CheckBox.class);
		view2131296386 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.cb_racharge_ali_pay, "field 'cbAliPay' and method 'onViewClicked'");
		target.cbAliPay = Utils.castView(view, R.id.cb_racharge_ali_pay, "field 'cbAliPay'", CheckBox.class);
		view2131296384 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// cbUserAccet, tvCoupon, rec_quantitygold and cb_money_pay are bound without a listener,
		// so taps on them reach no handler here.
		target.cbUserAccet = Utils.findRequiredViewAsType(source, R.id.cb_recharge_check, "field 'cbUserAccet'", CheckBox.class);
		target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
		target.rec_quantitygold = Utils.findRequiredViewAsType(source, R.id.rec_quantitygold, "field 'rec_quantitygold'", TextView.class);
		target.cb_money_pay = Utils.findRequiredViewAsType(source, R.id.cb_racharge_money_pay, "field 'cb_money_pay'", CheckBox.class);
		// These three views have no field on the target and only forward clicks, so the activity's
		// switch must handle the rl_vip_wx_pay, rl_vip_ali_pay and tv_access_private ids.
		view = Utils.findRequiredView(source, R.id.rl_vip_wx_pay, "method 'onViewClicked'");
		viewRlVipWxPay = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.rl_vip_ali_pay, "method 'onViewClicked'");
		viewRlVipAliPay = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_access_private, "method 'onViewClicked'");
		viewTvAccessPrivate = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	@Override
	public void unbind() {
		PurchaseVIPActivity target = this.target;
		// Reading target into a local and nulling the field first makes a second unbind fail fast
		// instead of touching released views.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.listview_view = null;
		target.rec_money_ok = null;
		target.templateTitle = null;
		target.tv_dissmissCode = null;
		target.tv_mindMoney = null;
		target.cbWxPay = null;
		target.cbAliPay = null;
		target.cbUserAccet = null;
		target.tvCoupon = null;
		target.rec_quantitygold = null;
		target.cb_money_pay = null;

		// Listeners are removed before the references are dropped, so detached views no longer
		// call back into the activity.
		view2131296878.setOnClickListener(null);
		view2131296878 = null;
		view2131297219.setOnClickListener(null);
		view2131297219 = null;
		view2131297220.setOnClickListener(null);
		view2131297220 = null;
		view2131296386.setOnClickListener(null);
		view2131296386 = null;
		view2131296384.setOnClickListener(null);
		view2131296384 = null;
		viewRlVipWxPay.setOnClickListener(null);
		viewRlVipWxPay = null;
		viewRlVipAliPay.setOnClickListener(null);
		viewRlVipAliPay = null;
		viewTvAccessPrivate.setOnClickListener(null);
		viewTvAccessPrivate = null;
	}
}
