/*
 * Links a phone number to a WeChat or QQ sign-in. The user requests an SMS code and then submits
 * it; once the server confirms the pairing, the screen sends a login request with the push
 * registration ID, phone, IP and address. onCreate reads the login type from the intent and hands
 * mIpAndAddressEntity to Utils.getAddressAndIp; when fine location is held, it also starts a
 * one-shot AMap fix that writes a pipe-joined address into that entity. All requests share one
 * XiRequestParams, and its replies are dispatched by method name in onRequestSuccess, which
 * finally stores the profile in MMKV and opens MainActivity.
 */
package com.fenrovio.assistcloudesaa.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.fenrovio.assistcloudesaa.R;
import com.fenrovio.assistcloudesaa.base.BaseActivity;
import com.fenrovio.assistcloudesaa.common.Common;
import com.fenrovio.assistcloudesaa.entity.IPAndAddressEntity;
import com.fenrovio.assistcloudesaa.entity.UserInfoEntity;
import com.fenrovio.assistcloudesaa.http.XiRequestParams;
import com.fenrovio.assistcloudesaa.utils.SPUtils;
import com.fenrovio.assistcloudesaa.utils.ToastUtils;
import com.fenrovio.assistcloudesaa.utils.Utils;

public class OtherLoginBindPhoneActivity extends BaseActivity {


    @BindView(R.id.tie_login_bind_number)
    EditText loginInputNumber;
    @BindView(R.id.tie_login_bind_pwd)
    EditText loginInputPwd;
    @BindView(R.id.tv_login_bind_send_check_code)
    TextView tvForgetCode;
    @BindView(R.id.iv_login_bind_submit)
    ImageView btnSubmit;



    private XiRequestParams params;
    /**
     * Seconds left on the resend countdown. The first displayed value is 59; the field is reset to
     * 59 once the countdown reaches zero.
     */
    private int time = 59;
    private Unbinder unbinder;


    /**
     * Created on the main thread in onCreate and used only for countdown ticks; onDestroy clears
     * its pending ticks.
     */
    private Handler handler;
    private UserInfoEntity entity;//保存用户信息实体类


    private String mPhoneNum;


    /**
     * Intent extra key. Its value is compared with the literal "wechat", so any other value, or a
     * missing extra, takes the QQ path.
     */
    public static final String LOGIN_TYPE="login_type";

    public static final String TYPE_WECHAT="wechat";
    public static final String TYPE_QQ="qq";
    private boolean isWechatLogin=false;




    /**
     * Push registration ID sent with both login calls; onCreate normalises it to an empty string
     * so it is never null.
     */
    private String registrationID;

