/*
 * Connects SettingActivity's annotated view fields and its click method to the inflated layout, in
 * the binding-class form ButterKnife.bind looks up. The constructor finds each required view by
 * id, casts it into the matching field, and for clickable views keeps a private reference and
 * routes clicks through a DebouncingOnClickListener to onViewClicked. unbind undoes this exactly
 * once: it nulls the activity's fields, removes the listeners and drops the references.
 */
package com.fenrovio.assistcloudesaa.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrovio.assistcloudesaa.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the binding as already released.
   */
  private SettingActivity target;

  /**
   * These references exist only so unbind can detach the click listeners later; the activity's own
   * fields are cleared separately.
   */
  private View btnExitprocedureView;
  private View lytSetAreaView;
  private View lytModifyPwdView;
  private View lytUserServiceAgreementView;
  private View lytAboutUsView;
  private View lytCurrentVersionView;
  private View lytPrivacyStatementView;

  /**
   * Uses the window's decor view as the search root, so ids are looked up across the whole
   * activity window.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception whose description names this field and method if
    // the id is absent, and castView fails if the view is not a Button.
    view = Utils.findRequiredView(source, R.id.btn_Exitprocedure, "field 'btnExitprocedure' and method 'onViewClicked'");
    target.btnExitprocedure = Utils.castView(view, R.id.btn_Exitprocedure, "field 'btnExitprocedure'", Button.class);
    btnExitprocedureView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession before
    // forwarding the view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lyt_set_area, "field 'mLytSetArea' and method 'onViewClicked'");
    target.mLytSetArea = Utils.castView(view, R.id.lyt_set_area, "field 'mLytSetArea'", RelativeLayout.class);
    lytSetAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lyt_modify_pwd, "field 'mLytModifyPwd' and method 'onViewClicked'");
    target.mLytModifyPwd = Utils.castView(view, R.id.lyt_modify_pwd, "field 'mLytModifyPwd'", RelativeLayout.class);
    lytModifyPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lyt_user_service_agreement, "field 'mLytUserServiceAgreement' and method 'onViewClicked'");
    target.mLytUserServiceAgreement = Utils.castView(view, R.id.lyt_user_service_agreement, "field 'mLytUserServiceAgreement'", RelativeLayout.class);
    lytUserServiceAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lyt_about_us, "field 'mLytAboutUs' and method 'onViewClicked'");
    target.mLytAboutUs = Utils.castView(view, R.id.lyt_about_us, "field 'mLytAboutUs'", RelativeLayout.class);
    lytAboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lyt_current_version, "field 'mLytCurrentVersion' and method 'onViewClicked'");
    target.mLytCurrentVersion = Utils.castView(view, R.id.lyt_current_version, "field 'mLytCurrentVersion'", RelativeLayout.class);
    lytCurrentVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This text view has a field but no click handler, so no private reference is kept and unbind
    // only nulls the field.
    target.mTvCurrentVersion = Utils.findRequiredViewAsType(source, R.id.tv_current_version, "field 'mTvCurrentVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lyt_privacy_statement, "field 'mLytPrivacyStatement' and method 'onViewClicked'");
    target.mLytPrivacyStatement = Utils.castView(view, R.id.lyt_privacy_statement, "field 'mLytPrivacyStatement'", RelativeLayout.class);
    lytPrivacyStatementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind call throws instead of silently running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the guard above trips on any later call.
    this.target = null;

    target.btnExitprocedure = null;
    target.mLytSetArea = null;
    target.mLytModifyPwd = null;
    target.mLytUserServiceAgreement = null;
    target.mLytAboutUs = null;
    target.mLytCurrentVersion = null;
    target.mTvCurrentVersion = null;
    target.mLytPrivacyStatement = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which capture
    // the activity as target.
    btnExitprocedureView.setOnClickListener(null);
    btnExitprocedureView = null;
    lytSetAreaView.setOnClickListener(null);
    lytSetAreaView = null;
    lytModifyPwdView.setOnClickListener(null);
    lytModifyPwdView = null;
    lytUserServiceAgreementView.setOnClickListener(null);
    lytUserServiceAgreementView = null;
    lytAboutUsView.setOnClickListener(null);
    lytAboutUsView = null;
    lytCurrentVersionView.setOnClickListener(null);
    lytCurrentVersionView = null;
    lytPrivacyStatementView.setOnClickListener(null);
    lytPrivacyStatementView = null;
  }
}
