/*
 * Shows the layout for binding a WeChat login, inheriting all setup from BaseActivity and adding
 * no logic of its own.
 */
package com.fenrovio.assistcloudesaa.activity;

import android.os.Bundle;

import com.fenrovio.assistcloudesaa.R;
import com.fenrovio.assistcloudesaa.base.BaseActivity;

public class WeChatLoginBindAuthActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_we_chat_login_bind_auth);
    }
}
