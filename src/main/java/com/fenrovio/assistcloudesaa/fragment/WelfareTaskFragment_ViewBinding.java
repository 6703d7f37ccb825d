/*
 * Binds WelfareTaskFragment's single list view by id on construction, and sets it back to null on
 * unbind. The lookup fails if the id is missing or is not a ListView, and a second unbind throws
 * IllegalStateException.
 */
package com.fenrovio.assistcloudesaa.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrovio.assistcloudesaa.R;

public class WelfareTaskFragment_ViewBinding implements Unbinder {
  private WelfareTaskFragment target;

  public WelfareTaskFragment_ViewBinding(WelfareTaskFragment target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_welfare_task, "field 'mListView'", ListView.class);
  }

  @Override
  public void unbind() {
    WelfareTaskFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field makes any repeated unbind throw.
    this.target = null;

    target.mListView = null;
  }
}
