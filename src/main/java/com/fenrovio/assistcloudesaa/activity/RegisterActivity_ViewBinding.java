/*
 * Binds RegisterActivity's views from a root view. The phone, code and password fields and the
 * agreement checkbox are stored on the activity. The forget-password text view, the submit image
 * and the agreement text view all send clicks to onViewClicked through debouncing listeners. The
 * agreement text view is bound only for its click and gets no field. unbind reverses all of this
 * by nulling the activity's fields and detaching the three listeners, and it may be called once.
 */
package com.fenrovio.assistcloudesaa.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrovio.assistcloudesaa.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * The three clickable views are kept so that unbind can remove their listeners.
   */
  private View view7f0801a2;

  private View view7f080443;

  private View view7f080200;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // The window's decor view is the lookup root; every required lookup fails if the layout lacks
    // its id.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.loginInputNumber = Utils.findRequiredViewAsType(source, R.id.login_input_number, "field 'loginInputNumber'", EditText.class);
    target.loginInputCode = Utils.findRequiredViewAsType(source, R.id.login_input_code, "field 'loginInputCode'", EditText.class);
    // The view is found once and then used both as the tvForgetPwd field and as a click source.
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'tvForgetPwd' and method 'onViewClicked'");
    target.tvForgetPwd = Utils.castView(view, R.id.tv_forget_pwd, "field 'tvForgetPwd'", TextView.class);
    view7f0801a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loginInputPwd = Utils.findRequiredViewAsType(source, R.id.login_input_pwd, "field 'loginInputPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", ImageView.class);
    view7f080443 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.checkUserFile = Utils.findRequiredViewAsType(source, R.id.cb_acc_user_file, "field 'checkUserFile'", CheckBox.class);
    // This view gets only a click listener; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.tv_acc_user_file, "method 'onViewClicked'");
    view7f080200 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // Prevents a second unbind from running on cleared bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginInputNumber = null;
    target.loginInputCode = null;
    target.tvForgetPwd = null;
    target.loginInputPwd = null;
    target.btnSubmit = null;
    target.checkUserFile = null;

    // Each listener is removed before its reference is dropped, so the views no longer call back
    // into the activity.
    view7f0801a2.setOnClickListener(null);
    view7f0801a2 = null;
    view7f080443.setOnClickListener(null);
    view7f080443 = null;
    view7f080200.setOnClickListener(null);
    view7f080200 = null;
  }
}
