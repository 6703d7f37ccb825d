package com.fenrovio.assistcloudesaa.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.fenrovio.assistcloudesaa.R;
import com.fenrovio.assistcloudesaa.adapter.FirstOrderRechargeAdapter;
import com.fenrovio.assistcloudesaa.base.BaseActivity;
import com.fenrovio.assistcloudesaa.config.MainApplication;
import com.fenrovio.assistcloudesaa.dialog.LoadingAnimDialog;
import com.fenrovio.assistcloudesaa.entity.AliPayBean;
import com.fenrovio.assistcloudesaa.entity.PayEntity;
import com.fenrovio.assistcloudesaa.entity.PayResult;
import com.fenrovio.assistcloudesaa.entity.RechargeCardEntity;
import com.fenrovio.assistcloudesaa.http.RequestURL;
import com.fenrovio.assistcloudesaa.http.XiRequestParams;
import com.fenrovio.assistcloudesaa.receiver.WXPayResultReceiver;
import com.fenrovio.assistcloudesaa.utils.ToastUtils;
import com.tencent.mm.sdk.modelpay.PayReq;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;

/**
 * 首充：首充项选一项或自填金额，微信或支付宝下单支付，支付成功后通知服务端。
 */
public class FirstOrderRechargeActivity extends BaseActivity {
	@BindView(R.id.listview_view)
	GridView listview_view;
	@BindView(R.id.rec_money_ok)
	TextView rec_money_ok;
	@BindView(R.id.money_input_number)
	EditText userInputMoney;
	@BindView(R.id.cb_racharge_wx_pay)
	CheckBox cbWxPay;
	@BindView(R.id.cb_racharge_ali_pay)
	CheckBox cbAliPay;
	@BindView(R.id.tv_access_money)
	TextView tvAccessMoney;
	@BindView(R.id.view_trans_status_bar)
	View mViewTransStatusBar;
	@BindView(R.id.iv_first_top_up_back)
	ImageView mIvFirstTopUpBack;

