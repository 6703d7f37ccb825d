/*
 * Binds the six detail views of FeedbackHistoryDetailsActivity by id under a root view, with no
 * click listeners, and nulls them all again on unbind.
 */
package com.fenrovio.assistcloudesaa.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrovio.assistcloudesaa.R;
import com.fenrovio.assistcloudesaa.view.CustomGridView;

public class FeedbackHistoryDetailsActivity_ViewBinding implements Unbinder {
    private FeedbackHistoryDetailsActivity target;

    public FeedbackHistoryDetailsActivity_ViewBinding(FeedbackHistoryDetailsActivity target) {
        // The one-argument form searches the window's decor view, so the content view must already
        // be set, as onCreate does before binding.
        this(target, target.getWindow().getDecorView());
    }

    public FeedbackHistoryDetailsActivity_ViewBinding(FeedbackHistoryDetailsActivity target, View source) {
        this.target = target;

        target.mTvFeedbackType = Utils.findRequiredViewAsType(source, R.id.tv_feedback_type, "field 'mTvFeedbackType'", TextView.class);
        target.mTvFeedbackContent = Utils.findRequiredViewAsType(source, R.id.tv_feedback_content, "field 'mTvFeedbackContent'", TextView.class);
        // The picture grid must be a CustomGridView in the layout, or this lookup throws.
        target.mGvFeedbackHistoryPics = Utils.findRequiredViewAsType(source, R.id.gv_feedback_history_pics, "field 'mGvFeedbackHistoryPics'", CustomGridView.class);
        target.mTvHandleStatus = Utils.findRequiredViewAsType(source, R.id.tv_handle_status, "field 'mTvHandleStatus'", TextView.class);
        target.mTvReplyContent = Utils.findRequiredViewAsType(source, R.id.tv_reply_content, "field 'mTvReplyContent'", TextView.class);
        target.mLytReplyContent = Utils.findRequiredViewAsType(source, R.id.lyt_reply_content, "field 'mLytReplyContent'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        FeedbackHistoryDetailsActivity target = this.target;
        // Clearing target before the fields means a repeated unbind fails fast instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from holding views after unbind.
        target.mTvFeedbackType = null;
        target.mTvFeedbackContent = null;
        target.mGvFeedbackHistoryPics = null;
        target.mTvHandleStatus = null;
        target.mTvReplyContent = null;
        target.mLytReplyContent = null;
    }
}
