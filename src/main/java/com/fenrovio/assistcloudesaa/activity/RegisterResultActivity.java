/*
 * Shown after registration: it takes the phone number and password from the intent extras, and its
 * submit button logs in with them. It fills an IPAndAddressEntity through Utils.getAddressAndIp.
 * When fine location permission is granted, either at start or later through the permission
 * result, it also starts a one-shot AMap location whose listener writes a pipe-joined street
 * address into the same entity. login sends that entity's IP and address, so an address is
 * included only if the location callback ran first. A LoginV2 success requests a token, saves the
 * user data to MMKV and opens MainActivity.
 */
package com.fenrovio.assistcloudesaa.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.core.content.ContextCompat;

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
import com.fenrovio.assistcloudesaa.entity.IPAndAddressEntity;
import com.fenrovio.assistcloudesaa.entity.UserInfoEntity;
import com.fenrovio.assistcloudesaa.http.XiRequestParams;
import com.fenrovio.assistcloudesaa.utils.SPUtils;
import com.fenrovio.assistcloudesaa.utils.ToastUtils;
import com.fenrovio.assistcloudesaa.utils.Utils;
import com.tencent.mmkv.MMKV;

public class RegisterResultActivity extends BaseActivity {
    private static final String TAG = "RegisterResultActivity";

