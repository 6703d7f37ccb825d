/*
 * Binds the activity's annotated fields to views looked up by id in a source view, and routes
 * clicks on seven of them to onViewClicked. The constructor must run after the layout is set,
 * since every lookup is required and fails if a view is missing. unbind clears the fields and
 * listeners and may run only once.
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

public class LoginCodeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private LoginCodeActivity target;

  /**
   * Each view field keeps one clickable view so unbind can detach its listener.
   */
  private View view05f7;

  private View view0c84;

  private View view0ccc;

  private View view0c88;

  private View view0782;

  private View view02a1;

  private View view0596;

  public LoginCodeActivity_ViewBinding(LoginCodeActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public LoginCodeActivity_ViewBinding(final LoginCodeActivity target, View source) {
    this.target = target;

    View view;
    // The required lookup throws IllegalStateException if the id is absent or the view has another
    // type; the quoted text names the field in that message.
    target.loginInputNumber = Utils.findRequiredViewAsType(source, R.id.tie_login_fast_number, "field 'loginInputNumber'", EditText.class);
    target.loginInputPwd = Utils.findRequiredViewAsType(source, R.id.tie_login_fast_pwd, "field 'loginInputPwd'", EditText.class);
    // Found and cast in two steps because the same view object also gets a click listener and is
    // kept in view0c84.
    view = Utils.findRequiredView(source, R.id.tv_login_fast_send_check_code, "field 'tvForgetCode' and method 'onViewClicked'");
    target.tvForgetCode = Utils.castView(view, R.id.tv_login_fast_send_check_code, "field 'tvForgetCode'", TextView.class);
    view0c84 = view;
    // DebouncingOnClickListener instances share one enabled flag, so after a click any other bound
    // click in the same main-thread pass is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_fast_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.iv_login_fast_submit, "field 'btnSubmit'", ImageView.class);
    view0ccc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_fast_pwd_login, "field 'tvNumbercode' and method 'onViewClicked'");
    target.tvNumbercode = Utils.castView(view, R.id.tv_login_fast_pwd_login, "field 'tvNumbercode'", TextView.class);
    view0c88 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_fast_register_login, "field 'tvNewRegister' and method 'onViewClicked'");
    target.tvNewRegister = Utils.castView(view, R.id.tv_login_fast_register_login, "field 'tvNewRegister'", TextView.class);
    view0782 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_weixin, "field 'imgWeixin' and method 'onViewClicked'");
    target.imgWeixin = Utils.castView(view, R.id.img_weixin, "field 'imgWeixin'", ImageView.class);
    view02a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qq_login, "field 'iv_qq_login' and method 'onViewClicked'");
    target.iv_qq_login = Utils.castView(view, R.id.iv_qq_login, "field 'iv_qq_login'", ImageView.class);
    view0596 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The checkbox gets no listener; onViewClicked reads isChecked on submit.
    target.checkUserFile = Utils.findRequiredViewAsType(source, R.id.cb_acc_user_file, "field 'checkUserFile'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_acc_user_file, "field 'tvAccessUserFile' and method 'onViewClicked'");
    target.tvAccessUserFile = Utils.castView(view, R.id.tv_acc_user_file, "field 'tvAccessUserFile'", TextView.class);
    view05f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginCodeActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginInputNumber = null;
    target.loginInputPwd = null;
    target.tvForgetCode = null;
    target.btnSubmit = null;
    target.tvNumbercode = null;
    target.tvNewRegister = null;
    target.imgWeixin = null;
    target.iv_qq_login = null;
    target.checkUserFile = null;
    target.tvAccessUserFile = null;

    // Listeners are removed so the views no longer point back to the activity through this
    // binding.
    view0c84.setOnClickListener(null);
    view0c84 = null;
    view0ccc.setOnClickListener(null);
    view0ccc = null;
    view0c88.setOnClickListener(null);
    view0c88 = null;
    view0782.setOnClickListener(null);
    view0782 = null;
    view02a1.setOnClickListener(null);
    view02a1 = null;
    view0596.setOnClickListener(null);
    view0596 = null;
    view05f7.setOnClickListener(null);
    view05f7 = null;
  }
}
