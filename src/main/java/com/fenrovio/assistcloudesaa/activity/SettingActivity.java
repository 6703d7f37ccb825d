/*
 * Settings screen that opens other screens, checks for an app update and logs the user out.
 * onCreate binds the views, creates one XiRequestParams and shows the installed version name;
 * onViewClicked then sends each tapped row to another activity, to the version check or to the
 * logout confirmation. The version check and the logout both register this activity as the
 * callback before sending, so replies come back through onRequestSuccess and onRequestFailure, and
 * only the "UpSystem" reply is handled. Confirming logout sends the logout request, clears the
 * stored userID and a keyboard preference, opens LoginActivity and finishes the activity stack.
 */
package com.fenrovio.assistcloudesaa.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.fenrovio.assistcloudesaa.R;
import com.fenrovio.assistcloudesaa.base.BaseActivity;
import com.fenrovio.assistcloudesaa.config.ActivityStackManager;
import com.fenrovio.assistcloudesaa.config.AppConfig;
import com.fenrovio.assistcloudesaa.dialog.SimpleDialogView;
import com.fenrovio.assistcloudesaa.dialog.UpdateDialog;
import com.fenrovio.assistcloudesaa.entity.UpdateApk;
import com.fenrovio.assistcloudesaa.http.XiRequestParams;
import com.fenrovio.assistcloudesaa.utils.Logger;
import com.fenrovio.assistcloudesaa.utils.ToastUtils;

public class SettingActivity extends BaseActivity {

    private static final String TAG = "SettingActivity";
    @BindView(R.id.btn_Exitprocedure)
    Button btnExitprocedure;

    @BindView(R.id.lyt_set_area)
    RelativeLayout mLytSetArea;
    @BindView(R.id.lyt_modify_pwd)
    RelativeLayout mLytModifyPwd;
    @BindView(R.id.lyt_user_service_agreement)
    RelativeLayout mLytUserServiceAgreement;
    @BindView(R.id.lyt_about_us)
    RelativeLayout mLytAboutUs;
    @BindView(R.id.lyt_current_version)
    RelativeLayout mLytCurrentVersion;
    @BindView(R.id.tv_current_version)
    TextView mTvCurrentVersion;
    @BindView(R.id.lyt_privacy_statement)
    RelativeLayout mLytPrivacyStatement;


    /**
     * Created once in onCreate and reused by both requests; each request method calls
     * addCallBack(this) on it before sending.
     */
    private XiRequestParams params;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Must follow setContentView, because binding looks up views in the inflated layout; the
        // bound fields stay null until this runs.
        ButterKnife.bind(this);
        params = new XiRequestParams(this);

