/*
 * Password login screen that also starts QQ and WeChat logins and, when the server replies with
 * success, saves the user's profile to MMKV and opens MainActivity. onCreate registers a local
 * broadcast receiver for the WeChat authorization code and asks for fine location. It also fills
 * the shared mIpAndAddressEntity with an IP and, when location is permitted, an AMap address, and
 * every login request sends that entity's IP and address. Requests go through XiRequestParams with
 * this activity as callback; replies return through onRequestSuccess, which maps the action string
 * to an event number and dispatches on it, or through onRequestFailure. QQ results reach the
 * IUiListener methods after onActivityResult hands them to Tencent.
 */
package com.fenrovio.assistcloudesaa.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.fenrovio.assistcloudesaa.R;
import com.fenrovio.assistcloudesaa.base.BaseActivity;
import com.fenrovio.assistcloudesaa.common.Common;
import com.fenrovio.assistcloudesaa.common.Constant;
import com.fenrovio.assistcloudesaa.config.MainApplication;
import com.fenrovio.assistcloudesaa.entity.IPAndAddressEntity;
import com.fenrovio.assistcloudesaa.entity.QQLoginBean;
import com.fenrovio.assistcloudesaa.entity.UserInfoEntity;
import com.fenrovio.assistcloudesaa.http.XiRequestParams;
import com.fenrovio.assistcloudesaa.utils.LogUtils;
import com.fenrovio.assistcloudesaa.utils.Logger;
import com.fenrovio.assistcloudesaa.utils.SPUtils;
import com.fenrovio.assistcloudesaa.utils.ToastUtils;
import com.fenrovio.assistcloudesaa.utils.Utils;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mmkv.MMKV;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity implements IUiListener {

    @BindView(R.id.login_input_number)
    EditText loginInputNumber;
    @BindView(R.id.login_input_pwd)
    EditText loginInputPwd;
    @BindView(R.id.tv_forget_pwd)
    TextView tvForgetPwd;
    @BindView(R.id.btn_submit)
    ImageView btnSubmit;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.img_weixin)
    ImageView imgWeixin;
    @BindView(R.id.cb_acc_user_file)
    CheckBox checkUserFile;
    @BindView(R.id.tv_acc_user_file)
    TextView tvAccessUserFile;
    private static final String TAG = "LoginActivity";
    private AMapLocationClient mLocationClient = null;
    private AMapLocationListener mLocationListener;
    /**
     * Static, so the instance made by the latest onCreate is the one every LoginActivity instance
     * uses for QQ login.
     */
    private static Tencent mTencent;
    private String mPhoneNum;
    private String mVerificationCode;
    XiRequestParams params;
    /**
     * Filled by Utils.getAddressAndIp and by the AMap listener; login requests read its IP and
     * address at the moment they are sent, so a login started before the lookup ends sends
     * whatever the entity holds then.
     */
    private IPAndAddressEntity mIpAndAddressEntity = new IPAndAddressEntity();
    private MMKV mMkv;
    private UserInfoEntity entity;
    /**
     * Read once in onCreate and used by the QQ login; the phone, WeChat and auth logins read it
     * again from SPUtils each time.
     */
    private String registrationID;
    /**
     * Set by the QQ and WeChat buttons; bindPhoneOpenId uses it to choose the login_type extra.
     */
    private boolean isWechat = false;

    /**
     * Holds the WeChat code being logged in with. Later codes are ignored until a failed reply
     * clears it.
     */
    private String wxLoginCode;

    private MyWeChatLoginBroadcastReceiver weChatLoginBroadcastReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        //腾讯MMKV存储组件
        mMkv = MMKV.mmkvWithID(Constant.MMKV_PREFERENCES, MMKV.SINGLE_PROCESS_MODE);
        mTencent = Tencent.createInstance(Common.QQ_APP_ID, this.getApplicationContext());
        registrationID = SPUtils.getString("registrationID", "");
        if (registrationID == null || registrationID.equals("")) {
            registrationID = "";
        }
        // When the activity is launched from the launcher into a task that already has other
        // activities on top, it finishes at once so the existing task is resumed instead of a
        // second login screen being stacked.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }
        //判断权限
        if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            requestPermissions(new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 1);

        //监听微信登录是否成功，成功过则网络请求
        weChatLoginBroadcastReceiver = new MyWeChatLoginBroadcastReceiver();
        // The same action is given to the constructor and to addAction; a filter holds each action
        // once, so the second call changes nothing.
        IntentFilter loginFilter = new IntentFilter("action_login_register_key");
        loginFilter.addAction("action_login_register_key");
        loginFilter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        LocalBroadcastManager.getInstance(LoginActivity.this).registerReceiver(
                weChatLoginBroadcastReceiver, loginFilter);
        ButterKnife.bind(this);
        params = new XiRequestParams(this);
        // There is no return after finish(), so the location setup below still runs for an already
        // logged-in user while MainActivity opens.
        if (!mMkv.decodeString("userID", "").isEmpty()) {
            //跳转
            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        }

        //再次判断权限，获取网络IP地址
        if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED) {//判断是否有定位权限
            Utils.getAddressAndIp(mIpAndAddressEntity, true);
        } else {
            Utils.getAddressAndIp(mIpAndAddressEntity, false);
            getDetailedAddress();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A grant of the location request made in onCreate starts the detailed address lookup.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && "android.permission.ACCESS_FINE_LOCATION".equals(permissions[0])) {
            getDetailedAddress();
        }
    }

    /**
     * 获取详细的地址信息
     */
    private void getDetailedAddress() {
        // Builds a one-shot, high-accuracy AMap request whose listener writes the found address
        // into mIpAndAddressEntity.
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        AMapLocationClientOption option = new AMapLocationClientOption();
        /**
         * 设置定位场景，目前支持三种场景（签到、出行、运动，默认无場景）
         */
        option.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        // 设置定位模式为Hight_Accuracy，高精度模式。
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置单次定位
        option.setOnceLocation(true);
        // 设置定位定位间隔,单位毫秒,默认为2000ms，最低1000ms。
        option.setInterval(2000);
        //设置是否返回地址信息（默认返回地址信息）
        option.setNeedAddress(true);
        //允许模拟位置
        option.setMockEnable(true);

        // On success the listener joins province, city, district, street and street number with
        // "|": Guangdong, Shenzhen, Nanshan, Keyuan Rd and 10 give
        // "Guangdong|Shenzhen|Nanshan|Keyuan Rd|10".
        mLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                if (amapLocation != null) {
                    if (amapLocation.getErrorCode() == 0) {
                        Log.d("定位---", amapLocation.getAddress());
                        String park1 = amapLocation.getCountry();
                        String park2 = amapLocation.getProvince();
                        String park3 = amapLocation.getCity();
                        String park4 = amapLocation.getDistrict();
                        String park5 = amapLocation.getStreet();
                        String park6 = amapLocation.getStreetNum();
                        String address = "";
                        // A missing province or city gives an empty address; a missing district,
                        // street or number is joined as the text "null".
                        if (park2 == null || park3 == null) {
                            address = "";
                        } else {
                            address = park2 + "|" + park3 + "|" + park4 + "|" + park5 + "|" + park6;
                        }
                        Log.d("LoginActivity", address);
                        mIpAndAddressEntity.setAddress(address);
                    } else {
                        // On an error code the address is only logged, so the entity keeps its
                        // previous address.
                        Logger.e(TAG, "AmapError location Error, ErrCode:" + amapLocation.getErrorCode() + ", errInfo:" + amapLocation.getErrorInfo());
                    }
                }
            }
        };
        //初始化client
        mLocationClient = new AMapLocationClient(this.getApplicationContext());
        mLocationClient.setLocationListener(mLocationListener);
        //设置定位参数
        if (null != mLocationClient) {
            mLocationClient.setLocationOption(option);
            // Stopping before starting means a client that is already running restarts with the
            // new option.
            mLocationClient.stopLocation();
            mLocationClient.startLocation();
        }
    }

    /**
     * One handler serves every clickable view; the ids listed here must match the listeners
     * attached in LoginActivity_ViewBinding.
     */
    @OnClick({R.id.tv_forget_pwd, R.id.tv_code, R.id.img_weixin, R.id.tv_login_fast_register_login,
            R.id.iv_qq_login, R.id.tv_acc_user_file, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //忘记密码
            case R.id.tv_forget_pwd:
                Intent forgetPwdIntent = new Intent(LoginActivity.this, ForgetPwdActivity.class);
                forgetPwdIntent.putExtra("tag", "Login");
                startActivity(forgetPwdIntent);
                break;
            case R.id.btn_submit:
                // 登录
                btnSubmit.setClickable(false);//不可重复点击
                // The checks run in order: empty phone, phone format, empty password, then the
                // agreement box. Each failure shows a toast, makes the button clickable again and
                // returns before any request.
                mPhoneNum = loginInputNumber.getText().toString();
                if (TextUtils.isEmpty(mPhoneNum)) {
                    //手机号码为空
                    ToastUtils.show("请输入您的手机号码");
                    btnSubmit.setClickable(true);
                    return;
                }
                //判断格式
                if (!Common.judgePhoneNums(mPhoneNum)) {
                    ToastUtils.show("手机号码有误，请核对后重新输入");
                    btnSubmit.setClickable(true);
                    return;
                }
                mVerificationCode = loginInputPwd.getText().toString();
                if (TextUtils.isEmpty(mVerificationCode)) {
                    ToastUtils.show("请输入密码");
                    btnSubmit.setClickable(true);
                    return;
                }
                if (!checkUserFile.isChecked()) {
                    ToastUtils.show("请同意用户协议");
                    btnSubmit.setClickable(true);
                    return;
                }
                //这里进行登录操作
                login(mPhoneNum, mVerificationCode, mIpAndAddressEntity.getIp(), mIpAndAddressEntity.getAddress());
                // login() only starts the request, so the button can be clicked again as soon as
                // it returns, before the reply arrives.
                btnSubmit.setClickable(true);
                Log.v(TAG, "onRequestSuccess// phone=1");
                break;
            //验证码登录
            case R.id.tv_code:
                // This screen finishes, so back from the code login screen does not return here.
                startActivity(new Intent(this, LoginCodeActivity.class));
                finish();
                break;
            //快速注册登录
            case R.id.tv_login_fast_register_login:
                startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
                break;
            case R.id.iv_qq_login:
                //qq登录逻辑
                isWechat = false;
                // Clearing isWechat first makes a later "noOpenId" failure open the bind screen
                // with login_type "qq".
                doQQLogin();
                break;
            case R.id.img_weixin:
                //微信登录逻辑
                isWechat = true;
                // Set before the WeChat request so a later "noOpenId" failure binds the phone with
                // login_type "wechat".
                initWeixin();
                break;
            case R.id.tv_acc_user_file://隐私文件
                startActivity(new Intent(this, PrivacyStatementActivity.class));
                break;
        }
    }

    /**
     * Logs out an earlier valid Tencent session first. Results come back to onComplete,
     * onError or onCancel through onActivityResult.
     */
    private void doQQLogin() {
        if (mTencent.isSessionValid()) {
            mTencent.logout(this);
        }
        mTencent.login(this, "all", this);
    }

    /**
     * 初始化微信
     */
    private void initWeixin() {
        //是否安装微信客户端
        if (!MainApplication.mWxApi.isWXAppInstalled()) {
            ToastUtils.show("您还未安装微信客户端");
            return;
        }
        //微信登录
        wxLogin();
    }

    /**
     * 微信登录
     */
    public void wxLogin() {
        // The request goes to the WeChat app through the application's shared API; its code comes
        // back through the local broadcast handled by MyWeChatLoginBroadcastReceiver, not through
        // this method.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "diandi_wx_login";
        MainApplication.mWxApi.sendReq(req);
    }

    /**
     * 微信登录回调
     *
     * @param code 微信授权返回的code
     */
    private void wechatLogin(String code) {
        // Only the first code since the last clear is sent; further broadcasts, with the same or a
        // different code, do nothing until the two-argument onRequestFailure resets wxLoginCode.
        if (wxLoginCode == null) {
            wxLoginCode = code;
            params.addCallBack(LoginActivity.this);
            String registrationID = SPUtils.getString("registrationID", "");
            if (registrationID == null || registrationID.equals("")) {
                registrationID = "";
            }
            params.wechatLogin(code, registrationID, mIpAndAddressEntity.getIp(), mIpAndAddressEntity.getAddress());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * @param phoneNum 手机号
     * @param password 密码
     * @param ip       请求IP
     * @param area     请求地区
     */
    private void login(String phoneNum, String password, String ip, String area) {
        // The loading dialog is hidden again in onRequestSuccess or in the three-argument
        // onRequestFailure.
        showLoadDialog();
        Logger.d(TAG, "login LoginIp = " + ip + "; LoginArea = " + area);
        Log.v("LoginActivity123", "onRequestSuccess// phone=" + phoneNum);
        String registrationID = SPUtils.getString("registrationID", "");
        Log.v("LoginActivity123", "registrationID=" + registrationID);
        if (registrationID == null || registrationID.equals("")) {
            registrationID = "";
        }
        params.addCallBack(LoginActivity.this);
        // The ip and area arguments are only logged; the request reads the same values straight
        // from mIpAndAddressEntity.
        params.LoginRequest(phoneNum, password, registrationID, mIpAndAddressEntity.getIp(), mIpAndAddressEntity.getAddress());
    }

    @Override
    public void onRequestSuccess(String action, Object result) {
        hideLoadDialog();
        // Actions not listed stay at -1 and match no case below; for example "LoginV2" becomes 1
        // and "Account/QQLogin" becomes 5.
        int event = -1;
        switch (action) {
            case "GetToken":
                event = 0;
                break;
            case "LoginV2":
                event = 1;
                break;
            case "WECHAT_LOGIN":
                event = 2;
                break;
            case "WECHAT_PHONE_AUTH_ONLY":
                event = 3;
                break;
            case "WeiXinRegistV2":
                event = 4;
                break;
            case "Account/QQLogin":
                event = 5;
                break;
            default:
                break;
        }
        switch (event) {
            case 0://获取Token
                Log.v(TAG, "geffen/result=" + result);
                break;
            case 1://    登录逻辑
                // finish() only asks for the activity to end, so the rest of this case still runs.
                finish();
                Log.v(TAG, "onRequestSuccess// result=" + result);
                // The result is written to JSON with fastjson and read back with Gson to get a
                // typed UserInfoEntity.
                entity = new Gson().fromJson(JSON.toJSONString(result), UserInfoEntity.class);
                // Starts the token request with the user's id; its reply comes back here as
                // "GetToken" and is only logged.
                GetToken(entity.getData().getF_Id());
                mMkv.encode("userID", entity.getData().getF_Id());
                mMkv.encode("user_phone", entity.getData().getF_Phone());
                mMkv.encode(Common.usertouxiang, entity.getData().getF_HeadUrl());
                mMkv.encode("userName", entity.getData().getF_FullName());
                mMkv.encode(Common.userInfo, JSON.toJSONString(result));
                mMkv.encode("isvip", entity.getData().getF_IsVip());
                mMkv.encode(Common.logonStatus, true);
                Log.v(TAG, "onRequestSuccess// result=" + "101" + entity.getData().getF_Id());
                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                // These flags clear the task, so back from MainActivity cannot return to this
                // screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                break;
            case 2://传递微信登录成功后返回的openid进行登录
                entity = new Gson().fromJson(JSON.toJSONString(result), UserInfoEntity.class);
                mMkv.encode("userID", entity.getData().getF_Id());
                mMkv.encode("user_phone", entity.getData().getF_Phone());
                mMkv.encode(Common.userInfo, JSON.toJSONString(result));
                mMkv.encode("isvip", entity.getData().getF_IsVip());
                mMkv.encode(Common.usertouxiang, entity.getData().getF_HeadUrl());
                mMkv.encode("userName", entity.getData().getF_FullName());
                mMkv.encode(Common.logonStatus, true);
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
            case 3:
                //待授权登录
                weChatAuthSuccessDoLogin();
                break;
            case 4://微信注册
            case 5://QQ登录
                saveLoginState(result);
                break;
        }
        // The base class handling runs after this screen's own handling, so in every case the
        // activity has already asked to finish or started a new request by then.
        super.onRequestSuccess(action, result);
    }

    /**
     * 保存用户信息
     *
     * @param result 登录接口返回的数据
     */
    private void saveLoginState(Object result) {
        // Writes the same MMKV keys as events 1 and 2, so every login path leaves the same stored
        // profile.
        entity = new Gson().fromJson(JSON.toJSONString(result), UserInfoEntity.class);
        mMkv.encode("userID", entity.getData().getF_Id());
        mMkv.encode("user_phone", entity.getData().getF_Phone());
        mMkv.encode(Common.userInfo, JSON.toJSONString(result));
        mMkv.encode("isvip", entity.getData().getF_IsVip());
        mMkv.encode(Common.usertouxiang, entity.getData().getF_HeadUrl());
        mMkv.encode("userName", entity.getData().getF_FullName());
        mMkv.encode(Common.logonStatus, true);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * 微信授权登陆成功后，执行登陆
     */
    private void weChatAuthSuccessDoLogin() {
        showLoadDialog();
        params.addCallBack(LoginActivity.this);
        String registrationID = SPUtils.getString("registrationID", "");
        if (registrationID == null || registrationID.equals("")) {
            registrationID = "";
        }
        params.weChatAuthSuccessDoLogin(registrationID, mPhoneNum, mIpAndAddressEntity.getIp(), mIpAndAddressEntity.getAddress());
    }

    @Override
    public void onComplete(Object o) {
        LogUtils.d(getClass().getSimpleName(), o.toString());
        // The Tencent result is cast to org.json's JSONObject and parsed again with Gson; only its
        // openid and access_token are sent on.
        QQLoginBean qqLoginBean = new Gson().fromJson(((JSONObject) o).toString(), QQLoginBean.class);
        requestQQLogin(qqLoginBean);
    }

    private void requestQQLogin(QQLoginBean qqLoginBean) {
        params.addCallBack(LoginActivity.this);
        // Uses the registrationID field read in onCreate rather than reading SPUtils again.
        params.qqLogin(qqLoginBean.getOpenid(), qqLoginBean.getAccess_token(), registrationID);
    }

    @Override
    public void onError(UiError uiError) {
        LogUtils.d(getClass().getSimpleName(), uiError.toString());

    }

    @Override
    public void onCancel() {
        LogUtils.d(getClass().getSimpleName(), "onCancel");

    }

    @Override
    public void onRequestFailure(String tag, Object msg) {
        // Only the WeChat guard is reset here, so a new WeChat code can be sent; the loading
        // dialog stays as it is.
        wxLoginCode = null;
    }

    @Override
    public void onRequestFailure(String tag, Object msg, Object code) {
        hideLoadDialog();
        // A msg of "noOpenId" sends the user to the bind-phone screen instead of showing a toast;
        // any other msg is cast to String for the toast.
        if (msg.equals("noOpenId")) {
            bindPhoneOpenId();
            return;
        }
        ToastUtils.showLong((String) msg);
    }


    /**
     * 绑定手机号
     */
    private void bindPhoneOpenId() {
        ToastUtils.show("请绑定手机号");
        Intent intent = new Intent(this, OtherLoginBindPhoneActivity.class);
        // The login_type extra tells the bind screen which third-party login was tried last, from
        // the isWechat flag.
        if (isWechat) {
            intent.putExtra("login_type", "wechat");
        } else {
            intent.putExtra("login_type", "qq");
        }
        startActivity(intent);
        finish();
    }

    //登录后需要调用获取Token的方法
    public void GetToken(String phone) {
        Log.v("GetToken", "GetToken// phone=" + phone);
        params.addCallBack(LoginActivity.this);
        // The reply arrives in onRequestSuccess under the "GetToken" action.
        params.TokenRequest(phone);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLocationClient != null) {
            // The listener is removed before the client is stopped and destroyed, so no location
            // callback writes into this activity after it ends.
            mLocationClient.unRegisterLocationListener(mLocationListener);
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        if (weChatLoginBroadcastReceiver != null) {
            // Unregistering here matches the registration in onCreate; after it, WeChat codes
            // broadcast later no longer reach this screen.
            LocalBroadcastManager.getInstance(LoginActivity.this).unregisterReceiver(
                    weChatLoginBroadcastReceiver);
        }
        finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the QQ login result back to Tencent, which calls onComplete, onError or onCancel
        // on this activity.
        Tencent.onActivityResultData(requestCode, resultCode, data, this);
    }

    private class MyWeChatLoginBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reads the authorization code from the "action_login_get_code_result" extra and
            // passes it to wechatLogin, even when that extra is absent and the code is null.
            if (intent != null && intent.getAction() != null && intent.getAction().equals(
                    "action_login_register_key")) {
                /**微信登录成功需要后台登录*/
                String code = intent.getStringExtra("action_login_get_code_result");
                wechatLogin(code);
            }
        }
    }
}
