/*
 * Resets a password through phone verification. onCreate fills in the phone field from user-center
 * data. The code button requests an SMS code and starts a 60-second countdown on itself. Submit
 * sends the phone number, the code and the password. Replies arrive in onRequestSuccess keyed by
 * method name; a successful reset closes the screen, and only reset failures are shown to the
 * user.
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

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.fenrovio.assistcloudesaa.R;
import com.fenrovio.assistcloudesaa.base.BaseActivity;
import com.fenrovio.assistcloudesaa.entity.UserEntity;
import com.fenrovio.assistcloudesaa.http.XiRequestParams;
import com.fenrovio.assistcloudesaa.utils.ToastUtils;
import com.fenrovio.assistcloudesaa.utils.Utils;

public class ModifyPwdActivity extends BaseActivity {
    @BindView(R.id.edt_phone_num)
    EditText mEdtPhoneNum;
    @BindView(R.id.edt_verfy_code)
    EditText mEdtVerfyCode;
    @BindView(R.id.btn_get_verigy_code)
    Button mBtnGetVerigyCode;
    @BindView(R.id.edt_pwd)
    EditText mEdtPwd;
    @BindView(R.id.btn_submit_modify_pwd)
    Button mBtnSubmitModifyPwd;

    private XiRequestParams mParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_pwd);
        ButterKnife.bind(this);
        String userId = mMkv.decodeString("userID", "");
        mParams = new XiRequestParams(this);
        // The callback is registered before the request so that the GetUcenterData reply reaches
        // onRequestSuccess.
        mParams.addCallBack(this);
        mParams.GetUcenterData(userId);
    }

    @OnClick({R.id.btn_submit_modify_pwd, R.id.btn_get_verigy_code})
    public void onClick(View view) {
        switch (view.getId()) {
            // Checks the phone, then the code, then the password. The first empty field shows a
            // toast and leaves the switch through break, so no request is sent.
            case R.id.btn_submit_modify_pwd:
                String phone = mEdtPhoneNum.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show("请输入手机号");
                    break;
                }
                String phoneCode = mEdtVerfyCode.getText().toString();
                if (TextUtils.isEmpty(phoneCode)) {
                    ToastUtils.show("请输入验证码");
                    break;
                }
                String password = mEdtPwd.getText().toString();
                if (TextUtils.isEmpty(password)) {
                    ToastUtils.show("请输入密码");
                    break;
                }
                mParams.addCallBack(this);
                // The single password field is sent twice, as both the new password and its
                // confirmation.
                mParams.ResetPassword(phone, phoneCode, password, password);
                break;
            case R.id.btn_get_verigy_code:
                String phoneNum = mEdtPhoneNum.getText().toString();
                if (TextUtils.isEmpty(phoneNum)) {
                    ToastUtils.show("请输入手机号");
                    break;
                }
                mParams.addCallBack(this);
                mParams.GetMessageCode(phoneNum, "ToFindPwd");
                // The countdown starts as soon as the code request is sent, without waiting for
                // its reply.
                Utils.startTimer(mBtnGetVerigyCode, "获取验证码", "重新获取", 60, 1);
                break;

        }
    }

    @Override
    public void onRequestSuccess(String method, Object result) {
        switch (method) {
            case "ResetPassword":
                ToastUtils.show("重置成功");
                finish();
                break;
            case "GetUcenterData":
                // Serializes the result with fastjson and reads it back with Gson to get a
                // UserEntity, of which only the phone number is used.
                UserEntity entity = new Gson().fromJson(JSON.toJSONString(result), UserEntity.class);
                mEdtPhoneNum.setText(entity.getF_Phone());
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestFailure(String method, Object result) {
        // Failures of any other method, such as GetUcenterData or GetMessageCode, produce no
        // message to the user.
        switch (method) {
            case "ResetPassword":
                ToastUtils.show(result.toString());
                break;
        }
    }
}
