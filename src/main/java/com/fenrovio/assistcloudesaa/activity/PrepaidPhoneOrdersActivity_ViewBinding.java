/*
 * Butterknife-style binding that looks up the "no more data" text view and the pull-to-refresh
 * list by id, assigns them to fields of the prepaid orders activity, and nulls them again in
 * unbind.
 */
package com.fenrovio.assistcloudesaa.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrovio.assistcloudesaa.R;
import com.fenrovio.assistcloudesaa.view.pulltorefresh.RefreshListView;

public class PrepaidPhoneOrdersActivity_ViewBinding implements Unbinder {
  private PrepaidPhoneOrdersActivity target;

  public PrepaidPhoneOrdersActivity_ViewBinding(PrepaidPhoneOrdersActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public PrepaidPhoneOrdersActivity_ViewBinding(PrepaidPhoneOrdersActivity target, View source) {
    this.target = target;

    target.tvNoMoreData = Utils.findRequiredViewAsType(source, R.id.tv_prepaid_order_more_data, "field 'tvNoMoreData'", TextView.class);
    target.refreshListView = Utils.findRequiredViewAsType(source, R.id.rlv_list, "field 'refreshListView'", RefreshListView.class);
  }

  @Override
  public void unbind() {
    PrepaidPhoneOrdersActivity target = this.target;
    // A second unbind call fails here rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNoMoreData = null;
    target.refreshListView = null;
  }
}
