/*
 * Receives WeChat pay responses and relays them inside the app. onCreate and onNewIntent pass each
 * intent to the SDK, which calls onResp. That method logs the response fields. For type 5
 * responses with error code 0, -1 or -2, it sends an ordered broadcast with action WXPAYRESULT
 * carrying payResult and payResultString, then finishes the activity.
 */
package com.fenrovio.assistcloudesaa.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.fenrovio.assistcloudesaa.R;
import com.fenrovio.assistcloudesaa.common.Common;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{
	
    private IWXAPI api;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.wx_pay_result);
        
    	api = WXAPIFactory.createWXAPI(this, Common.WEIXIN_APP_ID);
        api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	 @Override
	 protected void onDestroy() {
		 super.onDestroy();
	 }
	 
	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
			Log.v(WXPayEntryActivity.class.getSimpleName(),"errStr :"+ resp.errStr);
			Log.v(WXPayEntryActivity.class.getSimpleName(),"openId :" + resp.openId );
			Log.v(WXPayEntryActivity.class.getSimpleName(), "transaction :" + resp.transaction );
			Log.v(WXPayEntryActivity.class.getSimpleName(), "errCode :" + resp.errCode);
			Log.v(WXPayEntryActivity.class.getSimpleName(),"Type :" + resp.getType());
			
			//支付回调
			if (resp.getType() == 5){
		
				  // Codes 0, -1 and -2 are passed on unchanged as payResult; any other code, or
				  // any other response type, sends no broadcast.
				  if(resp.errCode == 0){//支付成功
					  setPayResult(0, resp.errStr);
				  }else if(resp.errCode == -1){//支付失败
					  setPayResult(-1, resp.errStr);
				  }else if(resp.errCode == -2){//支付取消
					  setPayResult(-2, resp.errStr);
				  }
			}
			// Runs for every response, so the result layout stays up only until the SDK calls
			// back.
			finish();
	}

	/**
	 * 支付结果回调
	 * @param payResult
	 * @param payResultString
     */
	private void setPayResult(int payResult, String payResultString){
		api.unregisterApp();
		Intent intentResult = new Intent();
		intentResult.setAction("WXPAYRESULT");
		// setPackage limits delivery to receivers in this app, and the ordered send lets them run
		// one at a time by priority.
		intentResult.setPackage(getPackageName());
		intentResult.putExtra("payResult", payResult);
		intentResult.putExtra("payResultString", payResultString);
		sendOrderedBroadcast(intentResult, null);
	}

}
