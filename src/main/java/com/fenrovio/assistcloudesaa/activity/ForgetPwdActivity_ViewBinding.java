/*
 * Binds the six views of the forgot-password form into a ForgetPwdActivity and releases them on
 * unbind. Each bound view, including the three input fields, is stored in its activity field and
 * given a debounced click listener that forwards to onViewClicked, and the activity branches on
 * the view's id. The same views are kept here so unbind can detach their listeners after clearing
 * the activity fields. unbind may run only once.
 */
package com.fenrovio.assistcloudesaa.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrovio.assistcloudesaa.R;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  private ForgetPwdActivity target;

  /**
   * The same views as the activity fields, held separately so unbind can still reach them after
   * those fields are nulled.
   */
  private View loginInputNumberView;

  private View btnSubmitView;

  private View loginInputPwdView;

  private View loginConfirmPwdView;

  private View tvForgetPwdView;

  private View loginInputCodeView;

  @UiThread
  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    // Searches from the decor view, which holds the form only after setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the exception thrown when the id is missing or the view
    // has another type, naming both the field and the handler.
    view = Utils.findRequiredView(source, R.id.login_input_number, "field 'loginInputNumber' and method 'onViewClicked'");
    target.loginInputNumber = Utils.castView(view, R.id.login_input_number, "field 'loginInputNumber'", EditText.class);
    loginInputNumberView = view;
    // Debouncing limits how often a burst of taps reaches onViewClicked. This matters most on the
    // submit button, which sends a reset request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", ImageView.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_input_pwd, "field 'login_input_pwd' and method 'onViewClicked'");
    target.login_input_pwd = Utils.castView(view, R.id.login_input_pwd, "field 'login_input_pwd'", EditText.class);
    loginInputPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_confirm_pwd, "field 'login_confirm_pwd' and method 'onViewClicked'");
    target.login_confirm_pwd = Utils.castView(view, R.id.login_confirm_pwd, "field 'login_confirm_pwd'", EditText.class);
    loginConfirmPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'tv_forget_pwd' and method 'onViewClicked'");
    target.tv_forget_pwd = Utils.castView(view, R.id.tv_forget_pwd, "field 'tv_forget_pwd'", TextView.class);
    tvForgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_input_code, "field 'login_input_code' and method 'onViewClicked'");
    target.login_input_code = Utils.castView(view, R.id.login_input_code, "field 'login_input_code'", EditText.class);
    loginInputCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A null target means unbind already ran. Copying it into a local lets the field be cleared
    // first while the old target is still used below.
    ForgetPwdActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.loginInputNumber = null;
    target.btnSubmit = null;
    target.login_input_pwd = null;
    target.login_confirm_pwd = null;
    target.tv_forget_pwd = null;
    target.login_input_code = null;

    // Removing each listener releases the anonymous listener's reference to the activity.
    loginInputNumberView.setOnClickListener(null);
    loginInputNumberView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    loginInputPwdView.setOnClickListener(null);
    loginInputPwdView = null;
    loginConfirmPwdView.setOnClickListener(null);
    loginConfirmPwdView = null;
    tvForgetPwdView.setOnClickListener(null);
    tvForgetPwdView = null;
    loginInputCodeView.setOnClickListener(null);
    loginInputCodeView = null;
  }
}
