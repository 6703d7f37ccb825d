/*
 * Binds ModifyPwdActivity's three edit fields and two buttons to their layout views, and routes
 * clicks on both buttons to the activity's single onClick. Each click listener is a ButterKnife
 * DebouncingOnClickListener, which drops extra clicks that arrive in quick succession. The two
 * button views are kept in fields so that unbind can remove their listeners after it nulls the
 * activity's view fields.
 */
package com.fenrovio.assistcloudesaa.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrovio.assistcloudesaa.R;

public class ModifyPwdActivity_ViewBinding implements Unbinder {
  private ModifyPwdActivity target;

  private View view2131296366;

  private View view2131296376;

  public ModifyPwdActivity_ViewBinding(ModifyPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ModifyPwdActivity_ViewBinding(final ModifyPwdActivity target, View source) {
    this.target = target;

    View view;
    target.mEdtPhoneNum = Utils.findRequiredViewAsType(source, R.id.edt_phone_num, "field 'mEdtPhoneNum'", EditText.class);
    target.mEdtVerfyCode = Utils.findRequiredViewAsType(source, R.id.edt_verfy_code, "field 'mEdtVerfyCode'", EditText.class);
    // Uses findRequiredView followed by castView so the same view serves as both the field and the
    // click source. The description names both uses for the error raised if the id is missing.
    view = Utils.findRequiredView(source, R.id.btn_get_verigy_code, "field 'mBtnGetVerigyCode' and method 'onClick'");
    target.mBtnGetVerigyCode = Utils.castView(view, R.id.btn_get_verigy_code, "field 'mBtnGetVerigyCode'", Button.class);
    // Kept so that unbind can later clear this button's listener.
    view2131296366 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEdtPwd = Utils.findRequiredViewAsType(source, R.id.edt_pwd, "field 'mEdtPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit_modify_pwd, "field 'mBtnSubmitModifyPwd' and method 'onClick'");
    target.mBtnSubmitModifyPwd = Utils.castView(view, R.id.btn_submit_modify_pwd, "field 'mBtnSubmitModifyPwd'", Button.class);
    view2131296376 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtPhoneNum = null;
    target.mEdtVerfyCode = null;
    target.mBtnGetVerigyCode = null;
    target.mEdtPwd = null;
    target.mBtnSubmitModifyPwd = null;

    // Removes the listeners so the buttons can no longer call onClick on the released activity.
    view2131296366.setOnClickListener(null);
    view2131296366 = null;
    view2131296376.setOnClickListener(null);
    view2131296376 = null;
  }
}
