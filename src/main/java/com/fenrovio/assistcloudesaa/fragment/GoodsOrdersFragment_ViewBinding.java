/*
 * Finds the fragment's three views by id in a source view and assigns them to its fields, then
 * sets those fields to null on unbind. A second unbind throws, because the first one clears the
 * target reference.
 */
package com.fenrovio.assistcloudesaa.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.fenrovio.assistcloudesaa.R;

public class GoodsOrdersFragment_ViewBinding implements Unbinder {
  private GoodsOrdersFragment target;

  public GoodsOrdersFragment_ViewBinding(GoodsOrdersFragment target, View source) {
    this.target = target;

    // Throws if the id is missing from the layout or the view is of another class, naming the
    // field in the message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_goods_order, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_goods_order, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.iv_empty_view, "field 'mEmptyView'", ImageView.class);
  }

  @Override
  public void unbind() {
    GoodsOrdersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind fails the check above.
    this.target = null;

    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
    target.mEmptyView = null;
  }
}
