/*
 * Lets a user redeem a code in two steps: a button click checks that the entered text is not
 * empty, then getOffsetCode posts the user id, the code and a code type to a lookup endpoint and
 * shows the returned redeem value in a confirm dialog. Confirming that dialog calls useRedeemCode,
 * which posts the user id and code to a second endpoint and closes the screen on success. Each
 * request signs its parameters with an MD5 CheckToken built from the same fields it sends, plus a
 * fixed suffix. The user id is read once in onCreate and shared by both requests.
 */
package com.fenrovio.assistcloudesaa.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.fenrovio.assistcloudesaa.R;
import com.fenrovio.assistcloudesaa.base.BaseActivity;
import com.fenrovio.assistcloudesaa.dialog.SimpleDialogView;
import com.fenrovio.assistcloudesaa.entity.BaseEntity;
import com.fenrovio.assistcloudesaa.entity.RedeemCodeInfoEntity;
import com.fenrovio.assistcloudesaa.http.OkHttpCallback;
import com.fenrovio.assistcloudesaa.http.OkHttpUtils;
import com.fenrovio.assistcloudesaa.utils.Logger;
import com.fenrovio.assistcloudesaa.utils.ToastUtils;
import com.fenrovio.assistcloudesaa.utils.Utils;

import java.util.HashMap;

public class RedeemCodeActivity extends BaseActivity {

    private static final String TAG = "RedeemCodeActivity";

    @BindView(R.id.edt_redeem_code)
    EditText mEdtRedeemCode;

    @BindView(R.id.btn_redeen_code)
    Button mBtnRedeenCode;

    /**
     * Loaded in onCreate and sent as is by both requests.
     */
    private String mUserId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redeem_code);

        ButterKnife.bind(this);
        // Defaults to an empty string, so UId is never null, even for a user with no stored
        // userID.
        mUserId = mMkv.decodeString("userID", "");
    }

    @OnClick({R.id.btn_redeen_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_redeen_code:
                String redeemCode = mEdtRedeemCode.getText().toString();
                // TextUtils.isEmpty rejects only null or zero-length text, so a code of spaces
                // still reaches the server.
                if (TextUtils.isEmpty(redeemCode)) {
                    new XPopup.Builder(this)
                            .asCustom(new SimpleDialogView(this, false, null, null,
                                    "兑换码不可为空", getString(R.string.system_notice)))
                            .show();
                    // Leaves the switch without sending any request.
                    break;
                }

                getOffsetCode(redeemCode);
                break;
        }
    }

    /**
     * 输入兑换后，获取兑换信息
     *
     * @param redeemCode 兑换码
     */
    private void getOffsetCode(String redeemCode) {
        // The same value is put in the map and folded into the token, so the two must stay equal.
        String codeType = "1";

        HashMap<String, String> map = new HashMap<>();
        map.put("UId", mUserId);
        map.put("RedeemCode", redeemCode);
        map.put("codeType", codeType);
        // Fields are joined with no separators: user id 42 and code AB give 42AB1 followed by the
        // suffix.
        String str = mUserId + redeemCode + codeType + "<CHECK_TOKEN_SALT>";
        String checkToken = Utils.getMD5(str);
        map.put("CheckToken", checkToken);

        Logger.d(TAG, "getOffsetCode mUserId = " + mUserId
                + "; checkToken = " + checkToken + "; redeemCode = " + redeemCode);
        OkHttpUtils.getInstance().requestPost("https://api.redeem-service.example/Buy/GetOffsetCode", map,
                new OkHttpCallback<RedeemCodeInfoEntity>() {
                    @Override
                    public void onRequestSuccess(RedeemCodeInfoEntity entity) {
                        // Only the first entry of the returned data list is used.
                        RedeemCodeInfoEntity.DataBean data = entity.getData().get(0);
                        // Casting to int drops any fraction, so a redeem value of 9.8 is shown as
                        // 9.
                        String msgFmt = getString(R.string.exchange_notice, (int) data.getRedeemValue());
                        Logger.d(TAG, "onRequestSuccess GET_OFFSET_CODE msg = " + msgFmt);
                        // The confirm action runs useRedeemCode, which reads the code again from
                        // the edit text instead of receiving it from this call.
                        new XPopup.Builder(RedeemCodeActivity.this)
                                .asCustom(new SimpleDialogView(RedeemCodeActivity.this,
                                        true, () -> useRedeemCode(), null, msgFmt,
                                        getString(R.string.system_notice), null,
                                        getString(R.string.exchange)))
                                .show();
                    }

                    @Override
                    public void onRequestFailure(String message) {
                        new XPopup.Builder(RedeemCodeActivity.this)
                                .asCustom(new SimpleDialogView(RedeemCodeActivity.this,
                                        false, null, null, message,
                                        getString(R.string.system_notice)))
                                .show();
                    }
                }, RedeemCodeInfoEntity.class);
    }

    /**
     * 使用兑换码
     */
    public void useRedeemCode() {
        HashMap<String, String> map = new HashMap<>();
        String redeemCode = mEdtRedeemCode.getText().toString();
        // Unlike the lookup token, this one leaves out the code type, matching the absence of
        // codeType in this map.
        String str = mUserId + redeemCode + "<CHECK_TOKEN_SALT>";
        String checkToken = Utils.getMD5(str);
        map.put("UId", mUserId);
        map.put("RedeemCode", redeemCode);
        map.put("CheckToken", checkToken);

        Logger.d(TAG, "useRedeemCode mUserId = " + mUserId
                + "; checkToken = " + checkToken + "; redeemCode = " + redeemCode);
        OkHttpUtils.getInstance().requestPost("https://api.redeem-service.example/Buy/UseRedeemCode",
                map, new OkHttpCallback<BaseEntity>() {
                    @Override
                    public void onRequestSuccess(BaseEntity entity) {
                        ToastUtils.show(entity.getMessage());
                        // The server's message is shown as a toast and the screen closes only on
                        // success; failures keep it open with a dialog.
                        finish();
                    }

                    @Override
                    public void onRequestFailure(String message) {
                        new XPopup.Builder(RedeemCodeActivity.this)
                                .asCustom(new SimpleDialogView(RedeemCodeActivity.this,
                                        false, null, null, message,
                                        getString(R.string.system_notice)))
                                .show();
                    }
                }, BaseEntity.class);
    }

}
