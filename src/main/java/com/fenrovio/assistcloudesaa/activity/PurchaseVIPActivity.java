/*
 * Lets a signed-in user pick a VIP card and pay for it with WeChat or Alipay, then reports the
 * payment to the server. onCreate and the lifecycle methods send requests through one
 * XiRequestParams object, and each reply returns to onRequestSuccess keyed by API name, filling
 * the card grid, balances, pay token and order data. The confirm click needs a chosen card, the
 * agreement box and a pay method, and GetConfig also needs the pay token from an earlier reply
 * before it places an order. The order reply starts the WeChat or Alipay SDK; their results come
 * back through a broadcast receiver or mHandler, where success calls updateCommitResult.
 */
package com.fenrovio.assistcloudesaa.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.fenrovio.assistcloudesaa.R;
import com.fenrovio.assistcloudesaa.adapter.PurchaseVIPAdater;
import com.fenrovio.assistcloudesaa.base.BaseActivity;
import com.fenrovio.assistcloudesaa.config.MainApplication;
import com.fenrovio.assistcloudesaa.dialog.DeductionCodePopupView;
import com.fenrovio.assistcloudesaa.dialog.LoadingAnimDialog;
import com.fenrovio.assistcloudesaa.entity.AliPayBean;
import com.fenrovio.assistcloudesaa.entity.DiscountCouponEntry;
import com.fenrovio.assistcloudesaa.entity.PayEntity;
import com.fenrovio.assistcloudesaa.entity.PayResult;
import com.fenrovio.assistcloudesaa.entity.UseDissMissCodeBean;
import com.fenrovio.assistcloudesaa.entity.UserEntity;
import com.fenrovio.assistcloudesaa.entity.VIPCardListBean;
import com.fenrovio.assistcloudesaa.http.RequestURL;
import com.fenrovio.assistcloudesaa.http.XiRequestParams;
import com.fenrovio.assistcloudesaa.receiver.WXPayResultReceiver;
import com.fenrovio.assistcloudesaa.utils.ToastUtils;
import com.fenrovio.assistcloudesaa.utils.Utils;
import com.fenrovio.assistcloudesaa.view.TemplateTitle;
import com.tencent.mm.sdk.modelpay.PayReq;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class PurchaseVIPActivity extends BaseActivity{
	/**
	 * Intent extra key that onActivityResult reads the chosen DiscountCouponEntry from.
	 */
	public static final String ACTION_GET_RESULT = "action_get_result";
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
	private XiRequestParams params;
	private PurchaseVIPAdater adapter;
	private List<VIPCardListBean> rechargeList = new ArrayList<>();
	/**
	 * Price of the selected card as a string; stays empty until the card list reply arrives, and
	 * the confirm click refuses to pay while it is empty.
	 */
	private String mMoney = "";
	/**
	 * Trade number from the latest order reply, sent back to the server by updateCommitResult.
	 */
	private String mOutTradeNo = "";
	/**
	 * "1" means WeChat and "2" means Alipay, matching the branches in GetConfig.
	 */
	private String payType;
	private String productId;//这个id==VIP类型id
	/**
	 * Filled by the GetPayToken reply; GetConfig places no order while it is null or empty.
	 */
	private String mPayToken;
	private String userID;//用户id
	private VIPCardListBean selectVIP = null;
	private WXPayResultReceiver mWxPayResultReceiver;
	/**
	 * Message code that the Alipay thread uses when posting its result to mHandler.
	 */
	private static final int SDK_PAY_FLAG = 1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_purchase_vip);
		ButterKnife.bind(this);
		templateTitle.setMoreTextAction(v -> {
			Intent intent = new Intent(PurchaseVIPActivity.this, RechargeRecordActivity.class);
			startActivity(intent);
		});
		params = new XiRequestParams(this);
		// Empty string when no id is stored; the user-data requests are skipped in that case.
		userID = mMkv.decodeString("userID", "");
		// These calls only send requests; the results come later in onRequestSuccess, under each
		// API name.
		getTokenPay();
		getGold();
		GetChongZhiTips();
		getVipList();
	}
	@Override
	protected void onStart() {
		// onStart and onResume both request the user data, so the balance and ticket count are
		// refreshed each time the screen comes back.
		if (!userID.equals("")) {
			params.addCallBack(PurchaseVIPActivity.this);
			params.GetUcenterData(userID);
		}
		super.onStart();
	}
	@Override
	public void onRequestFailure(String apiName, Object errorInfo, Object errorObject) {
		ToastUtils.show((String) errorInfo);
	}
	/**
	 * Created while the activity is built on the main thread, so the Alipay result posted from the
	 * pay thread is handled, toasts included, on the UI thread.
	 */
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case SDK_PAY_FLAG: {
					/*
					 * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
					 */
					PayResult payResult = new PayResult((Map<String, String>) msg.obj);
					String resultInfo = payResult.getResult();// 同步返回需要验证的信息
					String resultStatus = payResult.getResultStatus();
					// 判断resultStatus 为9000则代表支付成功
					if (TextUtils.equals(resultStatus, "9000")) {
						ToastUtils.show("支付成功");
						Log.v("支付状态", "支付成功");
						updateCommitResult();
					} else if(TextUtils.equals(resultStatus, "6001")){
						ToastUtils.show("取消支付");
						Log.v("支付状态", "取消支付");
					}  else if(TextUtils.equals(resultStatus, "8000")){
						ToastUtils.show("支付结果确认中...");
						Log.v("支付状态", "支付结果确认中...");
						updateCommitResult();
					}else {
						ToastUtils.show("支付失败");
						Log.v("支付状态", "支付失败");
					}
				}
				break;
				default:
					break;
			}
		}
	};
	@Override
	public void onRequestSuccess(String apiName, Object result) {
		switch (apiName) {
			case "GetUcenterData":
				// The untyped reply is serialised with fastjson and parsed back with Gson to get a
				// typed UserEntity.
				UserEntity user = new Gson().fromJson(JSON.toJSONString(result), UserEntity.class);
					rec_quantitygold.setText(String.format(getResources().getString(R.string.current_wait_number), String.valueOf(user.getF_YunDou())));
					tvCoupon.setText(String.format(getResources().getString(R.string.number_can_used), user.getF_CardTicketCount()));
				break;
			case "GetPayToken":
				// The cast sits in try, so a reply that is not a String is only logged and
				// mPayToken keeps its old value.
				try {
					mPayToken = (String) result;
				} catch (Exception e) {
					e.printStackTrace();
					}
				break;
			case "Buy/GetMemberList":
				Log.v("所有VIP类别", "result="+result);
				// The reply is taken as a list of maps, wrapped, then round-tripped through JSON
				// text into typed beans.
				JSONArray jsonArray = new JSONArray((ArrayList<Map<String, Object>>)result);
				if (jsonArray.size() > 0) {
					Log.v("rerere", "jsonArray=" + jsonArray);
					rechargeList = JSON.parseArray(JSON.toJSONString(jsonArray), VIPCardListBean.class);
					// The first card starts selected, so a product id and price are ready before
					// any tap.
					if (null != rechargeList && rechargeList.size() > 0) {
						rechargeList.get(0).setChecked(true);
						selectVIP = rechargeList.get(0);
						productId = rechargeList.get(0).getId();
						mMoney = String.valueOf(rechargeList.get(0).getCardPrice());
					}
					adapter = new PurchaseVIPAdater(rechargeList, R.layout.item_vip_purchase_sing, PurchaseVIPActivity.this);
					listview_view.setAdapter(adapter);
					// A tap checks only the card whose id matches the tapped one and copies its id
					// and price, unchecking the rest; with three cards, tapping the second
					// unchecks the first and third.
					adapter.setPurchaseVIPItemClicked((VIPCardListBean vipCardListBean) -> {
						selectVIP = vipCardListBean;
						for (int i = 0; i < rechargeList.size(); i++) {
							if (selectVIP.getId().equals(rechargeList.get(i).getId())) {
								rechargeList.get(i).setChecked(true);
								productId = selectVIP.getId();
								mMoney = String.valueOf(vipCardListBean.getCardPrice());
							}
							else {
								rechargeList.get(i).setChecked(false);
							}
						}
						adapter.notifyDataSetChanged2(rechargeList);
					});
				} else {
					// With no cards the grid gets no adapter and mMoney stays empty, so the
					// confirm click stops at its first check.
					ToastUtils.show("无充值卡暂时不支持充值");
				}
				break;
			case "Buy/GetOffsetCode":
				Log.v("ProcessNotifyAlipay", "result="+result);
				JSONArray jsonArrayDiss = new JSONArray((ArrayList<Map<String, Object>>)result);
				if (jsonArrayDiss.size() > 0) {
					List<UseDissMissCodeBean> list = JSON.parseArray(JSON.toJSONString(jsonArrayDiss), UseDissMissCodeBean.class);
					// Only the first returned code's redeem value is shown.
					tv_dissmissCode.setText(String.format(getResources().getString(R.string.can_diss_miss_number), list.get(0).getRedeemValue()));
				}
				break;
			case "/Pay/GetWeiXinMemberOrder":
				Log.v("GetWeiXinOrderStr", "result="+result);
				PayEntity weiXinEntity = new Gson().fromJson(JSON.toJSONString(result), PayEntity.class);
				Log.v("GetWeiXinOrderStr", "PayEntity:Appid="+weiXinEntity.getAppid()+"//Return_msg="+weiXinEntity.getReturn_msg()+
						"//Result_code="+weiXinEntity.getResult_code()+"//Return_code="+weiXinEntity.getReturn_code()+
						"//Sign="+weiXinEntity.getSign()+"//Prepay_id="+weiXinEntity.getPrepayid());
				// Kept so updateCommitResult can name this order after the WeChat result arrives.
				mOutTradeNo = weiXinEntity.getOut_trade_no();
				Log.d("mOutTradeNo=======", mOutTradeNo);
				weixinPay(weiXinEntity);
				break;
			case "/Pay/GetAliMemberOrder":
				Log.v("支付宝订单---", "result="+result);
				AliPayBean aliPayEntity = new Gson().fromJson(JSON.toJSONString(result), AliPayBean.class);
				zhifubaoPay(aliPayEntity);
				break;
			case "UpdateChiZhiState":
				ToastUtils.show((String)result);
				break;
			// Closes the screen once this request succeeds.
			case RequestURL.CREATE_RECHAR_PAYINFO_ONLY:
				ToastUtils.show("购买成功");
				finish();
				break;
		}
		// The base class sees every reply as well, after the cases above.
		super.onRequestSuccess(apiName, result);
	}

	@OnClick({R.id.cb_racharge_wx_pay, R.id.cb_racharge_ali_pay, R.id.rec_money_ok,
			R.id.rl_vip_wx_pay, R.id.rl_vip_ali_pay, R.id.tv_access_private, R.id.tv_recharge_dissmiss_value, R.id.tv_recharge_mind_value})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.cb_racharge_wx_pay:
			case R.id.rl_vip_wx_pay:
				// cbAliPay has just been unchecked, so the next line always checks cbWxPay; the
				// pay boxes behave as a single choice.
				cbAliPay.setChecked(false);
				cb_money_pay.setChecked(false);
				cbWxPay.setChecked(!cbAliPay.isChecked());
				payType = "1";
				break;
			case R.id.cb_racharge_ali_pay:
			case R.id.rl_vip_ali_pay:
				cbWxPay.setChecked(false);
				cb_money_pay.setChecked(false);
				cbAliPay.setChecked(!cbWxPay.isChecked());
				payType = "2";
				break;
			case R.id.rec_money_ok:
				if (null == mMoney || mMoney.trim().isEmpty()) {
					ToastUtils.show("请选择套餐类型");
					return;
				}
				// Both checks must pass before PayDialog picks the pay method.
				if (!cbUserAccet.isChecked()) {
					ToastUtils.show("请同意隐私声明");
					return;
				}
				PayDialog();
				break;
			case R.id.tv_access_private:
				//弹出隐私保护界面
				Intent intent = new Intent(PurchaseVIPActivity.this, PrivacyStatementActivity.class);
				startActivity(intent);
				break;
			case R.id.tv_recharge_dissmiss_value:
				DeductionCodePopupView deductionCodePopupView = new DeductionCodePopupView(PurchaseVIPActivity.this,
						dissmissCode -> {
							useDissCode(dissmissCode);
						});
				new XPopup.Builder(PurchaseVIPActivity.this).asCustom(deductionCodePopupView).show();
				break;
			case R.id.tv_recharge_mind_value:
				Intent intentMindMeal = new Intent(PurchaseVIPActivity.this, CardTicketPackageActivity.class);
				intentMindMeal.putExtra("action_select_tab", 0);
				intentMindMeal.putExtra("intent_key_from", "recharge");
				// The chosen ticket comes back in onActivityResult under REQUEST_GET_TICKET_CARD.
				startActivityForResult(intentMindMeal,REQUEST_GET_TICKET_CARD);
				break;
			default:
				break;
		}
	}
	//查询用户的抵扣券是否有这个券
	private void useDissCode(String dissmissCode) {
		params.addCallBack(this);
		// The request carries an MD5 signature of the user id, the code and a constant string,
		// joined in that order.
		params.useDissmissCode(userID, dissmissCode, Utils.getMD5(userID + dissmissCode + "SIGN_SALT_PLACEHOLDER"));
	}
	/**
	 * 微信支付
	 * @param payEntity
	 */
	private void weixinPay(PayEntity payEntity) {
		LoadingAnimDialog.showLoadingAnimDialog(PurchaseVIPActivity.this);
		// A receiver left from an earlier payment is unregistered first, so this method keeps at
		// most one registered.
		if (null != mWxPayResultReceiver) {
			unregisterReceiver(mWxPayResultReceiver);
			mWxPayResultReceiver = null;
		}
		mWxPayResultReceiver = new WXPayResultReceiver("2") {
			@Override
			public void onReceive(Context context, Intent intent) {
				LoadingAnimDialog.dismissLoadingAnimDialog();
				int errCode = intent.getExtras().getInt("payResult");
				Log.v("weixinPay", "payResultString="+intent.getExtras().getString("payResultString"));
				// 0 is success, -2 cancel and -1 failure; any other code only closes the dialog
				// and unregisters.
				switch (errCode) {
					case 0:
						//支付成功
						ToastUtils.show("支付成功");
						//点击支付成功之后更新接口
						updateCommitResult();
						break;
					case -2:
						//支付取消
						ToastUtils.show("支付取消");
						break;
					case -1:
						//支付失败
						ToastUtils.show("支付失败");
						break;
				}
				// abortBroadcast stops an ordered broadcast from reaching later receivers; the
				// receiver then unregisters itself, so it handles one result only.
				abortBroadcast();
				if ((null != mWxPayResultReceiver)) {
					unregisterReceiver(mWxPayResultReceiver);
					mWxPayResultReceiver = null;
				}
			}
		};
		// The result arrives as a "WXPAYRESULT" broadcast carrying payResult and payResultString
		// extras.
		IntentFilter filter = new IntentFilter("WXPAYRESULT");
		registerReceiver(mWxPayResultReceiver, filter);
		// With a null entity no request is sent, and the receiver stays registered until a
		// broadcast arrives or onDestroy runs.
		if (null != payEntity) {
			PayReq request = new PayReq();
			request.appId = payEntity.getAppid();
			request.partnerId = payEntity.getPartnerid();
			request.prepayId = payEntity.getPrepayid();
			// The fixed package value that the WeChat pay request expects.
			request.packageValue = "Sign=WXPay";
			request.nonceStr = payEntity.getNoncestr();
			request.timeStamp = payEntity.getTimestamp();
			request.sign = payEntity.getSign();
			//调用api接口提交订单
			MainApplication.mWxApi.sendReq(request);
			// Closes the loading dialog after 2000 ms whether or not a result has come; cancel
			// then ends the Timer's thread.
			Timer timer = new Timer();
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
					LoadingAnimDialog.dismissLoadingAnimDialog();
					timer.cancel();
				}
			}, 2000);
		}
	}
	/**
	 * 支付宝支付
	 * @param aliPayBean
	 */
	private void zhifubaoPay(final AliPayBean aliPayBean) {
		try {
			// An exception here is only logged, and the payment still starts.
			mOutTradeNo = aliPayBean.getOut_trade_no();
			Log.v("zhifubaoPay", "mOutTradeNo="+mOutTradeNo);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Runnable payRunnable = () -> {
				PayTask alipay = new PayTask(PurchaseVIPActivity.this);
				// payV2 blocks while the Alipay screen runs, which is why it runs on its own
				// thread; the result map returns through mHandler.
				Map<String, String> result = alipay.payV2(aliPayBean.getDataInfo(), true);
				Message msg = new Message();
				msg.what = SDK_PAY_FLAG;
				msg.obj = result;
				mHandler.sendMessage(msg);
		};
		// 必须异步调用
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}
	private void getGold() {
		if (!userID.equals("")) {
			params.addCallBack(PurchaseVIPActivity.this);
			params.GetUcenterData(userID);
		}
	}

	private void getVipList() {
		params.addCallBack(PurchaseVIPActivity.this);
		params.getVipTypeList(userID);
	}
	private void GetChongZhiTips() {
		String userId = mMkv.decodeString("userID", "");
		Log.d("充值记录 ", "GetChongZhiTips: -----------记录--用户id------------------" + userId);
		params.addCallBack(this);
		params.GetChongZhiTips(userId);

	}
	private void getTokenPay() {
		params.addCallBack(PurchaseVIPActivity.this);
		params.payToken(userID);
	}
	private void GetConfig(String type) {
		// The token comes from the GetPayToken reply sent in onCreate; until it arrives the user
		// is asked to try again and nothing is sent.
		if (null == mPayToken || TextUtils.isEmpty(mPayToken)) {
			ToastUtils.show("网络不稳定,请稍后再试");
			return;
		}
		Log.d("获取支付config ", "userID=" + userID + "//productId=" + productId + "type="+type);
		//价格转换为2位小数
		params.addCallBack(PurchaseVIPActivity.this);
		// Double.valueOf throws on an empty or non-numeric string, and the confirm click rules out
		// the empty case first; "99.9" is sent as "99.90".
		double w = Double.valueOf(mMoney);
		//DecimalFormat 保留两位小数
		DecimalFormat df   = new DecimalFormat("#0.00");
		String formattedtext = df.format(w);
		Log.d("支付金额",""+formattedtext);
		// A type other than "1" or "2" sends no order.
		if (type.equals("1")) {
			//微信vip订单
			params.orderVipFormWeChat(userID, productId, String.valueOf(formattedtext), mPayToken);
		} else if (type.equals("2")) {
			//支付宝vip订单
			params.orderVipFormZhiFuBao(userID, productId, String.valueOf(formattedtext), mPayToken);
		}
	}
	/**
	 * 点击支付成功之后的接口
	 */
	private void updateCommitResult() {
		// Reports the finished payment using the trade number saved from the order reply and the
		// current pay token.
		params.basePay(userID, mOutTradeNo, mPayToken);
	}
	public void PayDialog() {
		// The click handlers leave at most one of these two boxes checked, so at most one order is
		// placed below.
		if (!cbAliPay.isChecked() && !cbWxPay.isChecked()) {
			ToastUtils.show("请选择支付方式");
			return;
		} else {
			if (cbWxPay.isChecked()) {
				payType = "1";
				GetConfig("1");
			}
			if (cbAliPay.isChecked()) {
				payType = "2";
				GetConfig("2");
			}
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		// Together with onStart, this refreshes the balance each time the screen returns to the
		// front.
		getGold();
	}
	@Override
	protected void onDestroy() {
		// Resets the stored trade number to empty when the screen goes away.
		mMkv.encode("out_trade_no", "");
		/**清空消息队列*/
		if (null != mHandler) {
			// Drops a pending Alipay result so the handler does not act on the destroyed screen.
			mHandler.removeCallbacksAndMessages(null);
		}
		if (null != mWxPayResultReceiver) {
			unregisterReceiver(mWxPayResultReceiver);
			mWxPayResultReceiver = null;
		}
		super.onDestroy();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 23 with non-null data updates the ticket label.
		if (requestCode == REQUEST_GET_TICKET_CARD && resultCode == 23 && null != data) {
			tv_mindMoney.setText(((DiscountCouponEntry) data.getParcelableExtra(ACTION_GET_RESULT)).getTitle());
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Request code sent with the ticket package screen and matched in onActivityResult.
	 */
	public static final int REQUEST_GET_TICKET_CARD = 22;
}
