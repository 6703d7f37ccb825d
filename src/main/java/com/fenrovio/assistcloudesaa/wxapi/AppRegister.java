/*
 * Whenever any broadcast reaches this receiver, it creates a WeChat SDK API handle for
 * Common.WEIXIN_APP_ID and registers that app id with WeChat, ignoring the intent's contents.
 */
package com.fenrovio.assistcloudesaa.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenrovio.assistcloudesaa.common.Common;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        IWXAPI mWeixinAPI = WXAPIFactory.createWXAPI(context, Common.WEIXIN_APP_ID);
        mWeixinAPI.registerApp(Common.WEIXIN_APP_ID);
    }
}
