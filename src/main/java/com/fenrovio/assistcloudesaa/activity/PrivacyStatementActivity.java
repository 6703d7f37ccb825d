/*
 * Shows the privacy statement screen by inflating its fixed layout after BaseActivity's own
 * onCreate setup has run.
 */
package com.fenrovio.assistcloudesaa.activity;

import android.os.Bundle;

import com.fenrovio.assistcloudesaa.R;
import com.fenrovio.assistcloudesaa.base.BaseActivity;

/**
 * 隐私声明
 */
public class PrivacyStatementActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_statement);
    }
}
