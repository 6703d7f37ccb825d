/*
 * Binds the goods-orders pager into GoodsOrdersActivity and clears it again on unbind. No click
 * listeners are involved.
 */
package com.fenrovio.assistcloudesaa.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrovio.assistcloudesaa.R;

public class GoodsOrdersActivity_ViewBinding implements Unbinder {
  private GoodsOrdersActivity target;

  @UiThread
  public GoodsOrdersActivity_ViewBinding(GoodsOrdersActivity target) {
    // Uses the decor view as the root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsOrdersActivity_ViewBinding(GoodsOrdersActivity target, View source) {
    this.target = target;

    // Throws if vp_goods is missing or is not a ViewPager.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_goods, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    // A second unbind throws because target is already null.
    GoodsOrdersActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mViewPager = null;
  }
}
