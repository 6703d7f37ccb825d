/*
 * Fills CoinsGainHistoryActivity's list, refresh layout and empty image fields by id from a source
 * view, and nulls them on unbind. The one-argument constructor searches the window's decor view,
 * and findRequiredViewAsType fails on a missing id or a view of the wrong type.
 */
package com.fenrovio.assistcloudesaa.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.fenrovio.assistcloudesaa.R;

public class CoinsGainHistoryActivity_ViewBinding implements Unbinder {
  private CoinsGainHistoryActivity target;

  public CoinsGainHistoryActivity_ViewBinding(CoinsGainHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CoinsGainHistoryActivity_ViewBinding(CoinsGainHistoryActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_scores, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_soores, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mIvEmptyView = Utils.findRequiredViewAsType(source, R.id.iv_empty_view, "field 'mIvEmptyView'", ImageView.class);
  }

  @Override
  public void unbind() {
    CoinsGainHistoryActivity target = this.target;
    // Release is one-shot: clearing target first makes any second unbind throw instead of touching
    // the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
    target.mIvEmptyView = null;
  }
}
