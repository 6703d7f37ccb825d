/*
 * Registration screen. The submit button checks the phone number, SMS code, password and agreement
 * checkbox in order and then asks XiRequestParams to register. The forget-password text view
 * checks only the phone number and then requests an SMS code. Replies come back through
 * onRequestSuccess, keyed by a request-type string. A code reply starts a timer on that text view.
 * A registration reply stores the returned user id and phone number, opens RegisterResultActivity
 * with the phone number and password, and closes this screen. The phone number and password stay
 * in fields because the reply handler reads them later.
 */
package com.fenrovio.assistcloudesaa.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.internal.LinkedTreeMap;
import com.fenrovio.assistcloudesaa.R;
import com.fenrovio.assistcloudesaa.base.BaseActivity;
import com.fenrovio.assistcloudesaa.common.Common;
import com.fenrovio.assistcloudesaa.http.XiRequestParams;
import com.fenrovio.assistcloudesaa.utils.SPUtils;
import com.fenrovio.assistcloudesaa.utils.ToastUtils;
import com.fenrovio.assistcloudesaa.utils.Utils;

import java.util.Map;

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.login_input_number)
    EditText loginInputNumber;
    @BindView(R.id.login_input_code)
    EditText loginInputCode;
    @BindView(R.id.tv_forget_pwd)
    TextView tvForgetPwd;
    @BindView(R.id.login_input_pwd)
    EditText loginInputPwd;
    @BindView(R.id.btn_submit)
    ImageView btnSubmit;
    private String InputCode = "";  //短信验证码
    private String InInputPwd = ""; //登录密码
    private XiRequestParams params;
    private int time = 59;  //初始值
    private String loginInputYqm = "";//登录邀请人 暂时没用
    /**
     * Set at click time and read again in onRequestSuccess, which stores it and forwards it.
     */
    private String mPhoneNum;
    @BindView(R.id.cb_acc_user_file)
    CheckBox checkUserFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        // A single params object serves both requests, and this activity is added as its callback
        // before each call.
        params = new XiRequestParams(this);
    }

    @OnClick({R.id.btn_submit, R.id.tv_acc_user_file, R.id.tv_forget_pwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                mPhoneNum = loginInputNumber.getText().toString();
                if (TextUtils.isEmpty(mPhoneNum)) {
                    ToastUtils.show("请输入您的手机号码");
                    // Only the phone checks make the submit button clickable again; the later
                    // checks return without touching it.
                    btnSubmit.setClickable(true);
                    return;
                }

                if (!Common.judgePhoneNums(mPhoneNum)) {
                    ToastUtils.show("手机号码有误，请核对后重新输入");
                    btnSubmit.setClickable(true);
                    return;
                }
                InputCode = loginInputCode.getText().toString();
                InInputPwd = loginInputPwd.getText().toString();
                // Checks run in order and stop at the first failure, each showing its own toast.
                if (InputCode.isEmpty()) {
                    ToastUtils.show("请输入验证码");
                    return;
                }
                // Only a minimum length is enforced, so a 7-character code passes as well as a
                // 6-character one.
                if (InputCode.length() < 6) {
                    ToastUtils.show("验证码输入不对");
                    return;
                }
                if (InInputPwd.isEmpty()) {
                    ToastUtils.show("密码不能为空");
                    return;
                }
                if (InInputPwd.length() < 6) {
                    ToastUtils.show("密码长度小于6位 请重新输入");
                    return;
                }
                if (!checkUserFile.isChecked()) {
                    ToastUtils.show("请同意用户协议");
                    return;
                }
                //调用注册方法
                Register(mPhoneNum, InputCode, InInputPwd, loginInputYqm);
                break;

            // This branch requests an SMS code with the purpose ToReg; it does not reset a
            // password.
            case R.id.tv_forget_pwd:
                mPhoneNum = loginInputNumber.getText().toString();
                if (TextUtils.isEmpty(mPhoneNum)) {
                    ToastUtils.show("请输入您的手机号码");
                    btnSubmit.setClickable(true);
                    return;
                }
                if (!Common.judgePhoneNums(mPhoneNum)) {
                    ToastUtils.show("手机号码有误，请核对后重新输入");
                    btnSubmit.setClickable(true);
                    return;
                }
                GetMessageCode(mPhoneNum);
                break;

            case R.id.tv_acc_user_file:
                startActivity(new Intent(RegisterActivity.this, PrivacyStatementActivity.class));
                break;
        }
    }

    //获取手机验证码
    private void GetMessageCode(String phoneNum) {
        Log.v("MessageCode", "MessageCode_phone" + phoneNum);
        params.addCallBack(this);
        // The reply is handled in onRequestSuccess under the type GetMessageCode.
        params.GetMessageCode(phoneNum, "ToReg");
    }

    //用户注册
    private void Register(String PhoneNum, String InputCode, String InputPass, String Yqm) {
        String registrationId = SPUtils.getString("registrationID", "");
        // A null from SPUtils becomes an empty string, so the request never carries null.
        if (registrationId == null || registrationId.equals("")) {
            registrationId = "";
        }

        Log.v("MessageCode", "Register" + PhoneNum + "---" + registrationId);
        params.addCallBack(this);
        // The argument order differs from this method's own: the password comes before the SMS
        // code.
        params.Register(PhoneNum, InputPass, InputCode, Yqm, registrationId);
    }

    @Override
    public void onRequestSuccess(String RequestType, Object Result) {
        switch (RequestType) {
            case "GetMessageCode":
                //开启倒计时
                Utils.startTimer(tvForgetPwd, getString(R.string.get_verify_code), getString(R.string.get_verify_code_again), 60, 1);
                break;
            case "Register":
                // The result is cast to a Gson LinkedTreeMap, and its userid value is stored as
                // text under userID, the key that RedeemCodeActivity reads.
                Map<String, Object> map = (LinkedTreeMap<String, Object>) Result;
                String userId = map.get("userid").toString();
                mMkv.encode("userID", userId);
                mMkv.encode("user_phone", mPhoneNum);

                Bundle bundle = new Bundle();
                bundle.putString("phoneNumber", mPhoneNum);
                // The password the user typed is forwarded as is, so RegisterResultActivity can
                // log in without asking for it again.
                bundle.putString("Pwd", InInputPwd);
                Intent intent = new Intent();
                intent.putExtras(bundle);
                intent.setClass(this, RegisterResultActivity.class);
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }
        // The base class handler runs after the switch for every request type, including after
        // finish().
        super.onRequestSuccess(RequestType, Result);
    }

    @Override
    public void onRequestFailure(String RequestType, Object Result) {
        // A failure from either request is shown as a toast of the result's text.
        ToastUtils.show(Result.toString());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
