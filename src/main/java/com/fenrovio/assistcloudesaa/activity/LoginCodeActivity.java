/*
 * A phone-number and SMS-code login screen that also offers QQ and WeChat sign-in. onCreate reads
 * the stored registration id, creates the QQ API object and registers a local receiver for the
 * WeChat auth code. It also binds the views and fills mIpAndAddressEntity through
 * Utils.getAddressAndIp, plus a one-shot AMap location when location permission is already held.
 * Clicks validate input and send requests through the shared XiRequestParams, registering this
 * activity as callback first; replies return to onRequestSuccess or onRequestFailure keyed by a
 * request-type string. Each login reply type stores the user fields in MMKV and opens
 * MainActivity, and onDestroy removes the SMS observer, location client and receiver.
 */
package com.fenrovio.assistcloudesaa.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.fenrovio.assistcloudesaa.utils.SPUtils;
import com.fenrovio.assistcloudesaa.utils.SmsObserver;
import com.fenrovio.assistcloudesaa.utils.ToastUtils;
import com.fenrovio.assistcloudesaa.utils.Utils;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mmkv.MMKV;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements IUiListener so the QQ SDK reports onComplete, onError and onCancel here, and
 * PermissionCallbacks so EasyPermissions can route grants to onPermissionsGranted.
 */
public class LoginCodeActivity extends BaseActivity implements IUiListener, EasyPermissions.PermissionCallbacks {

	private static final String TAG = "LoginCodeActivity";

	@BindView(R.id.tie_login_fast_number)
	EditText loginInputNumber;
	@BindView(R.id.tie_login_fast_pwd)
	EditText loginInputPwd;
	@BindView(R.id.tv_login_fast_send_check_code)
	TextView tvForgetCode;
	@BindView(R.id.iv_login_fast_submit)
	ImageView btnSubmit;
	@BindView(R.id.tv_login_fast_pwd_login)
	TextView tvNumbercode;
	@BindView(R.id.tv_login_fast_register_login)
	TextView tvNewRegister;
	@BindView(R.id.img_weixin)
	ImageView imgWeixin;
	@BindView(R.id.iv_qq_login)
	ImageView iv_qq_login;
	@BindView(R.id.cb_acc_user_file)
	CheckBox checkUserFile;
	@BindView(R.id.tv_acc_user_file)
	TextView tvAccessUserFile;

