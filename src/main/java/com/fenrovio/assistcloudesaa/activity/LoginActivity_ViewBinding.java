/*
 * Connects LoginActivity's bound fields and its onViewClicked handler to the views of its layout.
 * The constructor looks up each view by id, casts it for the typed fields, and gives seven views a
 * DebouncingOnClickListener that forwards the click to onViewClicked. Those views are also kept in
 * fields so unbind can remove their listeners. unbind clears everything and can run only once; a
 * second call throws IllegalStateException.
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

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View tvForgetPwdView;
  private View btnSubmitView;
  private View tvCodeView;
  private View imgWeixinView;
  private View tvAccessUserFileView;
  private View ivQqLoginView;
  private View tvFastRegisterLoginView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // With no root given, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type throws, and the quoted field name is used in the
    // error message.
    target.loginInputNumber = Utils.findRequiredViewAsType(source, R.id.login_input_number, "field 'loginInputNumber'", EditText.class);
    target.loginInputPwd = Utils.findRequiredViewAsType(source, R.id.login_input_pwd, "field 'loginInputPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'tvForgetPwd' and method 'onViewClicked'");
    target.tvForgetPwd = Utils.castView(view, R.id.tv_forget_pwd, "field 'tvForgetPwd'", TextView.class);
    tvForgetPwdView = view;
    // The debouncing listener ignores a click that comes right after another, before the next
    // main-thread pass, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", ImageView.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onViewClicked'");
    target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
    tvCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_weixin, "field 'imgWeixin' and method 'onViewClicked'");
    target.imgWeixin = Utils.castView(view, R.id.img_weixin, "field 'imgWeixin'", ImageView.class);
    imgWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The agreement checkbox gets no listener; onViewClicked only reads its checked state.
    target.checkUserFile = Utils.findRequiredViewAsType(source, R.id.cb_acc_user_file, "field 'checkUserFile'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_acc_user_file, "field 'tvAccessUserFile' and method 'onViewClicked'");
    target.tvAccessUserFile = Utils.castView(view, R.id.tv_acc_user_file, "field 'tvAccessUserFile'", TextView.class);
    tvAccessUserFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The QQ and register views have no field on the activity; they are kept here only so unbind
    // can remove their listeners.
    view = Utils.findRequiredView(source, R.id.iv_qq_login, "method 'onViewClicked'");
    ivQqLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_fast_register_login, "method 'onViewClicked'");
    tvFastRegisterLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // target is set to null below, so this check makes a second unbind fail instead of clearing
    // already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginInputNumber = null;
    target.loginInputPwd = null;
    target.tvForgetPwd = null;
    target.btnSubmit = null;
    target.tvCode = null;
    target.imgWeixin = null;
    target.checkUserFile = null;
    target.tvAccessUserFile = null;

    // Removing the listeners drops the anonymous listeners' hold on the activity after unbind.
    tvForgetPwdView.setOnClickListener(null);
    tvForgetPwdView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
    imgWeixinView.setOnClickListener(null);
    imgWeixinView = null;
    tvAccessUserFileView.setOnClickListener(null);
    tvAccessUserFileView = null;
    ivQqLoginView.setOnClickListener(null);
    ivQqLoginView = null;
    tvFastRegisterLoginView.setOnClickListener(null);
    tvFastRegisterLoginView = null;
  }
}
