/*
 * Displays the article detail screen by setting its static layout after BaseActivity's onCreate;
 * this class reads no intent extras and binds no views itself.
 */
package com.fenrovio.assistcloudesaa.activity;

import android.os.Bundle;

import com.fenrovio.assistcloudesaa.R;
import com.fenrovio.assistcloudesaa.base.BaseActivity;

/**
 * 文章信息详情
 */
public class PublishMessageDetailActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_publish_message_detail);
    }
}
