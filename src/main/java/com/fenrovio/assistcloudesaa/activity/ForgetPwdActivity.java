/*
 * Resets a forgotten password by phone number. A click on tv_forget_pwd checks the phone number
 * and requests a verification code. A click on btn_submit checks the phone, code, new password and
 * confirmation in that order, stops with a toast at the first failure, and otherwise sends a reset
 * request. Both requests go through one XiRequestParams with this activity registered as callback.
 * Results return to onRequestSuccess or onRequestFailure keyed by request name: a code request
 * starts the timer on tv_forget_pwd, and a successful reset closes the screen.
 */
package com.fenrovio.assistcloudesaa.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrovio.assistcloudesaa.R;
import com.fenrovio.assistcloudesaa.base.BaseActivity;
import com.fenrovio.assistcloudesaa.common.Common;
import com.fenrovio.assistcloudesaa.http.XiRequestParams;
import com.fenrovio.assistcloudesaa.utils.ToastUtils;
import com.fenrovio.assistcloudesaa.utils.Utils;

public class ForgetPwdActivity extends BaseActivity {


    @BindView(R.id.login_input_number)
    EditText loginInputNumber;
    @BindView(R.id.btn_submit)
    ImageView btnSubmit;
    @BindView(R.id.login_input_pwd)
    EditText login_input_pwd;
    @BindView(R.id.login_confirm_pwd)
    EditText login_confirm_pwd;
    @BindView(R.id.tv_forget_pwd)
    TextView tv_forget_pwd;
    @BindView(R.id.login_input_code)
    EditText login_input_code;
    /**
     * Re-read from the phone field on each submit or code click, so a stale value is never sent.
     */
    private String mPhoneNum;//手机号
    private XiRequestParams params;
    private String InputCode="";
    private String InInputPwd="";
    private String ConfirmPwd="";
    private String tag="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_backpwd_inputnumber);
        ButterKnife.bind(this);
        // Created after binding. Both request helpers use it, so no click can send anything before
        // onCreate has run.
        params = new XiRequestParams(this);
    }

    @OnClick({ R.id.btn_submit,R.id.login_input_pwd,R.id.login_input_number,R.id.tv_forget_pwd,R.id.login_input_code,R.id.login_confirm_pwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The input fields are bound to this handler, but their clicks do nothing. Only submit
            // and the code link act.
            case R.id.login_input_pwd:
                break;
            case R.id.btn_submit:
                mPhoneNum = loginInputNumber.getText().toString();
                if (TextUtils.isEmpty(mPhoneNum)) {
                    ToastUtils.show("请输入您的手机号码");
                    btnSubmit.setClickable(true);
                    return ;
                }
                if (!Common.judgePhoneNums(mPhoneNum)) {
                    ToastUtils.show("手机号码有误，请核对后重新输入");
                    btnSubmit.setClickable(true);
                    return ;
                }
                InputCode=login_input_code.getText().toString();
                InInputPwd=login_input_pwd.getText().toString();
                ConfirmPwd=login_confirm_pwd.getText().toString();
                if (InputCode.isEmpty()){
                    ToastUtils.show("请输入验证码");
                    return ;
                }
                // Length checks only reject short input. A five-character code such as "12345"
                // stops here, while any code of six or more characters goes on.
                if (InputCode.length()<6){
                    ToastUtils.show("验证码输入不对");
                    return ;
                }
                if (InInputPwd.isEmpty()){
                    ToastUtils.show("请输入密码");
                    return ;
                }
                // The password must be at least six characters, and the confirmation below has the
                // same rule.
                if (InInputPwd.length()<6){
                    ToastUtils.show("密码长度小于6位 请重新输入");
                    return ;
                }
                if (ConfirmPwd.isEmpty()){
                    ToastUtils.show("请确认密码");
                    return ;
                }if (ConfirmPwd.length()<6){
                    ToastUtils.show("新密码长度小于6位 请重新输入");
                    return ;
                }
                // Both entries have already passed the six-character check, so "abc123" and
                // "abc124" reach this point and are rejected only because they differ.
                if (!TextUtils.equals(InInputPwd,ConfirmPwd)){
                    ToastUtils.show("两次输入密码不一致");
                    return ;
                }
                // The confirmation is sent together with the password even though the local
                // equality check has already passed.
                BackPwdCode(mPhoneNum,InputCode,InInputPwd,ConfirmPwd);
                break;

            case R.id.tv_forget_pwd:
                mPhoneNum = loginInputNumber.getText().toString();
                if (TextUtils.isEmpty(mPhoneNum)) {
                    ToastUtils.show("请输入您的手机号码");
                    return ;
                }
                if (!Common.judgePhoneNums(mPhoneNum)) {
                    ToastUtils.show("手机号码有误，请核对后重新输入");
                    return ;
                }
                GetMessageCode(mPhoneNum);
                break;
        }
    }
    @Override
    public void onRequestFailure(String params, Object o) {
        ToastUtils.show(o.toString());
    }

    /**
     * 请求成功
     *
     * @param params 请求方法名
     * @param o      承载数据
     */
    @Override
    public void onRequestSuccess(String params, Object o) {
        super.onRequestSuccess(params, o);
        // The labels must match the request names that XiRequestParams reports back. Any other
        // name falls through and does nothing.
        switch (params) {
            case "GetMessageCode":
                // Hands tv_forget_pwd, both verify-code strings, 60 and 1 to Utils.startTimer once
                // the code request succeeds.
                Utils.startTimer(tv_forget_pwd, getString(R.string.get_verify_code), getString(R.string.get_verify_code_again), 60, 1);
                break;
            case "ResetPassword":
                ToastUtils.show("重置成功");
                finish();
                break;
        }
    }

    private void BackPwdCode(String phoneNum,String code,String password,String password_Confirm) {
        // Registers this activity before each request so the result is routed back to the two
        // handlers above.
        params.addCallBack(this);
        params.ResetPassword(phoneNum,code,password,password_Confirm);

    }
    private void GetMessageCode(String mPhoneNum) {
        params.addCallBack(this);
        params.GetMessageCode(mPhoneNum, "ToFindPwd");
    }
}
