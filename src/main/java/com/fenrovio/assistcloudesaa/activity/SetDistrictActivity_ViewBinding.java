/*
 * Binds SetDistrictActivity's grid, test button and title to its fields by resource id. The
 * button's clicks go to onClick through a debouncing listener, which drops a second click that
 * arrives before the first is handled. Only the button is kept in a private field, because unbind
 * has to remove its listener; the grid and title are only nulled on the activity. unbind can run
 * once, and a second call throws because target is already null.
 */
package com.fenrovio.assistcloudesaa.activity;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrovio.assistcloudesaa.R;
import com.fenrovio.assistcloudesaa.view.TemplateTitle;

public class SetDistrictActivity_ViewBinding implements Unbinder {
  private SetDistrictActivity target;

  private View view7f090070;

  public SetDistrictActivity_ViewBinding(SetDistrictActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetDistrictActivity_ViewBinding(final SetDistrictActivity target, View source) {
    this.target = target;

    View view;
    target.mGvArea = Utils.findRequiredViewAsType(source, R.id.gv_area, "field 'mGvArea'", GridView.class);
    view = Utils.findRequiredView(source, R.id.btn_overall_test, "field 'mBtnOverallTest' and method 'onClick'");
    target.mBtnOverallTest = Utils.castView(view, R.id.btn_overall_test, "field 'mBtnOverallTest'", Button.class);
    view7f090070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTtSetDistrict = Utils.findRequiredViewAsType(source, R.id.tt_set_district, "field 'mTtSetDistrict'", TemplateTitle.class);
  }

  @Override
  public void unbind() {
    SetDistrictActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGvArea = null;
    target.mBtnOverallTest = null;
    target.mTtSetDistrict = null;

    // Detaching the listener drops its captured reference to the activity.
    view7f090070.setOnClickListener(null);
    view7f090070 = null;
  }
}
