/*
 * Binds the four views of the scores layout to ScoresActivity's fields by resource id; none of
 * them gets a click listener. The layout must already be set before construction, since each
 * lookup is required and throws when an id is missing or the type differs. unbind nulls the four
 * fields and can run only once, because it throws when target is already null.
 */
package com.fenrovio.assistcloudesaa.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.fenrovio.assistcloudesaa.R;
import com.fenrovio.assistcloudesaa.view.TemplateTitle;

public class ScoresActivity_ViewBinding implements Unbinder {
  private ScoresActivity target;

  public ScoresActivity_ViewBinding(ScoresActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScoresActivity_ViewBinding(ScoresActivity target, View source) {
    this.target = target;

    target.mTtSocres = Utils.findRequiredViewAsType(source, R.id.tt_socres, "field 'mTtSocres'", TemplateTitle.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_scores, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_soores, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mIvEmptyView = Utils.findRequiredViewAsType(source, R.id.iv_empty_view, "field 'mIvEmptyView'", ImageView.class);
  }

  @Override
  public void unbind() {
    ScoresActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTtSocres = null;
    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
    target.mIvEmptyView = null;
  }
}
