/*
 * Sells bean top-up items. onCreate wires the clicks, takes a coupon passed by the caller, and
 * asks for a pay token and the item list; onResume refreshes the balance. The first item is
 * preselected, a tap replaces it, and the coupon picker can swap the coupon. pay() checks item,
 * consent, payment method and token, then orders through WeChat or Alipay with list price and
 * realMoney. PayUtils then calls basePay with the trade number, and the CREATE_RECHAR_PAYINFO_ONLY
 * reply closes the screen.
 */
package com.fenrovio.assistcloudesaa.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.fenrovio.assistcloudesaa.R;
import com.fenrovio.assistcloudesaa.adapter.RechargeAdapter;
import com.fenrovio.assistcloudesaa.base.BaseActivity;
import com.fenrovio.assistcloudesaa.entity.DiscountCouponEntry;
import com.fenrovio.assistcloudesaa.entity.RechargeCardEntity;
import com.fenrovio.assistcloudesaa.entity.UserEntity;
import com.fenrovio.assistcloudesaa.http.RequestURL;
import com.fenrovio.assistcloudesaa.http.XiRequestParams;
import com.fenrovio.assistcloudesaa.utils.PayUtils;
import com.fenrovio.assistcloudesaa.utils.ToastUtils;
import com.fenrovio.assistcloudesaa.utils.Utils;
import com.fenrovio.assistcloudesaa.view.TemplateTitle;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 充值云豆：充值项选一项，可带卡券包里的优惠券（CardTicketPackageActivity.INTENT_KEY_USE_CARD），
 * 微信或支付宝下单支付，支付成功后通知服务端。
 */
