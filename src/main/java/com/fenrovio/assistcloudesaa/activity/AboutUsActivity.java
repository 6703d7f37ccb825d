/*
 * Displays the about-us screen: after the base class setup it only inflates its layout, with no
 * other logic or state.
 */
package com.fenrovio.assistcloudesaa.activity;

import android.os.Bundle;

import com.fenrovio.assistcloudesaa.R;
import com.fenrovio.assistcloudesaa.base.BaseActivity;

public class AboutUsActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
    }
}
