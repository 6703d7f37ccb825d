/*
 * Starts a WeChat or Alipay payment from an order reply and turns the outcome into a toast,
 * calling OnPaid only on success. payOrder stores the order number in mOutTradeNo and picks the
 * channel; WeChat results arrive through a WXPAYRESULT broadcast caught by a receiver registered
 * per payment, and Alipay results come back from a worker thread as a message to the main-thread
 * Handler. mOutTradeNo is shared by both paths and read when the result arrives, so a second order
 * started before the first result overwrites it.
 */
package com.fenrovio.assistcloudesaa.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.fenrovio.assistcloudesaa.config.MainApplication;
import com.fenrovio.assistcloudesaa.dialog.LoadingAnimDialog;
import com.fenrovio.assistcloudesaa.entity.AliPayBean;
import com.fenrovio.assistcloudesaa.entity.PayEntity;
import com.fenrovio.assistcloudesaa.entity.PayResult;
import com.fenrovio.assistcloudesaa.receiver.WXPayResultReceiver;
import com.google.gson.Gson;
import com.tencent.mm.sdk.modelpay.PayReq;

import java.util.Map;

/**
 * 购买包卡、充值、首充共用的微信、支付宝支付：下单的回复拉起支付，结果以提示告知，支付成功时回调 OnPaid（支付方式 1 微信，2 支付宝，及订单号）。
 * 所在界面销毁时调用 release()。
 */
public class PayUtils {
	/**
	 * Pay type codes passed to OnPaid and to the WeChat receiver.
	 */
	public static final String PAY_WX = "1";
	public static final String PAY_ALI = "2";
	private static final int SDK_PAY_FLAG = 1;

	public interface OnPaid {
		void onPaid(String payType, String outTradeNo);
	}

	private final Activity activity;
	private final OnPaid onPaid;
	private WXPayResultReceiver mWxPayResultReceiver;
	private String mOutTradeNo = "";

	/**
	 * Runs on the main looper, so toasts and OnPaid happen on the UI thread even though PayTask
	 * returns on a worker thread.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == SDK_PAY_FLAG) {
				String resultStatus = new PayResult((Map<String, String>) msg.obj).getResultStatus();
				// Statuses 9000 and 8000 both take the paid branch and call OnPaid; 6001 shows a
				// cancel toast; any other status, including null, counts as failure.
				if (TextUtils.equals(resultStatus, "9000") || TextUtils.equals(resultStatus, "8000")) {
					ToastUtils.show("支付成功");
					onPaid.onPaid(PAY_ALI, mOutTradeNo);
				} else if (TextUtils.equals(resultStatus, "6001")) {
					ToastUtils.show("取消支付");
				} else {
					ToastUtils.show("支付失败");
				}
			}
		}
	};

	public PayUtils(Activity activity, OnPaid onPaid) {
		this.activity = activity;
		this.onPaid = onPaid;
	}

	/**
	 * 充值下单（微信、支付宝）的回复：记下订单号并拉起支付；其它回复不理会
	 */
	public void payOrder(String apiName, Object result) {
		switch (apiName) {
			case "Pay/GetWeiXinRechargeOrder":
				// The reply object is serialized back to JSON with fastjson and read into the
				// entity with Gson, so result only needs fields that match the entity's.
				PayEntity weiXinEntity = new Gson().fromJson(JSON.toJSONString(result), PayEntity.class);
				mOutTradeNo = weiXinEntity.getOut_trade_no();
				weixinPay(weiXinEntity);
				break;
			case "Pay/GetAliRechargeOrder":
				AliPayBean aliPayEntity = new Gson().fromJson(JSON.toJSONString(result), AliPayBean.class);
				mOutTradeNo = aliPayEntity.getOut_trade_no();
				zhifubaoPay(aliPayEntity);
				break;
		}
	}

	private void weixinPay(PayEntity payEntity) {
		LoadingAnimDialog.showLoadingAnimDialog(activity);
		// Drops a receiver still waiting from an earlier WeChat payment, so only one is registered
		// and the old one cannot fire for the new order.
		if (null != mWxPayResultReceiver) {
			activity.unregisterReceiver(mWxPayResultReceiver);
			mWxPayResultReceiver = null;
		}
		mWxPayResultReceiver = new WXPayResultReceiver(PAY_WX) {
			@Override
			public void onReceive(Context context, Intent intent) {
				LoadingAnimDialog.dismissLoadingAnimDialog();
				// Values 0, -2 and -1 match the sender's paid, cancelled and failed codes; any
				// other value shows no toast but still ends the broadcast and unregisters.
				switch (intent.getExtras().getInt("payResult")) {
					case 0:
						ToastUtils.show("支付成功");
						onPaid.onPaid(PAY_WX, mOutTradeNo);
						break;
					case -2:
						ToastUtils.show("支付取消");
						break;
					case -1:
						ToastUtils.show("支付失败");
						break;
				}
				// abortBroadcast stops the ordered broadcast from reaching other receivers;
				// unregistering and clearing the field here keeps release and the next payment
				// from unregistering it a second time, which would throw.
				abortBroadcast();
				activity.unregisterReceiver(mWxPayResultReceiver);
				mWxPayResultReceiver = null;
			}
		};
		// Registered before sendReq, so the result broadcast cannot arrive while no receiver is
		// listening.
		activity.registerReceiver(mWxPayResultReceiver, new IntentFilter("WXPAYRESULT"));
		PayReq request = new PayReq();
		request.appId = payEntity.getAppid();
		request.partnerId = payEntity.getPartnerid();
		request.prepayId = payEntity.getPrepayid();
		// Fixed package value for app payments; the other fields come straight from the server's
		// signed order.
		request.packageValue = "Sign=WXPay";
		request.nonceStr = payEntity.getNoncestr();
		request.timeStamp = payEntity.getTimestamp();
		request.sign = payEntity.getSign();
		MainApplication.mWxApi.sendReq(request);
	}

	private void zhifubaoPay(final AliPayBean aliPayBean) {
		// 必须异步调用
		new Thread(() -> {
			// payV2 blocks until the user leaves the Alipay screen, so it cannot run on the main
			// thread.
			Map<String, String> result = new PayTask(activity).payV2(aliPayBean.getDataInfo(), true);
			Message msg = new Message();
			msg.what = SDK_PAY_FLAG;
			msg.obj = result;
			mHandler.sendMessage(msg);
		}).start();
	}

	/**
	 * Removes any Alipay result message still queued and unregisters a pending WeChat receiver, so
	 * the Activity does not keep it registered after it is gone.
	 */
	public void release() {
		mHandler.removeCallbacksAndMessages(null);
		if (null != mWxPayResultReceiver) {
			activity.unregisterReceiver(mWxPayResultReceiver);
			mWxPayResultReceiver = null;
		}
	}
}
