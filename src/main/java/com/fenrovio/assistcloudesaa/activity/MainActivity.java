/*
 * Sets up the home screen as a tab strip over three fragment pages and asks the server for the
 * latest version on creation. When the reply reports a newer build, it shows UpdateDialog and
 * keeps the popup so other screens can ask whether it is showing.
 */
package com.fenrovio.assistcloudesaa.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.fenrovio.assistcloudesaa.R;
import com.fenrovio.assistcloudesaa.adapter.MainPagerAdapter;
import com.fenrovio.assistcloudesaa.base.BaseActivity;
import com.fenrovio.assistcloudesaa.base.BaseFragment;
import com.fenrovio.assistcloudesaa.config.AppConfig;
import com.fenrovio.assistcloudesaa.dialog.UpdateDialog;
import com.fenrovio.assistcloudesaa.entity.UpdateApk;
import com.fenrovio.assistcloudesaa.http.XiRequestParams;
import com.fenrovio.assistcloudesaa.utils.Logger;

import java.util.ArrayList;

/**
 * 主页：首页、视频、我的 三个标签页（MainPagerAdapter），启动时检查新版本，
 * 服务器版本更新时弹出 UpdateDialog。
 */
public class MainActivity extends BaseActivity {

    private static final String TAG = "MainActivity";

    /**
     * Stays null until a newer version is found; isUpgradeDialogShow reads it.
     */
    private BasePopupView mUpdateDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ViewPager viewPager = findViewById(R.id.vp_main);
        TabLayout tabLayout = findViewById(R.id.tl_main);

        ArrayList<BaseFragment> fragments = new ArrayList<>();
        fragments.add(new HomeActivity());
        fragments.add(new VideoActivity());
        fragments.add(UserActivity.newInstance());
        // Titles are matched to fragments by position, so both collections must keep the same
        // order and length.
        String[] titles = {"首页", "视频", "我的"};
        viewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), fragments, titles));
        tabLayout.setupWithViewPager(viewPager);

        //检查新版本
        XiRequestParams params = new XiRequestParams(this);
        params.addCallBack(this);
        params.GetUpSystem(AppConfig.getVersionName());
    }

    /**
     * 升级弹窗是否正在显示（首页据此不再弹首充广告）
     */
    public boolean isUpgradeDialogShow() {
        return mUpdateDialog != null && mUpdateDialog.isShow();
    }

    @Override
    public void onRequestSuccess(String msg, Object result) {
        if ("UpSystem".equals(msg)) {
            Logger.d(TAG, "UpSystem result=" + result);
            // The reply is first turned into JSON with fastjson and then parsed into UpdateApk
            // with Gson.
            UpdateApk newest = new Gson().fromJson(JSON.toJSONString(result), UpdateApk.class);
            String version = newest.getAPPVersion();
            // A purely numeric APPVersion is compared as a version code, e.g. server "105" against
            // local 104 is newer. Otherwise any difference in version name counts as newer, even
            // an older name.
            boolean newer = !TextUtils.isEmpty(version) && TextUtils.isDigitsOnly(version)
                    ? AppConfig.getVersionCode() < Long.parseLong(version)
                    : !AppConfig.getVersionName().equals(newest.getAPPVersionName());
            if (newer) {
                // The dialog receives name, size, notes, download path, MD5 and force flag
                // straight from the reply.
                mUpdateDialog = new XPopup.Builder(this).asCustom(
                        new UpdateDialog(this, newest.getAPPVersionName(), newest.getDownLoadSize(), newest.getUpdateNote(),
                                newest.getDownLoadPath(), newest.getMD5(), newest.isIsForceUpDate())).show();
            }
        }
    }
}