	private static final int SDK_PAY_FLAG = 1;
	private XiRequestParams params;
	private FirstOrderRechargeAdapter adapter;
	private RechargeCardEntity selectItem;
	private String userID;
	private String mPayToken;
	private String mOutTradeNo = "";
	private WXPayResultReceiver mWxPayResultReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_first_order_recharge);
		ButterKnife.bind(this);
		mIvFirstTopUpBack.setOnClickListener(v -> finish());
		// 自填金额时不再对应任何首充项
		userInputMoney.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				tvAccessMoney.setText(String.format(getResources().getString(R.string.money_number), s.toString()));
				if (selectItem != null && !s.toString().equals(selectItem.getPrice())) {
					selectItem = null;
					adapter.setRc_id("-1");
				}
			}
		});
		params = new XiRequestParams(this);
		userID = mMkv.decodeString("userID", "");
		params.addCallBack(this);
		params.payToken(userID);
		params.getFirstOrderList(userID);
	}

	@Override
	public void onRequestFailure(String apiName, Object errorInfo, Object errorObject) {
		ToastUtils.show((String) errorInfo);
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == SDK_PAY_FLAG) {
				String resultStatus = new PayResult((Map<String, String>) msg.obj).getResultStatus();
				if (TextUtils.equals(resultStatus, "9000") || TextUtils.equals(resultStatus, "8000")) {
					ToastUtils.show("支付成功");
					params.basePay(userID, mOutTradeNo, mPayToken);
				} else if (TextUtils.equals(resultStatus, "6001")) {
					ToastUtils.show("取消支付");
				} else {
					ToastUtils.show("支付失败");
				}
			}
		}
	};

	@Override
	public void onRequestSuccess(String apiName, Object result) {
		switch (apiName) {
			case "GetPayToken":
				mPayToken = (String) result;
				break;
			case RequestURL.FIRST_RECHARGE_ONLY:
				List<RechargeCardEntity> list = JSON.parseArray(JSON.toJSONString(result), RechargeCardEntity.class);
				adapter = new FirstOrderRechargeAdapter(this, list, (entity, position) -> select(entity));
				listview_view.setAdapter(adapter);
				if (!list.isEmpty()) {
					select(list.get(0));
				}
				break;
			case "Pay/GetWeiXinRechargeOrder":
				PayEntity weiXinEntity = new Gson().fromJson(JSON.toJSONString(result), PayEntity.class);
				mOutTradeNo = weiXinEntity.getOut_trade_no();
				weixinPay(weiXinEntity);
				break;
			case "Pay/GetAliRechargeOrder":
				AliPayBean aliPayEntity = new Gson().fromJson(JSON.toJSONString(result), AliPayBean.class);
				mOutTradeNo = aliPayEntity.getOut_trade_no();
				zhifubaoPay(aliPayEntity);
				break;
			case RequestURL.CREATE_RECHAR_PAYINFO_ONLY:
				ToastUtils.show("充值成功");
				finish();
				break;
		}
		super.onRequestSuccess(apiName, result);
	}

	private void select(RechargeCardEntity entity) {
		selectItem = entity;
		adapter.setRc_id(entity.getId());
		userInputMoney.setText(entity.getPrice());
	}

	@OnClick({R.id.rec_money_ok, R.id.cb_racharge_wx_pay, R.id.cb_racharge_ali_pay, R.id.rl_wx_pay, R.id.rl_ali_pay})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.cb_racharge_wx_pay:
			case R.id.rl_wx_pay:
				cbAliPay.setChecked(false);
				cbWxPay.setChecked(true);
				break;
			case R.id.cb_racharge_ali_pay:
			case R.id.rl_ali_pay:
				cbWxPay.setChecked(false);
				cbAliPay.setChecked(true);
				break;
			case R.id.rec_money_ok:
				pay();
				break;
		}
	}

	private void pay() {
		String money = userInputMoney.getText().toString().trim();
		double amount;
		try {
			amount = Double.parseDouble(money);
		} catch (NumberFormatException e) {
			amount = 0;
		}
		if (amount <= 0) {
			ToastUtils.show("请输入充值金额");
			return;
		}
		if (!cbWxPay.isChecked() && !cbAliPay.isChecked()) {
			ToastUtils.show("请选择支付方式");
			return;
		}
		if (TextUtils.isEmpty(mPayToken)) {
			ToastUtils.show("网络不稳定,请稍后再试");
			return;
		}
		String formatted = new DecimalFormat("#0.00").format(amount);
		String itemId = selectItem == null ? "" : selectItem.getId();
		params.addCallBack(this);
		if (cbWxPay.isChecked()) {
			params.WeiXinOrder(userID, itemId, "", "", formatted, formatted, mPayToken);
		} else {
			params.GetAiLiOrderStr(userID, itemId, "", "", formatted, formatted, mPayToken);
		}
	}

	private void weixinPay(PayEntity payEntity) {
		LoadingAnimDialog.showLoadingAnimDialog(this);
		mWxPayResultReceiver = new WXPayResultReceiver("1") {
			@Override
			public void onReceive(Context context, Intent intent) {
				LoadingAnimDialog.dismissLoadingAnimDialog();
				switch (intent.getExtras().getInt("payResult")) {
					case 0:
						ToastUtils.show("支付成功");
						params.basePay(userID, mOutTradeNo, mPayToken);
						break;
					case -2:
						ToastUtils.show("支付取消");
						break;
					case -1:
						ToastUtils.show("支付失败");
						break;
				}
				abortBroadcast();
				unregisterReceiver(mWxPayResultReceiver);
				mWxPayResultReceiver = null;
			}
		};
		registerReceiver(mWxPayResultReceiver, new IntentFilter("WXPAYRESULT"));
		PayReq request = new PayReq();
		request.appId = payEntity.getAppid();
		request.partnerId = payEntity.getPartnerid();
		request.prepayId = payEntity.getPrepayid();
		request.packageValue = "Sign=WXPay";
		request.nonceStr = payEntity.getNoncestr();
		request.timeStamp = payEntity.getTimestamp();
		request.sign = payEntity.getSign();
		MainApplication.mWxApi.sendReq(request);
	}

	private void zhifubaoPay(final AliPayBean aliPayBean) {
		// 必须异步调用
		new Thread(() -> {
			Map<String, String> result = new PayTask(FirstOrderRechargeActivity.this).payV2(aliPayBean.getDataInfo(), true);
			Message msg = new Message();
			msg.what = SDK_PAY_FLAG;
			msg.obj = result;
			mHandler.sendMessage(msg);
		}).start();
	}

	@Override
	protected void onDestroy() {
		mHandler.removeCallbacksAndMessages(null);
		if (null != mWxPayResultReceiver) {
			unregisterReceiver(mWxPayResultReceiver);
			mWxPayResultReceiver = null;
		}
		super.onDestroy();
	}
}
