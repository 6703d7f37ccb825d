/*
 * Receives WeChat SDK callbacks for login and share requests and turns them into app events.
 * onCreate, onNewIntent and onActivityResult hand each incoming intent to the SDK, which calls
 * back onReq or onResp. A successful login sends the auth code to listeners in this process
 * through a local broadcast. Share results and cancellations only show a toast, and login, share,
 * denial and cancel results all finish the activity.
 */
package com.fenrovio.assistcloudesaa.wxapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSON;
import com.fenrovio.assistcloudesaa.base.BaseActivity;
import com.fenrovio.assistcloudesaa.common.Common;
import com.fenrovio.assistcloudesaa.http.XiRequestParams;
import com.fenrovio.assistcloudesaa.utils.LogUtils;
import com.fenrovio.assistcloudesaa.utils.ToastUtils;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    private static final String TAG = "WXEntryActivity";
    /**
     * 登录微信结果广播
     */
    public static final String ACTION_LOGIN_REGISTER_KEY = "action_login_register_key";
    /**
     * Extra key under which the login broadcast carries the auth code string; receivers registered
     * for ACTION_LOGIN_REGISTER_KEY read it with getStringExtra.
     */
    public static final String ACTION_LOGIN_GET_CODE_RESULT = "action_login_get_code_result";
    /**
     * Compared against baseResp.getType() in onResp to tell a login response (1) from a share
     * response (2).
     */
    private static final int RETURN_MSG_TYPE_LOGIN = 1; //登录
    private static final int RETURN_MSG_TYPE_SHARE = 2; //分享
    private IWXAPI api;
    private Context mContext;
    private XiRequestParams xiRequestParams;
    private boolean isFirstResult =false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        xiRequestParams = new XiRequestParams(this);

        api = WXAPIFactory.createWXAPI(this, Common.WEIXIN_APP_ID, true);


        api.registerApp(Common.WEIXIN_APP_ID);
        try {
            // handleIntent returns false for an intent the SDK does not recognise, and the
            // activity then closes at once; an exception thrown here is only printed and leaves
            // the activity open.
            if(!api.handleIntent(getIntent(), this))
            {
                LogUtils.d("微信----", "参数不合法，未被SDK处理，退出");
                finish();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes a returned result intent to the same SDK dispatch that onCreate uses.
        api.handleIntent(data, this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() in step with the newest intent; finish then runs whether or
        // not onResp already finished the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {
        LogUtils.d("baseReq:", JSON.toJSONString(baseReq));
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only a successful login sets this flag. A repeated login callback broadcasts the code
        // only once; cancel and share results are not guarded.
        if(isFirstResult){//只处理第一次回调结果
            return;
        }
        // Stays empty when a denied or cancelled response is neither login nor share, so the toast
        // below then shows an empty string.
        String result = "";
        int type = baseResp.getType();
        LogUtils.d(getClass().getSimpleName(), baseResp.toString());
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK: //成功
                if (type == RETURN_MSG_TYPE_LOGIN) { //登录成功
                    // The cast relies on every type-1 response being a SendAuth.Resp.
                    String code = ((SendAuth.Resp)baseResp).code;
                    Log.i(TAG, "auth code received");
                    Intent intent = new Intent();
                    intent.setAction(ACTION_LOGIN_REGISTER_KEY);
                    intent.putExtra(ACTION_LOGIN_GET_CODE_RESULT, code);
                    // Delivered only to receivers registered through LocalBroadcastManager in this
                    // process.
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                    isFirstResult = true;
                    finish();

                } else if (type == RETURN_MSG_TYPE_SHARE) { //分享成功
                    ToastUtils.show("微信分享成功");
                    finish();
                }
                break;
            // A denied login shows two toasts in turn: the denial message, then the login-cancel
            // message from the case below.
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                ToastUtils.show("拒绝授权微信登录");
                // falls through to the cancel message
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                if (type == RETURN_MSG_TYPE_LOGIN) {
                    result = "取消了微信登录";
                } else if (type == RETURN_MSG_TYPE_SHARE) {
                    result = "取消了微信分享";
                }
                ToastUtils.show(result);
                finish();
                break;
            // Other error codes show nothing and leave the activity open unless onNewIntent
            // finishes it.
            default:
                break;

        }
    }


}