        // Shows the versionName of the installed package, which is the same value the version
        // check later sends to the server.
        mTvCurrentVersion.setText(getAppInfo());

    }


    /**
     * ButterKnife wires exactly these ids to this method, so a new clickable row needs its id here
     * and a matching case below.
     */
    @OnClick({R.id.btn_Exitprocedure, R.id.lyt_set_area, R.id.lyt_modify_pwd,
            R.id.lyt_user_service_agreement, R.id.lyt_about_us, R.id.lyt_current_version,
            R.id.lyt_privacy_statement})
    public void onViewClicked(View view) {
        // Four rows open their own screen, one row opens the privacy screen, the version row
        // starts a network check, and the exit button only opens a confirmation dialog.
        switch (view.getId()) {
            case R.id.lyt_set_area:
                Intent intent = new Intent(this, SetDistrictActivity.class);
                startActivity(intent);
                break;
            case R.id.lyt_modify_pwd:
                Intent modiIntent = new Intent(this, ModifyPwdActivity.class);
                startActivity(modiIntent);
                break;
            case R.id.lyt_user_service_agreement:
                Intent userIntent = new Intent(this, UserServiceAgreementActivity.class);
                startActivity(userIntent);
                break;
            case R.id.lyt_about_us:
                Intent aboutUsIntent = new Intent(this, AboutUsActivity.class);
                startActivity(aboutUsIntent);
                break;
            case R.id.lyt_current_version:
                GetUpSystem();
                break;
            case R.id.btn_Exitprocedure:
                showDialog();
                break;
            case R.id.lyt_privacy_statement:
                Intent privacyIntent = new Intent(this, PrivacyStatementActivity.class);
                startActivity(privacyIntent);
                break;
        }
    }

    /**
     * Sends the installed version name; the reply arrives in onRequestSuccess under msg
     * "UpSystem".
     */
    private void GetUpSystem() {
        params.addCallBack(this);
        String appInfo = getAppInfo();
        params.GetUpSystem(appInfo);
    }

    /**
     * 退出登录
     */
    private void LoginOut() {
        // Called only from the confirm action in showDialog; a missing userID reads as "" and is
        // sent as-is.
        params.addCallBack(this);
        String userID = mMkv.decodeString("userID", "");
        params.LoginOutRequest(userID);
    }

    /**
     * Reads versionName from PackageManager for this package; any exception is swallowed and null
     * is returned instead.
     */
    private String getAppInfo() {
        try {
            String pkName = this.getPackageName();
            String versionName = this.getPackageManager().getPackageInfo(
                    pkName, 0).versionName;

            return versionName;
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * 成功的请求
     *
     * @param msg
     * @param result
     */
    @Override
    public void onRequestSuccess(String msg, Object result) {


        // Only "UpSystem" has a case; replies with any other msg reach this method and do nothing.
        switch (msg) {
            //最新版本
            case "UpSystem":
                Logger.d(TAG, "result=" + result);
                // The untyped result is written to JSON by fastjson and read back by Gson, turning
                // it into a typed UpdateApk.
                UpdateApk newest = new Gson().fromJson(JSON.toJSONString(result), UpdateApk.class);
                String downLoadPath = newest.getDownLoadPath();
                String ApkVersion = newest.getAPPVersion();
                String ApkVersionName = newest.getAPPVersionName();
                String downLoadSize = newest.getDownLoadSize();
                UpdateApk entity = new Gson().fromJson(JSON.toJSONString(result), UpdateApk.class);
                String md5 = entity.getMD5();

                // A non-empty, all-digit APPVersion is compared numerically with the local version
                // code. For example, a server value of "25" with a local code of 24 shows the
                // update dialog, while a local code of 25 or higher shows the already-newest
                // toast.
                if (!TextUtils.isEmpty(ApkVersion) && TextUtils.isDigitsOnly(ApkVersion)) {
                    long versionCode = AppConfig.getVersionCode();
                    if (versionCode < Long.valueOf(ApkVersion)) {
                        // The dialog receives the name, size, note, download path, MD5 and the
                        // force-update flag from the reply.
                        new XPopup.Builder(this).asCustom(
                                new UpdateDialog(this, ApkVersionName, downLoadSize, entity.getUpdateNote(), downLoadPath,
                                        md5, entity.isIsForceUpDate())).show();
                    } else {
                        ToastUtils.show(R.string.is_already_newest_version);
                    }

                } else {
                    // With no numeric version, the version names are compared by exact string
                    // equality. Any mismatch shows the dialog, including a null server name or a
                    // local name that is newer than the server's.
                    if (!AppConfig.getVersionName().equals(ApkVersionName))
                        new XPopup.Builder(this).asCustom(
                                new UpdateDialog(this, ApkVersionName, downLoadSize, entity.getUpdateNote(), downLoadPath,
                                        md5, entity.isIsForceUpDate())).show();
                    else {
                        ToastUtils.show(R.string.is_already_newest_version);
                    }
                }
                break;

        }
    }

    /**
     * Failures only show result's text as a toast; a null result shows nothing.
     */
    @Override
    public void onRequestFailure(String msg, Object result) {
        if (result != null) {
            ToastUtils.show(result.toString());
        }
    }

    /**
     * 弹出对话框
     */
    private void showDialog() {
        // Opens the confirmation popup; the lambda runs on confirm, and the cancel action is null.
        BasePopupView basePopupView = new XPopup.Builder(this)
                .asCustom(new SimpleDialogView(this, true, () -> {
                    // LoginOut must run before the userID is removed, because it reads that key
                    // from mMkv; in the reverse order it would send an empty id.
                    LoginOut();
                    mMkv.remove("userID");
                    SharedPreferences sp = getSharedPreferences("finals", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.remove("KeyboardScheme");
                    // commit writes synchronously, so the preference is gone before the activities
                    // are finished below.
                    editor.commit();
                    // LoginActivity is started first, then ActivityStackManager is asked to finish
                    // all activities.
                    startActivity(new Intent(SettingActivity.this, LoginActivity.class));
                    ActivityStackManager.getInstance().finishAllActivities();

                }, null, getString(R.string.sure_to_exit),
                        getString(R.string.exit_current_account)));
        basePopupView.show();
    }
}
