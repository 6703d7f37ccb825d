/*
 * Wires RedeemCodeActivity's views. The constructor finds the code field and the button in the
 * given root view and stores them on the activity, and it routes button clicks to onClick through
 * a debouncing listener. unbind clears those fields and the listener, and it can run only once.
 */
package com.fenrovio.assistcloudesaa.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrovio.assistcloudesaa.R;

public class RedeemCodeActivity_ViewBinding implements Unbinder {
  private RedeemCodeActivity target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  private View view7f0800eb;

  public RedeemCodeActivity_ViewBinding(RedeemCodeActivity target) {
    // The window's decor view is the root for the lookups, so the activity's layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public RedeemCodeActivity_ViewBinding(final RedeemCodeActivity target, View source) {
    this.target = target;

    View view;
    target.mEdtRedeemCode = Utils.findRequiredViewAsType(source, R.id.edt_redeem_code, "field 'mEdtRedeemCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_redeen_code, "field 'mBtnRedeenCode' and method 'onClick'");
    target.mBtnRedeenCode = Utils.castView(view, R.id.btn_redeen_code, "field 'mBtnRedeenCode'", Button.class);
    view7f0800eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RedeemCodeActivity target = this.target;
    // A second unbind call throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtRedeemCode = null;
    target.mBtnRedeenCode = null;

    view7f0800eb.setOnClickListener(null);
    view7f0800eb = null;
  }
}
