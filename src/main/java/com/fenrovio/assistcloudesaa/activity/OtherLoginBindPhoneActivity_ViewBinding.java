/*
 * ButterKnife binding for OtherLoginBindPhoneActivity. It finds the two input fields, the
 * send-code text and the submit image under a root view, type-checks them and assigns them to the
 * activity's fields. Clicks on the last two are routed to onViewClicked through debouncing
 * listeners. unbind clears the fields and listeners and works only once.
 */
package com.fenrovio.assistcloudesaa.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrovio.assistcloudesaa.R;

public class OtherLoginBindPhoneActivity_ViewBinding implements Unbinder {
    private OtherLoginBindPhoneActivity target;

    private View view7f09038c;
    private View view7f09014c;

    public OtherLoginBindPhoneActivity_ViewBinding(OtherLoginBindPhoneActivity target) {
        // Binds against the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public OtherLoginBindPhoneActivity_ViewBinding(final OtherLoginBindPhoneActivity target, View source) {
        this.target = target;

        View view;
        target.loginInputNumber = Utils.findRequiredViewAsType(source, R.id.tie_login_bind_number, "field 'loginInputNumber'", EditText.class);
        target.loginInputPwd = Utils.findRequiredViewAsType(source, R.id.tie_login_bind_pwd, "field 'loginInputPwd'", EditText.class);
        // Fetched first as a plain View because it serves both as a field and as a click target;
        // castView then checks its type.
        view = Utils.findRequiredView(source, R.id.tv_login_bind_send_check_code, "field 'tvForgetCode' and method 'onViewClicked'");
        target.tvForgetCode = Utils.castView(view, R.id.tv_login_bind_send_check_code, "field 'tvForgetCode'", TextView.class);
        view7f09038c = view;
        // The debouncing listener drops a second click delivered before the first has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_login_bind_submit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(view, R.id.iv_login_bind_submit, "field 'btnSubmit'", ImageView.class);
        view7f09014c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        OtherLoginBindPhoneActivity target = this.target;
        // A second unbind throws instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loginInputNumber = null;
        target.loginInputPwd = null;
        target.tvForgetCode = null;
        target.btnSubmit = null;

        // Removing the listeners drops the views' references to the activity.
        view7f09038c.setOnClickListener(null);
        view7f09038c = null;
        view7f09014c.setOnClickListener(null);
        view7f09014c = null;
    }
}