    /**
     * Filled asynchronously by the IP lookup and the location callback, and read when a login
     * request is built, so the request carries whatever values have arrived by then.
     */
    private  IPAndAddressEntity mIpAndAddressEntity=new IPAndAddressEntity();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_login_bind_phone);
        unbinder = ButterKnife.bind(this);
        handler=new Handler();

       registrationID=SPUtils.getString("registrationID","");
        // A null or empty stored value both end up as "".
        if(registrationID==null||registrationID.equals("")){
            registrationID="";

        }

        // Fetching the extra before calling equals avoids calling equals on null when the extra is
        // absent.
        if(getIntent()!=null&&getIntent().getStringExtra(LOGIN_TYPE)!=null){
            isWechatLogin=getIntent().getStringExtra(LOGIN_TYPE).equals("wechat");
        }



        // Request code 1 is matched in onRequestPermissionsResult. Runtime requests exist only
        // from API 23, hence the version check.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            }
        }
        params = new XiRequestParams(OtherLoginBindPhoneActivity.this);



        // The permission request above answers asynchronously, so this check sees the state from
        // before any prompt. The AMap lookup runs here only when permission was already held;
        // a later grant starts it from onRequestPermissionsResult.
        if(ContextCompat.checkSelfPermission(this,Manifest.permission.ACCESS_FINE_LOCATION)!=PackageManager
                .PERMISSION_GRANTED) {
            Utils.getAddressAndIp(mIpAndAddressEntity,true);
        }else{

            Utils.getAddressAndIp(mIpAndAddressEntity,false);
            getDetailedAddress();



        }






    }








    /**
     * Kept as fields so onDestroy can stop and destroy the client after the callback fires.
     */
    private AMapLocationListener mLocationListener;
    private AMapLocationClient mLocationClient = null;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array occurs when the request is interrupted, so length is checked
        // before indexing. A denial leaves the address unset.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && Manifest.permission.ACCESS_FINE_LOCATION.equals(permissions[0])) {
            getDetailedAddress();
        }
    }

    /**
     * Builds a single-fix, high-accuracy AMap request that asks for reverse-geocoded address data,
     * and starts it; the only output is the address written into mIpAndAddressEntity by the
     * listener.
     */
    private void getDetailedAddress() {
        LocationManager mLocationManager= (LocationManager)getSystemService(Context.LOCATION_SERVICE);


        //声明AMapLocationClientOption对象
        AMapLocationClientOption mLocationOption =new AMapLocationClientOption();
        mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        //高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Single fix, so the client stops after delivering one result.
        mLocationOption.setOnceLocation(true);//单次定位
        mLocationOption.setInterval(2000);
        // 设置是否返回地址信息
        mLocationOption.setNeedAddress(true);
        mLocationOption.setMockEnable(true);


//声明定位回调监听器
        mLocationListener =  new AMapLocationListener(){

            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                if (amapLocation != null) {
                    if (amapLocation.getErrorCode() == 0) {
                        Log.d("定位---", amapLocation.getAddress());


                        // With province P, city C, district D, street S and number N, this yields
                        // "P|C|D|S|N". If province or city is null, the address is set to "".
                        String Location = amapLocation.getProvince() == null || amapLocation.getCity() == null
                                ? "" : amapLocation.getProvince() + "|" + amapLocation.getCity()+ "|"+ amapLocation.getDistrict() + "|" + amapLocation.getStreet() + "|" + amapLocation.getStreetNum();
                        Log.d("Location----",Location);
                        mIpAndAddressEntity.setAddress(Location);


                    } else {
                        //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息。
                        Log.e("AmapError", "location Error, ErrCode:"
                                + amapLocation.getErrorCode() + ", errInfo:"
                                + amapLocation.getErrorInfo());
                    }

                }
            }
        };
        //初始化定位
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);

        //给定位客户端对象设置定位参数
        if (mLocationClient != null) {
            // Stopping before starting resets any request already running on this client.
            mLocationClient.setLocationOption(mLocationOption);
            //停止定位
            mLocationClient.stopLocation();
            //启动定位

            mLocationClient.startLocation();
        }


    }


    /**
     * The send-code view validates the phone number, requests an SMS code and locks itself for the
     * countdown. The submit view validates the phone number and code, then sends the pairing
     * request.
     */
    @OnClick({R.id.tv_login_bind_send_check_code, R.id.iv_login_bind_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.tv_login_bind_send_check_code:


                mPhoneNum = loginInputNumber.getText().toString();


                if (TextUtils.isEmpty(mPhoneNum)) {
                    ToastUtils.show("请输入您的手机号码");
                    btnSubmit.setClickable(true);
                    return;


                }
                // Common.judgePhoneNums decides whether the number is well formed; rejected
                // numbers stop here with a toast.
                boolean result = Common.judgePhoneNums(mPhoneNum);
                if (!result) {
                    ToastUtils.show("手机号码有误，请核对后重新输入");
                    btnSubmit.setClickable(true);
                    return;
                }
                GetMessageCode(mPhoneNum);
                // The countdown starts as soon as the request is issued, not on its success, so
                // the view locks even if sending fails.
                countdown();
                break;
            case R.id.iv_login_bind_submit:


                String code=loginInputPwd.getText().toString();
                mPhoneNum= loginInputNumber.getText().toString();



                if(TextUtils.isEmpty(mPhoneNum)){
                    ToastUtils.show("请输入您的手机号码");
                    btnSubmit.setClickable(true);
                    return;


                }
                result=Common.judgePhoneNums(mPhoneNum);
                if(!result){
                    ToastUtils.show("手机号码有误，请核对后重新输入！");
                    btnSubmit.setClickable(true);
                    return;

                }
                // The code is checked only for emptiness; its correctness is decided by the server
                // reply.
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.show("请输入验证码.");
                    return;
                }

                bindWechatPhone(code);
                break;


        }
    }

    /**
     * Sends the phone and code for pairing in both the WeChat and QQ flows. The reply arrives in
     * onRequestSuccess, where isWechatLogin picks the follow-up login.
     */
    private void bindWechatPhone(String code) {
        showLoadDialog();
        params.addCallBack(this);

        params.weChatPhoneAuth(mPhoneNum,code);
    }

    @Override
    public void onRequestFailure(String methodName, Object errorMsg, Object failTag) {
        hideLoadDialog();

        ToastUtils.show((String) errorMsg);


    }


    /**
     * "ToLogin" is the purpose tag sent with the code request. No loading dialog is shown for it.
     */
    private void GetMessageCode(String phone) {

        params.addCallBack(this);
        params.GetMessageCode(phone, "ToLogin");

    }

    /**
     * 倒计时
     */
    private void countdown() {
        // Each call shows the current value and schedules one tick about 999 ms later; the tick
        // decrements and calls countdown again. From 59 the label reads 59 S, 58 S … 0 S, and the
        // next tick shows 再次获取, resets time to 59 and re-enables the view.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (time > 0) {
                    time--;
                    countdown();
                    tvForgetCode.setClickable(false);
                } else {
                    tvForgetCode.setText("再次获取");
                    time = 59;
                    tvForgetCode.setClickable(true);
                }
            }
        }, 999);
        tvForgetCode.setText(String.format("%s S", time));
        tvForgetCode.setClickable(false);

    }

    @Override
    public void onRequestSuccess(String methodName, Object result) {
        hideLoadDialog();

        switch (methodName){
            case "GetMessageCode":
                Log.v("LoginActivity", "CodeLogin// result="+result);

                break;

            case "Account/QQRegist":
            case "WECHAT_LOGIN":
            case "WeiXinRegistV2":
                start(result);
                break;

            case "WECHAT_PHONE_AUTH_ONLY":
                // Chooses the login call that follows a confirmed phone pairing.
                if(isWechatLogin){
                    weChatAuthSuccessDoLogin();
                }else{
                    qqLoginSuccessDoLogin();
                }



                break;


        }
        super.onRequestSuccess(methodName, result);
    }

    private void qqLoginSuccessDoLogin() {
        params.addCallBack(this);

        params.qqAuthSuccessDoLogin(registrationID,mPhoneNum,mIpAndAddressEntity.getIp(),mIpAndAddressEntity.getAddress());
    }

    /**
     * Re-serialises the reply with fastjson and parses it with Gson into UserInfoEntity, then
     * stores id, phone, raw JSON, VIP flag, avatar and name in MMKV. logonStatus marks the user as
     * signed in. finish removes this screen, so back does not return to it.
     */
    private void start(Object data) {


        entity = new Gson().fromJson(JSON.toJSONString(data), UserInfoEntity.class);
        mMkv.encode("userID", entity.getData().getF_Id());

        mMkv.encode("user_phone", entity.getData().getF_Phone());
        mMkv.encode(Common.userInfo, JSON.toJSONString(data));
        mMkv.encode("isvip", entity.getData().getF_IsVip());
        mMkv.encode(Common.usertouxiang,entity.getData().getF_HeadUrl());
        mMkv.encode("userName",entity.getData().getF_FullName());
        mMkv.encode(Common.logonStatus, true); //用于区别是否有登录

        Intent intent = new Intent(OtherLoginBindPhoneActivity.this, MainActivity.class);
        startActivity(intent);
        finish();


    }

    private void weChatAuthSuccessDoLogin() {

        // The dialog is shown again here because onRequestSuccess hid it just before dispatching
        // to this method.
        showLoadDialog();
        params.addCallBack(this);

        params.weChatAuthSuccessDoLogin(registrationID,mPhoneNum,mIpAndAddressEntity.getIp(),mIpAndAddressEntity.getAddress());
    }


    @Override
    protected void onDestroy() {

        // Dropping pending ticks stops the countdown from touching views after they are unbound
        // below.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }

        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }


}