public class RechargeActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Request code for the coupon picker, matched in onActivityResult.
	 */
	public static final int REQUEST_GET_TICKET_CARD = 22;

	private GridView gvRecharge;
	private TextView recQuantityGold;
	private TextView tvMindMoney;
	private CheckBox cbWxPay;
	private CheckBox cbAliPay;
	private CheckBox cbUserAccet;

	private XiRequestParams params;
	private RechargeAdapter adapter;
	private List<RechargeCardEntity> rechargeList;
	private RechargeCardEntity selectItem;
	private DiscountCouponEntry mCoupon;
	private String userID;
	private String mPayToken;
	/**
	 * The lambda ignores the payment type and reads params, userID and mPayToken only when called,
	 * after onCreate has set them.
	 */
	private final PayUtils mPay = new PayUtils(this, (type, outTradeNo) -> params.basePay(userID, outTradeNo, mPayToken));

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recharge);
		gvRecharge = findViewById(R.id.gv_recharge_list);
		recQuantityGold = findViewById(R.id.rec_quantitygold);
		tvMindMoney = findViewById(R.id.tv_recharge_mind_value);
		cbWxPay = findViewById(R.id.cb_racharge_wx_pay);
		cbAliPay = findViewById(R.id.cb_racharge_ali_pay);
		cbUserAccet = findViewById(R.id.cb_recharge_check);
		// These five ids share onClick; any other id matches no case in its switch.
		for (int id : new int[]{R.id.tv_recharge_mind_value, R.id.cb_racharge_wx_pay, R.id.cb_racharge_ali_pay, R.id.tv_access_private, R.id.rec_money_ok}) {
			findViewById(id).setOnClickListener(this);
		}
		((TemplateTitle) findViewById(R.id.tt_recharge)).setMoreTextAction(v -> startActivity(new Intent(this, RechargeRecordActivity.class)));

		// A coupon can arrive from the caller; null means none, and a picker result may replace it
		// later.
		mCoupon = getIntent().getParcelableExtra(CardTicketPackageActivity.INTENT_KEY_USE_CARD);
		if (mCoupon != null) {
			tvMindMoney.setText(mCoupon.getTitle());
		}
		params = new XiRequestParams(this);
		userID = mMkv.decodeString("userID", "");
		params.addCallBack(this);
		params.payToken(userID);
		params.GetChongZhiKaList(userID);
	}

	@Override
	public void onResume() {
		super.onResume();
		params.addCallBack(this);
		params.GetUcenterData(userID);
	}

	@Override
	public void onRequestFailure(String apiName, Object errorInfo, Object errorObject) {
		ToastUtils.show((String) errorInfo);
	}

	@Override
	public void onRequestSuccess(String apiName, Object result) {
		switch (apiName) {
			case "GetUcenterData":
				UserEntity user = new Gson().fromJson(JSON.toJSONString(result), UserEntity.class);
				recQuantityGold.setText(String.format(getResources().getString(R.string.current_wait_number), Utils.cutDot(user.getF_YunDou())));
				break;
			case "GetPayToken":
				mPayToken = (String) result;
				break;
			case RequestURL.RECHARGE_ONLY:
				rechargeList = JSON.parseArray(JSON.toJSONString(result), RechargeCardEntity.class);
				// 未选时高亮第一项
				selectItem = rechargeList.isEmpty() ? null : rechargeList.get(0);
				// A tap updates selectItem and the adapter highlight together. The preselected
				// first item is set on selectItem only, without setRc_id.
				adapter = new RechargeAdapter(this, rechargeList, (entity, position) -> {
					selectItem = entity;
					adapter.setRc_id(entity.getId());
				});
				gvRecharge.setAdapter(adapter);
				break;
			case RequestURL.CREATE_RECHAR_PAYINFO_ONLY:
				ToastUtils.show("充值成功");
				finish();
				break;
			// Replies with no case above go to mPay.payOrder.
			default:
				mPay.payOrder(apiName, result);
				break;
		}
		super.onRequestSuccess(apiName, result);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.cb_racharge_wx_pay:
				cbAliPay.setChecked(false);
				cbWxPay.setChecked(true);
				break;
			case R.id.cb_racharge_ali_pay:
				cbWxPay.setChecked(false);
				cbAliPay.setChecked(true);
				break;
			case R.id.tv_access_private:
				startActivity(new Intent(this, PrivacyStatementActivity.class));
				break;
			case R.id.tv_recharge_mind_value:
				Intent intent = new Intent(this, CardTicketPackageActivity.class);
				intent.putExtra(CardTicketPackageActivity.ACTION_SELECT_TAB, 0);
				intent.putExtra(CardTicketPackageActivity.INTENT_KEY_FROM, CardTicketPackageActivity.VALUE_RECHARGE);
				startActivityForResult(intent, REQUEST_GET_TICKET_CARD);
				break;
			case R.id.rec_money_ok:
				pay();
				break;
		}
	}

	/**
	 * 实付：满减券（CardType 2）满足条件时减去券值，折扣券（CardType 1）按折数打折
	 */
	private double realMoney(double money) {
		// Worked example: price 100 with a full-reduction coupon (condition 50, value 20) pays 80,
		// floored at 0. Price 30 under the same coupon stays 30. A discount coupon of value 9 on
		// 50 pays 45.
		if (mCoupon != null && mCoupon.getCardType() == 2 && money >= mCoupon.getCardCondition()) {
			return Math.max(0, money - mCoupon.getCardValue());
		} else if (mCoupon != null && mCoupon.getCardType() == 1) {
			return money * mCoupon.getCardValue() / 10;
		}
		return money;
	}

	private void pay() {
		if (null == selectItem) {
			ToastUtils.show("请选择充值套餐");
			return;
		}
		if (!cbUserAccet.isChecked()) {
			ToastUtils.show("请同意隐私声明");
			return;
		}
		// Both boxes unchecked means no method has been chosen yet; onClick keeps at most one of
		// them checked.
		if (!cbWxPay.isChecked() && !cbAliPay.isChecked()) {
			ToastUtils.show("请选择支付方式");
			return;
		}
		// The token comes from the payToken request in onCreate, and the order is refused until
		// its reply arrives.
		if (TextUtils.isEmpty(mPayToken)) {
			ToastUtils.show("网络不稳定,请稍后再试");
			return;
		}
		// The list price and the coupon-adjusted price go out as two-decimal strings, e.g. 30 and
		// 27 become "30.00" and "27.00". No redeem code is used on this screen.
		DecimalFormat df = new DecimalFormat("#0.00");
		// The item price is held as a string and parsed here.
		double price = Double.parseDouble(selectItem.getPrice());
		String ticketId = mCoupon == null ? "" : mCoupon.getID();
		params.addCallBack(this);
		if (cbWxPay.isChecked()) {
			params.WeiXinOrder(userID, selectItem.getId(), "", ticketId, df.format(price), df.format(realMoney(price)), mPayToken);
		} else {
			params.GetAiLiOrderStr(userID, selectItem.getId(), "", ticketId, df.format(price), df.format(realMoney(price)), mPayToken);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a picker result with RESULT_RETURN_DATA and data replaces the coupon, which takes
		// effect on the next pay().
		if (requestCode == REQUEST_GET_TICKET_CARD && resultCode == CardTicketPackageActivity.RESULT_RETURN_DATA && null != data) {
			mCoupon = data.getParcelableExtra("action_get_result");
			tvMindMoney.setText(mCoupon.getTitle());
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		mPay.release();
		super.onDestroy();
	}
}
