/*
 * Sells card packages: the server list fills a grid with the first card preselected, and the user
 * may add a redeem code and a coupon before paying. Gold-bean payment submits the purchase at once
 * with an empty trade number. WeChat and Alipay first place an order priced by realMoney, and
 * PayUtils then calls commitCard with the payment type and trade number. The balance and coupon
 * count are reloaded on every resume, and a "Buy/BuyCardInfo" reply closes the screen.
 */
package com.fenrovio.assistcloudesaa.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.fenrovio.assistcloudesaa.R;
import com.fenrovio.assistcloudesaa.adapter.PurchaseCardAdater;
import com.fenrovio.assistcloudesaa.base.BaseActivity;
import com.fenrovio.assistcloudesaa.dialog.DeductionCodePopupView;
import com.fenrovio.assistcloudesaa.entity.DiscountCouponEntry;
import com.fenrovio.assistcloudesaa.entity.PurchaseCardBean;
import com.fenrovio.assistcloudesaa.entity.UseDissMissCodeBean;
import com.fenrovio.assistcloudesaa.entity.UserEntity;
import com.fenrovio.assistcloudesaa.http.XiRequestParams;
import com.fenrovio.assistcloudesaa.utils.PayUtils;
import com.fenrovio.assistcloudesaa.utils.ToastUtils;
import com.fenrovio.assistcloudesaa.utils.Utils;
import com.fenrovio.assistcloudesaa.view.TemplateTitle;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 购买包卡：包卡列表选一项，可用抵扣码、优惠券，云豆、微信或支付宝支付。
 * 云豆直接提交购卡信息；微信、支付宝先下单，支付成功后再带订单号提交购卡信息。
 */
public class PurchaseCardActivity extends BaseActivity {
	@BindView(R.id.gv_purchase_list)
	GridView listview_view;
	@BindView(R.id.rec_money_ok)
	TextView rec_money_ok;
	@BindView(R.id.tt_recharge)
	TemplateTitle templateTitle;
	@BindView(R.id.tv_recharge_dissmiss_value)
	TextView tv_dissmissCode;
	@BindView(R.id.tv_recharge_mind_value)
	TextView tv_mindMoney;
	@BindView(R.id.cb_racharge_wx_pay)
	CheckBox cbWxPay;
	@BindView(R.id.cb_racharge_ali_pay)
	CheckBox cbAliPay;
	@BindView(R.id.cb_recharge_check)
	CheckBox cbUserAccet;
	@BindView(R.id.tv_coupon)
	TextView tvCoupon;
	@BindView(R.id.rec_quantitygold)
	TextView rec_quantitygold;
	@BindView(R.id.cb_racharge_money_pay)
	CheckBox cb_money_pay;

	/**
	 * Request code for the coupon picker, checked again in onActivityResult.
	 */
	public static final int REQUEST_GET_TICKET_CARD = 22;
	/** 购卡信息里的支付方式：1 微信，2 支付宝，3 云豆 */
	private static final String PAY_WX = "1";
	private static final String PAY_ALI = "2";
	private static final String PAY_GOLD = "3";

