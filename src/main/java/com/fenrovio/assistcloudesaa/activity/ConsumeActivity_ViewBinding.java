/*
 * Fills ConsumeActivity's RecyclerView, empty image and refresh layout fields by id from a source
 * view, and nulls them on unbind. The one-argument constructor searches the window's decor view; a
 * missing id or wrong view type makes findRequiredViewAsType fail.
 */
package com.fenrovio.assistcloudesaa.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.fenrovio.assistcloudesaa.R;

public class ConsumeActivity_ViewBinding implements Unbinder {
  private ConsumeActivity target;

  public ConsumeActivity_ViewBinding(ConsumeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConsumeActivity_ViewBinding(ConsumeActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'recyclerView'", RecyclerView.class);
    target.imgEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty_view, "field 'imgEmpty'", ImageView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_video, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ConsumeActivity target = this.target;
    // Clearing target first makes a second unbind throw, so each binding is released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.imgEmpty = null;
    target.mSmartRefreshLayout = null;
  }
}