	/**
	 * Sent with code, WeChat, QQ and auth-success logins; onCreate turns a null stored value into
	 * an empty string.
	 */
	private String registrationID;
	private XiRequestParams params;
	private String wechatCode;
	/**
	 * Set by the QQ and WeChat taps; when the server answers "noOpenId", it picks login_type
	 * "wechat" (true) or "qq" (false) for the bind-phone screen.
	 */
	private boolean isWeChatLogin = false;
	private WeChatLoginBroadcastReceiver weChatLoginBroadcastReceiver;
	private SmsObserver mSmsObserver;
	/**
	 * Differs from the location request code (1) used in onCreate, so only a READ_SMS grant
	 * reaches readSms through onPermissionsGranted.
	 */
	private final int REQUEST_SMS_PERMISSION_CODE = 2;
	/**
	 * Static, so it is shared by every instance of this activity and replaced each time onCreate
	 * runs.
	 */
	private static Tencent mTencent;
	private AMapLocationClient mLocationClient = null;
	private AMapLocationListener mLocationListener;
	/**
	 * Utils.getAddressAndIp fills this first, and the AMap callback may later overwrite its
	 * address; login requests read ip and address from it at send time.
	 */
	private IPAndAddressEntity mIpAndAddressEntity = new IPAndAddressEntity();
	/**
	 * Holds the number last read by the send-code or submit button; weChatAuthSuccessDoLogin and
	 * bindWechatPhone send this value rather than re-reading the input field.
	 */
	private String mPhoneNum;
	private MMKV mMkv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login_phone);
		Log.d("", "");

		registrationID = SPUtils.getString("registrationID", "");
		if (registrationID == null || registrationID.equals("")) {
			registrationID = "";
		}
		// 创建QQAPI对象
		mTencent = Tencent.createInstance(Common.QQ_APP_ID, getApplicationContext());
		weChatLoginBroadcastReceiver = new WeChatLoginBroadcastReceiver();
		IntentFilter intentFilter = new IntentFilter("action_login_register_key");
		intentFilter.addAction("action_login_register_key");
		intentFilter.setPriority(1000);
		LocalBroadcastManager.getInstance(this).registerReceiver(weChatLoginBroadcastReceiver, intentFilter);
		// Runs after setContentView, so the binding can find the views of activity_login_phone by
		// id.
		ButterKnife.bind(this);
		params = new XiRequestParams(this);
		// The store that every successful login writes the user id, phone, VIP flag, avatar, name
		// and logon status into.
		mMkv = MMKV.mmkvWithID(Constant.MMKV_PREFERENCES, MMKV.SINGLE_PROCESS_MODE);
		// Request code 1 must match the location branch of onPermissionsGranted;
		// requestPermissions exists only from API 23, hence the SDK check.
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
			}
		}
		//权限未授予的情况
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			// Without permission no location request is made until onPermissionsGranted sees a
			// grant, and until then the address stays whatever getAddressAndIp sets.
			Utils.getAddressAndIp(mIpAndAddressEntity, true);
		} else {
			//权限开启的情况
			Utils.getAddressAndIp(mIpAndAddressEntity, false);
			// Starts a one-shot AMap fix, which may overwrite the address set just before.
			getDetailedAddress();
		}
	}

	/**
	 * 通过高德定位获取详细地址
	 */
	private void getDetailedAddress() {
		LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		// 设定定位相关参数
		AMapLocationClientOption option = new AMapLocationClientOption();
		option.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
		// 使用高精度模式
		option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
		// 设置是否单次定位
		option.setOnceLocation(true);
		// 设置发起请求时间间隔
		option.setInterval(2000);
		//设置是否返回地址信息
		option.setNeedAddress(true);
		//设置是否允许模拟位置
		option.setMockEnable(true);
		mLocationListener = new AMapLocationListener() {
			@Override
			public void onLocationChanged(AMapLocation amapLocation) {
				// Only error code 0 updates the address; on any other code the address from
				// getAddressAndIp stays. With province P, city C, district D, street S and number
				// N the stored address is "P|C|D|S|N". A null province or city stores "" instead,
				// replacing any earlier value.
				if (amapLocation != null) {
					if (amapLocation.getErrorCode() == 0) {
						Log.d("定位---",amapLocation.getAddress());
						String str = null;
						if (amapLocation.getProvince() != null && amapLocation.getCity() != null) {
							str = amapLocation.getProvince() + "|" + amapLocation.getCity() + "|" + amapLocation.getDistrict() + "|" + amapLocation.getStreet() + "|" + amapLocation.getStreetNum();
						} else {
							str = "";
						}
						//显示完整地址
						Log.d(TAG, str);
						mIpAndAddressEntity.setAddress(str);
					} else {
						//显示错误信息ErrCode是错误码，errInfo是错误信息
						Log.e("AmapError", "location Error, ErrCode:"
								+ amapLocation.getErrorCode() + ", errInfo:"
								+ amapLocation.getErrorInfo());
					}
				}
			}
		};
		//设置定位回调监听
		mLocationClient = new AMapLocationClient(getApplicationContext());
		// The listener is set before startLocation, so the first fix is not missed.
		mLocationClient.setLocationListener(mLocationListener);
		// 给定位客户端对象设置定位参数
		if (null != mLocationClient) {
			mLocationClient.setLocationOption(option);
			mLocationClient.stopLocation();
			// 开始定位
			mLocationClient.startLocation();
		}
	}

	/**
	 * Each id listed here must also get a listener in LoginCodeActivity_ViewBinding; the switch
	 * picks the action from the clicked view's id.
	 */
	@OnClick({R.id.tv_login_fast_send_check_code, R.id.iv_login_fast_submit, R.id.tv_login_fast_pwd_login, R.id.tv_login_fast_register_login, R.id.img_weixin, R.id.iv_qq_login, R.id.tv_acc_user_file})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_qq_login:
				isWeChatLogin = false;
				doQQLogin();
				break;
			case R.id.tv_login_fast_send_check_code:    //获取验证码
				// The number must be non-empty and pass Common.judgePhoneNums before a code is
				// requested; each failure shows a toast and returns without starting the timer.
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
				// The code request is sent before asking for READ_SMS with code 2, so the request
				// goes out whether or not the user grants it. A grant leads through
				// onPermissionsGranted to readSms.
				GetMessageCode(mPhoneNum);
				EasyPermissions.requestPermissions(this, "读取短信中的验证码", REQUEST_SMS_PERMISSION_CODE, Manifest.permission.READ_SMS);
				Utils.startTimer(tvForgetCode, getString(R.string.get_verify_code), getString(R.string.get_verify_code_again), 60, 1);
				break;
			case R.id.iv_login_fast_submit: //提交登录
				// Checks run in order: phone non-empty, phone valid, code non-empty, agreement
				// checked. For example, a valid number with an empty code shows "请输入验证码." and no
				// request is sent.
				String pwd = loginInputPwd.getText().toString();
				mPhoneNum = loginInputNumber.getText().toString();
				if (TextUtils.isEmpty(mPhoneNum)) {
					ToastUtils.show("请输入您的手机号码");
					btnSubmit.setClickable(true);
					return;
				}
				if (!Common.judgePhoneNums(mPhoneNum)) {
					ToastUtils.show("手机号码有误，请核对后重新输入！");
					btnSubmit.setClickable(true);
					return;
				}
				if (TextUtils.isEmpty(pwd)) {
					ToastUtils.show("请输入验证码.");
					return;
				}
				if (!checkUserFile.isChecked()) {
					ToastUtils.show("请同意用户协议");
					return;
				}
				// The address sent is whatever mIpAndAddressEntity holds now; if the location fix
				// has not arrived yet, it is the value from getAddressAndIp.
				getFastLogin(mPhoneNum, pwd, mIpAndAddressEntity.getIp(), mIpAndAddressEntity.getAddress());
				break;
			case R.id.tv_acc_user_file:
				Intent intent = new Intent(this, PrivacyStatementActivity.class);
				startActivity(intent);
				break;
			case R.id.tv_login_fast_pwd_login:    //账号登陆
				startActivity(new Intent(this, LoginActivity.class));
				break;
			case R.id.tv_login_fast_register_login:    //注册页
				startActivity(new Intent(this, RegisterActivity.class));
				break;
			case R.id.img_weixin:    //微信登陆
				isWeChatLogin = true;
				weChatLogin();
				break;
		}
	}

	private void doQQLogin() {//QQ登录
		// An earlier valid session is logged out first, so every tap starts a QQ login.
		if (mTencent.isSessionValid()) {
			mTencent.logout(this);
		}
		// Results arrive through onActivityResult, which hands them to the SDK, which then calls
		// this activity's IUiListener methods.
		mTencent.login(this, "all", this);
	}

	/**
	 * {@link EasyPermissions}
	 * EasyPermissions 处理权限回调
	 *
	 * @param requestCode  权限请求的识别码
	 * @param permissions  申请的权限
	 * @param grantResults 授权结果
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// EasyPermissions turns the raw result into calls to onPermissionsGranted or
		// onPermissionsDenied on this activity.
		EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
	}

	@Override
	public void onPermissionsGranted(int requestCode, List<String> perms) {
		// Code 2 starts SMS reading; code 1 refetches the address only if fine location is among
		// the granted permissions.
		if (requestCode == REQUEST_SMS_PERMISSION_CODE) {//自动读取验证码
			readSms();
		} else if (requestCode == 1 && perms.contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
			getDetailedAddress();
		}
	}

	@Override
	public void onPermissionsDenied(int requestCode, List<String> perms) {

	}

	private void bindWechatPhone(String code) {
		// The loading dialog shown here is hidden by onRequestSuccess or onRequestFailure when the
		// reply arrives.
		showLoadDialog();
		params.addCallBack(this);
		params.weChatPhoneAuth(mPhoneNum, code);
	}

	private void weChatLogin() {
		//判断用户是否安装微信
		if (!MainApplication.mWxApi.isWXAppInstalled()) {
			ToastUtils.show("您的设备未安装微信客户端");
		} else {
			//构造Req
			final SendAuth.Req req = new SendAuth.Req();
			// After authorisation, the receiver registered in onCreate takes the code from the
			// action_login_get_code_result extra and passes it to wechatLogin.
			req.scope = "snsapi_userinfo";
			req.state = "wechat_sdk_demo_test";
			//向微信发送请求
			MainApplication.mWxApi.sendReq(req);
		}
	}

	private void wechatLogin(String code) {
		if (wechatCode == null) {
			wechatCode = code;
			// The callback is registered before each request so the reply reaches this activity.
			params.addCallBack(this);
			params.wechatLogin(code, registrationID, mIpAndAddressEntity.getIp(), mIpAndAddressEntity.getAddress());
			wechatCode = null;
		}
	}


	/**
	 * 验证码
	 */
	private void GetMessageCode(String parameter) {
		params.addCallBack(this);
		params.GetMessageCode(parameter, "ToLogin");
	}

	/**
	 * 登录
	 *
	 * @param popString  phone
	 * @param popString2 code
	 */
	private void getFastLogin(String popString, String popString2, String ip, String address) {
		Log.v("LoginActivity", "CodeLogin// phone=" + popString);
		params.addCallBack(this);
		// Sends phone, code and registration id, together with the ip and address held in
		// mIpAndAddressEntity at this moment.
		params.getFastLogin(popString, popString2, registrationID, mIpAndAddressEntity.getIp(), mIpAndAddressEntity.getAddress());
	}


	@Override
	public void onRequestFailure(String requestType, Object failureReturnObj, Object extra) {
		hideLoadDialog();
		// The marker "noOpenId" opens the bind-phone flow; any other failure object is cast to
		// String for the toast, so it must be a String.
		if (failureReturnObj.equals("noOpenId")) {
			bindPhoneOpenId();
		} else {
			ToastUtils.show((String) failureReturnObj);
		}
	}

	/**
	 * 绑定手机号
	 */
	private void bindPhoneOpenId() {
		ToastUtils.show("请绑定手机号");
		Intent intent = new Intent(this, OtherLoginBindPhoneActivity.class);
		intent.putExtra("login_type", isWeChatLogin ? "wechat" : "qq");
		// The activity finishes after starting the bind screen, so Back does not return here.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
		this.finish();
	}


	@Override
	public void onRequestSuccess(String requestType, Object successReturnObj) {
		hideLoadDialog();
		// Replies are dispatched by request-type string; the four login types each store the same
		// seven MMKV entries and open MainActivity.
		switch (requestType) {
			case "CodeLoginV2"://验证码登录
				Log.v("LoginCodeActivity", "CodeLogin// result=" + successReturnObj);
				// The reply object is serialised with fastjson and parsed back with Gson into
				// UserInfoEntity; getData() must be non-null for the fields below.
				UserInfoEntity userEntity = new Gson().fromJson(JSON.toJSONString(successReturnObj), UserInfoEntity.class);
				mMkv.encode("userID", userEntity.getData().getF_Id());
				mMkv.encode("user_phone", userEntity.getData().getF_Phone());
				mMkv.encode(Common.userInfo, JSON.toJSONString(successReturnObj));
				mMkv.encode("isvip", userEntity.getData().getF_IsVip());
				mMkv.encode(Common.usertouxiang, userEntity.getData().getF_HeadUrl());
				mMkv.encode("userName", userEntity.getData().getF_FullName());
				// logonStatus is written last, after all user fields are stored.
				mMkv.encode(Common.logonStatus, true);
				startActivity(new Intent(this, MainActivity.class));
				this.finish();
				break;
			case "Account/QQLogin"://QQ登录
			case "WECHAT_LOGIN"://微信登录
				UserInfoEntity wechatUserEntity = new Gson().fromJson(JSON.toJSONString(successReturnObj), UserInfoEntity.class);
				mMkv.encode("userID", wechatUserEntity.getData().getF_Id());
				mMkv.encode("user_phone", wechatUserEntity.getData().getF_Phone());
				mMkv.encode(Common.userInfo, JSON.toJSONString(successReturnObj));
				mMkv.encode("isvip", wechatUserEntity.getData().getF_IsVip());
				mMkv.encode(Common.usertouxiang, wechatUserEntity.getData().getF_HeadUrl());
				mMkv.encode("userName", wechatUserEntity.getData().getF_FullName());
				mMkv.encode(Common.logonStatus, true);
				startActivity(new Intent(this, MainActivity.class));
				this.finish();
				break;
			case "WECHAT_PHONE_AUTH_ONLY"://微信手机号授权
				// A phone-auth reply opens no screen; it starts a second request whose reply comes
				// back through this method again.
				weChatAuthSuccessDoLogin();
				break;
			case "WeiXinRegistV2"://微信授权成功之后直接登录
				UserInfoEntity userInfoEntity = new Gson().fromJson(JSON.toJSONString(successReturnObj), UserInfoEntity.class);
				mMkv.encode("userID", userInfoEntity.getData().getF_Id());
				mMkv.encode("user_phone", userInfoEntity.getData().getF_Phone());
				mMkv.encode(Common.userInfo, JSON.toJSONString(successReturnObj));
				mMkv.encode("isvip", userInfoEntity.getData().getF_IsVip());
				mMkv.encode(Common.usertouxiang, userInfoEntity.getData().getF_HeadUrl());
				mMkv.encode("userName", userInfoEntity.getData().getF_FullName());
				mMkv.encode(Common.logonStatus, true);
				//登录成功跳转到主页
				startActivity(new Intent(this, MainActivity.class));
				this.finish();
				break;
			case "GetMessageCode":
				// Only logged; the countdown already started when the button was tapped.
				Log.v("LoginActivity", "CodeLogin// result=" + successReturnObj);
				break;

		}
		// Called after the switch, so the base class sees every reply after this activity has
		// handled it.
		super.onRequestSuccess(requestType, successReturnObj);
	}

	/**
	 * 微信授权成功绑定手机号之后直接登录
	 */
	private void weChatAuthSuccessDoLogin() {
		showLoadDialog();
		params.addCallBack(this);
		// Sends the last number read into mPhoneNum along with the registration id and the current
		// ip and address.
		params.weChatAuthSuccessDoLogin(registrationID, mPhoneNum,
				mIpAndAddressEntity.getIp(), mIpAndAddressEntity.getAddress());
	}

	@Override
	public void onComplete(Object response) {
		LogUtils.d(getClass().getSimpleName(), response.toString());
		// The QQ response's string form is parsed as JSON; its openid and access token are sent
		// with the registration id, and the reply comes back through onRequestSuccess or
		// onRequestFailure.
		QQLoginBean qqLoginBean = new Gson().fromJson(response.toString(), QQLoginBean.class);
		params.addCallBack(this);
		params.qqLogin(qqLoginBean.getOpenid(), qqLoginBean.getAccess_token(), registrationID);
	}

	@Override
	public void onError(UiError uiError) {
		// Errors and cancellations are only logged; no toast is shown and no state changes.
		LogUtils.d(getClass().getSimpleName(), uiError.toString());
	}

	@Override
	public void onCancel() {
		LogUtils.d(getClass().getSimpleName(), "onCancel");

	}

	/**
	 * A non-static inner class, so it can call wechatLogin on the activity that registered it.
	 */
	private class WeChatLoginBroadcastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent != null && intent.getAction() != null && intent.getAction().equals("action_login_register_key")) {
				// A missing extra passes null to wechatLogin.
				wechatLogin(intent.getStringExtra("action_login_get_code_result"));
			}
		}
	}

	private void readSms() {
		if (mSmsObserver == null) {
			mSmsObserver = new SmsObserver(this, new Handler(), new SmsObserver.SmsListener() {
				@Override
				public void onResult(String code) {
					// The code found by SmsObserver is put into the code field; the user still
					// taps submit to log in.
					loginInputPwd.setText(code);
				}
			});
		}
		this.getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, mSmsObserver);
	}

	@Override
	protected void onDestroy() {
		// Both registrations are removed and the location client is stopped before
		// super.onDestroy, so no callback reaches a destroyed activity.
		if (mSmsObserver != null) this.getContentResolver().unregisterContentObserver(mSmsObserver);
		// stopLocation then onDestroy releases the AMap client; clearing the field lets later null
		// checks skip it.
		if (mLocationClient != null) {
			mLocationClient.stopLocation();
			mLocationClient.onDestroy();
			mLocationClient = null;
		}
		if (weChatLoginBroadcastReceiver != null) {
			LocalBroadcastManager.getInstance(this).unregisterReceiver(weChatLoginBroadcastReceiver);
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		LoginCodeActivity.this.finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passes the QQ login result to the SDK, which calls onComplete, onError or onCancel on
		// this activity.
		Tencent.onActivityResultData(requestCode, resultCode, data, this);
	}
}
