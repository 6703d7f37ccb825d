/*
 * Binds the feedback form's view fields on FeedBackActivity to views found under a root view, and
 * routes clicks on the submit button and the QQ row to the activity's onClick. The constructor
 * looks up every view and attaches the listeners. The two fields named after resource ids keep
 * those clickable views so that unbind can detach them later. unbind nulls every bound field and
 * listener, and it may succeed only once per binding.
 */
package com.fenrovio.assistcloudesaa.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.fenrovio.assistcloudesaa.R;
import com.fenrovio.assistcloudesaa.view.TemplateTitle;

public class FeedBackActivity_ViewBinding implements Unbinder {
    private FeedBackActivity target;

    /**
     * Keeps the submit button's view so unbind can remove its click listener.
     */
    private View view7f090077;
    private View view7f0901b1;

    public FeedBackActivity_ViewBinding(FeedBackActivity target) {
        // Searches the whole window's decor view, so the activity's layout must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted text names the field in that error.
        target.mEdtFeedback = Utils.findRequiredViewAsType(source, R.id.edt_feebback, "field 'mEdtFeedback'", EditText.class);
        target.mTilFeebback = Utils.findRequiredViewAsType(source, R.id.til_feebback, "field 'mTilFeebback'", TextInputLayout.class);
        target.mTvProductProposal = Utils.findRequiredViewAsType(source, R.id.tv_product_proposal, "field 'mTvProductProposal'", RadioButton.class);
        target.mTvFaultRepresentation = Utils.findRequiredViewAsType(source, R.id.tv_fault_representation, "field 'mTvFaultRepresentation'", RadioButton.class);
        target.mTvComplain = Utils.findRequiredViewAsType(source, R.id.tv_complain, "field 'mTvComplain'", RadioButton.class);
        target.mTvOther = Utils.findRequiredViewAsType(source, R.id.tv_other, "field 'mTvOther'", RadioButton.class);
        target.mGridView = Utils.findRequiredViewAsType(source, R.id.gv_pics, "field 'mGridView'", GridView.class);
        // The view is found once, then used both as the field value and as the click source.
        view = Utils.findRequiredView(source, R.id.btn_submit_feedback, "field 'mBtnSubmitFeedback' and method 'onClick'");
        target.mBtnSubmitFeedback = Utils.castView(view, R.id.btn_submit_feedback, "field 'mBtnSubmitFeedback'", Button.class);
        view7f090077 = view;
        // A debouncing listener drops rapid repeat clicks before they reach the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTtFeedback = Utils.findRequiredViewAsType(source, R.id.tt_feedback, "field 'mTtFeedback'", TemplateTitle.class);
        view = Utils.findRequiredView(source, R.id.ll_feedback_qq, "field 'mToQQ' and method 'onClick'");
        target.mToQQ = Utils.castView(view, R.id.ll_feedback_qq, "field 'mToQQ'", LinearLayout.class);
        view7f0901b1 = view;
        // Both clickable views call the same onClick, which must tell them apart by the view it
        // receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FeedBackActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any second unbind call hit the exception above.
        this.target = null;

        target.mEdtFeedback = null;
        target.mTilFeebback = null;
        target.mTvProductProposal = null;
        target.mTvFaultRepresentation = null;
        target.mTvComplain = null;
        target.mTvOther = null;
        target.mGridView = null;
        target.mBtnSubmitFeedback = null;
        target.mTtFeedback = null;
        target.mToQQ = null;

        // Removing the listeners drops the anonymous classes' hold on target, so the activity can
        // be collected.
        view7f090077.setOnClickListener(null);
        view7f090077 = null;
        view7f0901b1.setOnClickListener(null);
        view7f0901b1 = null;
    }
}
