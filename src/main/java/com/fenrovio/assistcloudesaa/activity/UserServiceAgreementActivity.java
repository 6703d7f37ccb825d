/*
 * Shows the user service agreement from a fixed layout, with no logic beyond setting the content
 * view.
 */
package com.fenrovio.assistcloudesaa.activity;

import android.os.Bundle;

import com.fenrovio.assistcloudesaa.R;
import com.fenrovio.assistcloudesaa.base.BaseActivity;

public class UserServiceAgreementActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_service_agreement);
    }
}
