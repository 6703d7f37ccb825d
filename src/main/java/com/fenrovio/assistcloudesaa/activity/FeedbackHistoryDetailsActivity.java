/*
 * Shows one feedback entry handed over in the starting intent. It fills in the type label and the
 * description. The reply appears only for handled entries. When the entry has a comma-separated
 * picture list, the pictures fill a grid; otherwise the grid is hidden.
 */
package com.fenrovio.assistcloudesaa.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrovio.assistcloudesaa.R;
import com.fenrovio.assistcloudesaa.adapter.FeedbackPicAdapter;
import com.fenrovio.assistcloudesaa.entity.FeedbackHistoryEntity;
import com.fenrovio.assistcloudesaa.view.CustomGridView;

import java.util.ArrayList;
import java.util.List;

public class FeedbackHistoryDetailsActivity extends AppCompatActivity {


    public static final String INTENT_KEY_DATA = "intent_key_data";
    @BindView(R.id.tv_feedback_type)
    TextView mTvFeedbackType;
    @BindView(R.id.tv_feedback_content)
    TextView mTvFeedbackContent;
    @BindView(R.id.gv_feedback_history_pics)
    CustomGridView mGvFeedbackHistoryPics;
    @BindView(R.id.tv_handle_status)
    TextView mTvHandleStatus;
    @BindView(R.id.tv_reply_content)
    TextView mTvReplyContent;
    @BindView(R.id.lyt_reply_content)
    LinearLayout mLytReplyContent;

    private FeedbackHistoryEntity.DataBean mDataBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The caller must put a DataBean under INTENT_KEY_DATA; every line below dereferences it
        // without a null check.
        mDataBean = (FeedbackHistoryEntity.DataBean) getIntent().getSerializableExtra(INTENT_KEY_DATA);
        setContentView(R.layout.activity_feedback_history_details);
        ButterKnife.bind(this);


        mTvFeedbackType.setText(getFeedbackType(mDataBean.getF_Type()));
        mTvFeedbackContent.setText(mDataBean.getF_Description());
        // Only status 0 counts as unhandled; any other value shows the reply block.
        if (mDataBean.getF_Status() == 0) {
            mTvHandleStatus.setText("未处理");
            mLytReplyContent.setVisibility(View.GONE);
        } else {
            mTvHandleStatus.setText("已处理");
            mLytReplyContent.setVisibility(View.VISIBLE);
            mTvReplyContent.setText(mDataBean.getF_Content());
        }

        if (!TextUtils.isEmpty(mDataBean.getF_Pics())) {

            // For example, "a.jpg,b.jpg" gives two grid items; split drops trailing empty strings,
            // so "a.jpg," gives one.
            String[] strings = mDataBean.getF_Pics().split(",");
            List<String> data = new ArrayList<>();
            for (String string : strings) {
                data.add(string);
            }
            FeedbackPicAdapter feedbackPicAdapter = new FeedbackPicAdapter(this, R.layout.item_image_grid, data);

            mGvFeedbackHistoryPics.setAdapter(feedbackPicAdapter);
        } else {
            // No picture string means the grid is hidden instead of shown empty.
            mGvFeedbackHistoryPics.setVisibility(View.GONE);
        }
    }

    /**
     * Codes 0, 1 and 2 map to fault appeal, product suggestion and complaint; any other code,
     * including negatives, maps to other.
     */
    private String getFeedbackType(int type) {
        String result;
        switch (type) {
            case 0:
                result = "故障申诉";
                break;
            case 1:
                result = "产品建议";
                break;
            case 2:
                result = "投诉";
                break;
            default:
                result = "其它";
                break;
        }
        return result;
    }
}