	private XiRequestParams params;
	private PurchaseCardAdater adapter;
	private List<PurchaseCardBean> cardList = new ArrayList<>();
	private PurchaseCardBean selectCard;
	private String userID;
	private String mPayToken;
	private String payType;
	/**
	 * Empty until a code is entered in the redeem popup; it is sent with every order and purchase
	 * request.
	 */
	private String mRedeemCode = "";
	/**
	 * Amount taken off the price in realMoney. It stays 0 until a "Buy/GetOffsetCode" reply
	 * carries at least one entry.
	 */
	private int mRedeemValue;
	private DiscountCouponEntry mCoupon;
	/**
	 * The method reference passes PayUtils's payment type and trade number straight into
	 * commitCard as rechargeType and outTradeNo.
	 */
	private final PayUtils mPay = new PayUtils(this, this::commitCard);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_purchase_card);
		ButterKnife.bind(this);
		templateTitle.setMoreTextAction(v -> startActivity(new Intent(PurchaseCardActivity.this, RechargeRecordActivity.class)));
		params = new XiRequestParams(this);
		userID = mMkv.decodeString("userID", "");
		params.addCallBack(this);
		params.payToken(userID);
		params.GetCardList();
	}

	@Override
	public void onResume() {
		super.onResume();
		params.addCallBack(this);
		// Runs on every return to this screen, such as after the coupon picker, so the balance and
		// coupon count stay current.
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
				rec_quantitygold.setText(String.format(getResources().getString(R.string.current_wait_number), Utils.cutDot(user.getF_YunDou())));
				tvCoupon.setText(String.format(getResources().getString(R.string.number_can_used), user.getF_CardTicketCount()));
				break;
			case "GetPayToken":
				mPayToken = (String) result;
				break;
			case "GetCardList":
				cardList = JSON.parseArray(JSON.toJSONString(result), PurchaseCardBean.class);
				// With no cards, nothing is selected and no adapter is set, so the confirm button
				// stops at the choose-card toast.
				if (cardList.isEmpty()) {
					ToastUtils.show("暂无可购买的包卡");
					break;
				}
				cardList.get(0).setChecked(true);
				selectCard = cardList.get(0);
				adapter = new PurchaseCardAdater(cardList, R.layout.item_purchase_card, this);
				listview_view.setAdapter(adapter);
				adapter.setPurchaseItemClicked(item -> {
					selectCard = item;
					// Only the card whose id matches the tapped one stays checked, which gives
					// single-choice behaviour across the grid.
					for (PurchaseCardBean card : cardList) {
						card.setChecked(card.getId().equals(item.getId()));
					}
					adapter.notifyDataSetChanged2(cardList);
				});
				break;
			case "Buy/GetOffsetCode":
				List<UseDissMissCodeBean> list = JSON.parseArray(JSON.toJSONString(result), UseDissMissCodeBean.class);
				// Only the first entry's value is used; an empty list keeps the previous value.
				if (list.size() > 0) {
					mRedeemValue = list.get(0).getRedeemValue();
					tv_dissmissCode.setText(String.format(getResources().getString(R.string.can_diss_miss_number), String.valueOf(mRedeemValue)));
				}
				break;
			case "Buy/BuyCardInfo":
				ToastUtils.show("购买成功");
				finish();
				break;
			default:
				mPay.payOrder(apiName, result);
				break;
		}
		super.onRequestSuccess(apiName, result);
	}

	@OnClick({R.id.cb_racharge_wx_pay, R.id.cb_racharge_ali_pay, R.id.cb_racharge_money_pay, R.id.rec_money_ok,
			R.id.tv_recharge_dissmiss_value, R.id.tv_recharge_mind_value})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.cb_racharge_wx_pay:
				selectPay(PAY_WX);
				break;
			case R.id.cb_racharge_ali_pay:
				selectPay(PAY_ALI);
				break;
			case R.id.cb_racharge_money_pay:
				selectPay(PAY_GOLD);
				break;
			case R.id.rec_money_ok:
				if (null == selectCard) {
					ToastUtils.show("请选择包卡");
					return;
				}
				if (!cbUserAccet.isChecked()) {
					ToastUtils.show("请同意隐私声明");
					return;
				}
				pay();
				break;
			case R.id.tv_recharge_dissmiss_value:
				new XPopup.Builder(this).asCustom(new DeductionCodePopupView(this, dissmissCode -> {
					mRedeemCode = dissmissCode;
					params.addCallBack(this);
					// The sign is the MD5 of the user id, then the code, then a fixed suffix
					// string.
					params.useDissmissCode(userID, dissmissCode, Utils.getMD5(userID + dissmissCode + "SIGN_SALT_PLACEHOLDER"));
				})).show();
				break;
			case R.id.tv_recharge_mind_value:
				Intent intent = new Intent(this, CardTicketPackageActivity.class);
				intent.putExtra(CardTicketPackageActivity.ACTION_SELECT_TAB, 0);
				intent.putExtra(CardTicketPackageActivity.INTENT_KEY_FROM, CardTicketPackageActivity.VALUE_RECHARGE);
				startActivityForResult(intent, REQUEST_GET_TICKET_CARD);
				break;
		}
	}

	/**
	 * Keeps the three pay checkboxes mutually exclusive: only the one matching type is checked.
	 */
	private void selectPay(String type) {
		payType = type;
		cbWxPay.setChecked(PAY_WX.equals(type));
		cbAliPay.setChecked(PAY_ALI.equals(type));
		cb_money_pay.setChecked(PAY_GOLD.equals(type));
	}

	/**
	 * 实付：满减券（CardType 2）满足条件时减去券值，折扣券（CardType 1）按折数打折，再减抵扣码的值
	 */
	private String realMoney() {
		double money = selectCard.getCardPrice();
		// Worked example: price 100 with a full-reduction coupon (condition 50, value 20) gives
		// 80, and a discount coupon of value 8 gives 100*8/10 = 80. A redeem value of 10 then
		// makes "70.00". A full-reduction coupon on a price below its condition leaves the price
		// unchanged.
		if (mCoupon != null && mCoupon.getCardType() == 2 && money >= mCoupon.getCardCondition()) {
			money -= mCoupon.getCardValue();
		} else if (mCoupon != null && mCoupon.getCardType() == 1) {
			money = money * mCoupon.getCardValue() / 10;
		}
		// The redeem value is subtracted last and the result is clamped at 0, so a price of 5 with
		// redeem value 10 yields "0.00".
		return new DecimalFormat("#0.00").format(Math.max(0, money - mRedeemValue));
	}

	private void pay() {
		if (!cbWxPay.isChecked() && !cbAliPay.isChecked() && !cb_money_pay.isChecked()) {
			ToastUtils.show("请选择支付方式");
			return;
		}
		// Gold-bean payment needs no pay token and no order; the purchase is submitted directly.
		if (cb_money_pay.isChecked()) {
			commitCard(PAY_GOLD, "");
			return;
		}
		if (TextUtils.isEmpty(mPayToken)) {
			ToastUtils.show("网络不稳定,请稍后再试");
			return;
		}
		// The list price goes out unchanged next to realMoney(), so the request carries both the
		// original and the payable amount.
		String price = new DecimalFormat("#0.00").format(selectCard.getCardPrice());
		String ticketId = mCoupon == null ? "" : mCoupon.getID();
		params.addCallBack(this);
		if (cbWxPay.isChecked()) {
			params.WeiXinOrder(userID, selectCard.getId(), mRedeemCode, ticketId, price, realMoney(), mPayToken);
		} else {
			params.GetAiLiOrderStr(userID, selectCard.getId(), mRedeemCode, ticketId, price, realMoney(), mPayToken);
		}
	}

	/**
	 * 提交购卡信息：云豆支付时订单号为空
	 */
	private void commitCard(String rechargeType, String outTradeNo) {
		String price = new DecimalFormat("#0.00").format(selectCard.getCardPrice());
		String ticketId = mCoupon == null ? "" : mCoupon.getID();
		params.addCallBack(this);
		// The sign is the MD5 of the user id, card id and a fixed suffix. Price and payable amount
		// are recomputed here, so they reflect the coupon and code current when PayUtils calls
		// back.
		params.updateCardmessage(userID, selectCard.getId(), mRedeemCode, ticketId, rechargeType, outTradeNo, price, realMoney(),
				Utils.getMD5(userID + selectCard.getId() + "SIGN_SALT_PLACEHOLDER"));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a picker result with RESULT_RETURN_DATA and a non-null intent replaces mCoupon.
		if (requestCode == REQUEST_GET_TICKET_CARD && resultCode == CardTicketPackageActivity.RESULT_RETURN_DATA && null != data) {
			mCoupon = data.getParcelableExtra("action_get_result");
			tv_mindMoney.setText(mCoupon.getTitle());
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		mPay.release();
		super.onDestroy();
	}
}
