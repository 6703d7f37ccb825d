/*
 * Shows the crash details that CustomActivityOnCrash put into the launching intent and offers two
 * buttons, one restarting the app and one closing it. Both buttons use the library config read
 * from that same intent.
 */
package com.fenrovio.assistcloudesaa.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.fenrovio.assistcloudesaa.R;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import cat.ereza.customactivityoncrash.config.CaocConfig;

/**
 * 崩溃页：显示错误信息，可重启应用（回到 WelcomeActivity）或关闭应用。运行在崩溃处理的独立进程中，
 * 不依赖 BaseActivity 的初始化。
 */
public class CrashActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crash);
        // The config is read once here and captured by both click listeners, so restart and close
        // act on the settings of this crash.
        CaocConfig config = CustomActivityOnCrash.getConfigFromIntent(getIntent());
        ((TextView) findViewById(R.id.tv_crash_details)).setText(CustomActivityOnCrash.getAllErrorDetailsFromIntent(this, getIntent()));
        findViewById(R.id.btn_crash_restart).setOnClickListener(v -> CustomActivityOnCrash.restartApplication(this, config));
        findViewById(R.id.btn_crash_close).setOnClickListener(v -> CustomActivityOnCrash.closeApplication(this, config));
    }
}
