/*
 * Shows the welcome layout and, 1000 milliseconds later, opens LoginActivity through
 * BaseActivity's startActivityFinish. It has no other logic.
 */
package com.fenrovio.assistcloudesaa.activity;

import android.os.Bundle;

import com.fenrovio.assistcloudesaa.R;
import com.fenrovio.assistcloudesaa.base.BaseActivity;

/**
 * 启动页：崩溃后重启时打开，短暂显示后转到登录页（登录页再按 userID 转到首页）。
 */
public class WelcomeActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        postDelayed(() -> startActivityFinish(LoginActivity.class), 1000);
    }
}