    XiRequestParams params;
    private String mPhoneNumber;
    private String mPwd;
    /**
     * Created only in getDetailedAddress and stays null if permission is never granted; onDestroy
     * checks for that.
     */
    private AMapLocationClient mLocationClient = null;
    private AMapLocationListener mLocationListener;
    /**
     * Created eagerly so that the location listener and login never see null, even before any
     * lookup has finished.
     */
    private IPAndAddressEntity mIpAndAddressEntity = new IPAndAddressEntity();
    /**
     * Declared here, so it hides the mMkv that BaseActivity subclasses otherwise use; onCreate
     * opens it with Constant.MMKV_PREFERENCES in single-process mode.
     */
    private MMKV mMkv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_result);

        Intent tent = getIntent();
        Bundle extras = tent.getExtras();
        // RegisterActivity puts both phoneNumber and Pwd into the extras before it starts this
        // screen.
        mPhoneNumber = extras.getString("phoneNumber");
        mPwd = extras.getString("Pwd");

        // Request code 1 is matched in onRequestPermissionsResult, and the SDK check limits
        // requestPermissions to API 23 and up.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        }

        params = new XiRequestParams(this);
        mMkv = MMKV.mmkvWithID(Constant.MMKV_PREFERENCES, MMKV.SINGLE_PROCESS_MODE);
        InitView();

        // getAddressAndIp gets true when permission is missing and false when it is granted;
        // location starts right away only in the granted branch.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Utils.getAddressAndIp(mIpAndAddressEntity, true);
        } else {
            Utils.getAddressAndIp(mIpAndAddressEntity, false);

            //如果权限已经获得直接去定位
            getDetailedAddress();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first entry is checked because just one permission was requested.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && android.Manifest.permission.ACCESS_FINE_LOCATION.equals(permissions[0])) {
            getDetailedAddress();
        }
    }

    @Override
    protected void onDestroy() {
        // The client is stopped and released only if location was started.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * 定位到详细地址
     */
    private void getDetailedAddress() {
        LocationManager service = (LocationManager) RegisterResultActivity.this.getSystemService(Context.LOCATION_SERVICE);
        AMapLocationClientOption option = new AMapLocationClientOption();
        AMapLocationClientOption.AMapLocationPurpose aMapLocationPurpose = AMapLocationClientOption.AMapLocationPurpose.SignIn;
        option.setLocationPurpose(aMapLocationPurpose);
        AMapLocationClientOption.AMapLocationMode aMapLocationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy;  //高精度模式
        option.setLocationMode(aMapLocationMode);
        //设置是否仅定位一次
        option.setOnceLocation(true);
        //设置定位结果的时间间隔，单位毫秒
        option.setInterval(2000);
        //设置是否返回具体地址信息
        option.setNeedAddress(true);
        //设置是否允许模拟位置
        option.setMockEnable(true);

        mLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                // On a location error nothing is written, so the entity's address is left as it
                // was.
                if (amapLocation != null) {
                    if (amapLocation.getErrorCode() == 0) {
                        Log.d("定位---", amapLocation.getAddress());
                        String country = amapLocation.getCountry();
                        String address;
                        // Any missing part blanks the whole address: a null street number gives an
                        // empty string, while five present parts give
                        // province|city|district|street|number.
                        if (amapLocation.getProvince() == null || amapLocation.getCity() == null || amapLocation.getDistrict() == null || amapLocation.getStreet() == null || amapLocation.getStreetNum() == null) {
                            address = "";
                        } else {
                            address = amapLocation.getProvince() + "|" + amapLocation.getCity() + "|" +
                                    amapLocation.getDistrict() + "|" + amapLocation.getStreet() + "|" + amapLocation.getStreetNum(); //获取省市区
                        }
                        Log.d(TAG, address);
                        mIpAndAddressEntity.setAddress(address);
                    } else {
                        //定位失败
                        Log.e("AmapError", "location Error, ErrCode:" + amapLocation.getErrorCode() + ", errInfo:" + amapLocation.getErrorInfo());
                    }
                }
            }
        };

        mLocationClient = new AMapLocationClient(this.getApplicationContext());
        mLocationClient.setLocationListener(mLocationListener);
        if (null != mLocationClient) {
            mLocationClient.setLocationOption(option);

            //启动定位
            mLocationClient.stopLocation();
            mLocationClient.startLocation();
        }
    }

    private void InitView() {
        Button btn_submit = findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The IP and address are read at click time, so a click before the location
                // callback sends whatever the entity holds at that moment.
                login(mPhoneNumber, mPwd);
            }
        });
    }

    //请求成功 返回方法
    @Override
    public void onRequestSuccess(String RequestType, Object Result) {
        switch (RequestType) {
            case "LoginV2":
                Log.v("LoginActivity", "onRequestSuccess// result=" + Result);
                // The result is turned back into JSON with fastjson and then parsed with Gson into
                // UserInfoEntity.
                UserInfoEntity entity = new Gson().fromJson(JSON.toJSONString(Result), UserInfoEntity.class);
                // The token request goes out before the user data is stored; its reply also
                // arrives in onRequestSuccess, where only LoginV2 has a case.
                GetToken(entity.getData().getF_Id());
                //存 用户信息
                mMkv.encode("userID", entity.getData().getF_Id());
                mMkv.encode("user_phone", entity.getData().getF_Phone());
                mMkv.encode(Common.userInfo, JSON.toJSONString(Result));
                mMkv.encode("isvip", entity.getData().getF_IsVip());
                // Sets the Common.logonStatus flag to true alongside the stored user data.
                mMkv.encode(Common.logonStatus, true);
                Log.v("LoginActivity", "onRequestSuccess// result=101" + entity.getData().getF_Id());
                startActivity(new Intent(RegisterResultActivity.this, MainActivity.class));
                finish();
                break;
            default:
                break;
        }
        super.onRequestSuccess(RequestType, Result);
    }

    @Override
    public void onRequestFailure(String RequestType, Object Result) {
        ToastUtils.show(String.valueOf(Result));
    }

    //调用登入接口
    private void login(String phoneNumber, String pwd) {
        Log.v("LoginActivity123", "onRequestSuccess// phone=" + phoneNumber);
        String registrationId = SPUtils.getString("registrationID", "");
        // A null from SPUtils becomes an empty string, so the login request never carries null.
        if (registrationId == null || registrationId.equals("")) {
            registrationId = "";
        }
        params.addCallBack(this);
        // The IP and address may still be unset when their lookups have not finished.
        params.LoginRequest(phoneNumber, pwd, registrationId, mIpAndAddressEntity.getIp(), mIpAndAddressEntity.getAddress());
    }

    //调用获取token接口
    public void GetToken(String userId) {
        Log.v("GetToken", "GetToken// phone=" + userId);
        params.addCallBack(this);
        // This activity is added as the callback again before the token request is sent.
        params.TokenRequest(userId);
    }
}
