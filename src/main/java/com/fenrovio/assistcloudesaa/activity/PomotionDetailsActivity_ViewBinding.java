/*
 * ButterKnife binding for PomotionDetailsActivity. It fetches five required views under the root
 * by ID, checks their types and assigns them to the activity's fields. unbind nulls those fields
 * and throws if called a second time.
 */
package com.fenrovio.assistcloudesaa.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.fenrovio.assistcloudesaa.R;

public class PomotionDetailsActivity_ViewBinding implements Unbinder {
    private PomotionDetailsActivity target;

    public PomotionDetailsActivity_ViewBinding(PomotionDetailsActivity target) {
        // Binds against the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public PomotionDetailsActivity_ViewBinding(PomotionDetailsActivity target, View source) {
        this.target = target;

        target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", MaterialHeader.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_pomotioin, "field 'mRecyclerView'", RecyclerView.class);
        target.mFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mFooter'", ClassicsFooter.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_pomotion_details, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mIvEmptyView = Utils.findRequiredViewAsType(source, R.id.iv_empty_view, "field 'mIvEmptyView'", ImageView.class);
    }

    @Override
    public void unbind() {
        PomotionDetailsActivity target = this.target;
        // The target is cleared first, so a repeated unbind hits this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHeader = null;
        target.mRecyclerView = null;
        target.mFooter = null;
        target.mSmartRefreshLayout = null;
        target.mIvEmptyView = null;
    }
}
