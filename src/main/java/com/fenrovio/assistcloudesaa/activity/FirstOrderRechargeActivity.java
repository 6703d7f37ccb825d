/*
 * Lets the user top up by picking a first-recharge item or typing an amount, then places a WeChat
 * or Alipay order. onCreate asks for a pay token and the item list, and onRequestSuccess fills the
 * grid and preselects the first item. The amount field holds the price: choosing an item writes
 * its price there, and editing the text away from that price drops the selection. pay() checks the
 * input and the token before sending the order, and PayUtils reports the paid order back through
 * basePay.
 */
package com.fenrovio.assistcloudesaa.activity;

import android.os.Bundle;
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
import com.fenrovio.assistcloudesaa.R;
import com.fenrovio.assistcloudesaa.adapter.FirstOrderRechargeAdapter;
import com.fenrovio.assistcloudesaa.base.BaseActivity;
import com.fenrovio.assistcloudesaa.entity.RechargeCardEntity;
import com.fenrovio.assistcloudesaa.http.RequestURL;
import com.fenrovio.assistcloudesaa.http.XiRequestParams;
import com.fenrovio.assistcloudesaa.utils.PayUtils;
import com.fenrovio.assistcloudesaa.utils.ToastUtils;

import java.text.DecimalFormat;
import java.util.List;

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

	private XiRequestParams params;
	private FirstOrderRechargeAdapter adapter;
	private RechargeCardEntity selectItem;
	private String userID;
	private String mPayToken;
	/**
	 * This is built at field initialisation, before params, userID and mPayToken are assigned. The
	 * lambda reads them only when PayUtils calls it, and by then onCreate has set them.
	 */
	private final PayUtils mPay = new PayUtils(this, (type, outTradeNo) -> params.basePay(userID, outTradeNo, mPayToken));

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
				// Changing the text to a different price, e.g. "30" to "35", clears the item, and
				// the adapter id "-1" leaves no item highlighted. Writing the same price again
				// keeps the selection.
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
				// An empty list leaves nothing selected, so pay() later sends an empty item id.
				if (!list.isEmpty()) {
					select(list.get(0));
				}
				break;
			case RequestURL.CREATE_RECHAR_PAYINFO_ONLY:
				ToastUtils.show("充值成功");
				finish();
				break;
			// Every reply name not matched above is handed to mPay.payOrder; the order requests
			// made in pay() have no case of their own here.
			default:
				mPay.payOrder(apiName, result);
				break;
		}
		super.onRequestSuccess(apiName, result);
	}

	/**
	 * selectItem must be set before setText, because setText fires the watcher, which keeps the
	 * selection only when the new text equals selectItem's price.
	 */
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
		// Empty or non-numeric text parses as 0, so "", "abc" and "0" all stop at the amount toast
		// below.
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
		// Always two decimals, e.g. 12.5 becomes "12.50". The same string goes in as both list
		// price and actual amount, since no discount applies on this screen.
		String formatted = new DecimalFormat("#0.00").format(amount);
		// A typed amount with no matching item is ordered with an empty item id.
		String itemId = selectItem == null ? "" : selectItem.getId();
		params.addCallBack(this);
		if (cbWxPay.isChecked()) {
			params.WeiXinOrder(userID, itemId, "", "", formatted, formatted, mPayToken);
		} else {
			params.GetAiLiOrderStr(userID, itemId, "", "", formatted, formatted, mPayToken);
		}
	}

	@Override
	protected void onDestroy() {
		mPay.release();
		super.onDestroy();
	}
}
