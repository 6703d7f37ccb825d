/*
 * Lists the current user's past feedback: one POST fetches every entry in a single page, and the
 * result fills a list backed by mData. The empty-state image shows whenever the adapter has no
 * rows. Tapping a row opens the details screen with that entry.
 */
package com.fenrovio.assistcloudesaa.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrovio.assistcloudesaa.R;
import com.fenrovio.assistcloudesaa.adapter.FeedbackHistoryAdapter;
import com.fenrovio.assistcloudesaa.base.BaseActivity;
import com.fenrovio.assistcloudesaa.entity.FeedbackHistoryEntity;
import com.fenrovio.assistcloudesaa.http.OkHttpCallback;
import com.fenrovio.assistcloudesaa.http.OkHttpUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FeedbackHistoryActivity extends BaseActivity {

    @BindView(R.id.lv_feedback_history)
    ListView mListView;
    @BindView(R.id.iv_empty_view)
    ImageView mIvEmptyView;

    /**
     * The adapter shares this list instance, so the code mutates it in place and never reassigns
     * it; notifyDataSetChanged then redraws.
     */
    private List<FeedbackHistoryEntity.DataBean> mData = new ArrayList<>();
    private FeedbackHistoryAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_history);
        ButterKnife.bind(this);

        mAdapter = new FeedbackHistoryAdapter(this, R.layout.item_feedback_history, mData);
        mListView.setAdapter(mAdapter);
        // Runs after binding because the callbacks touch mListView and mIvEmptyView.
        getRepairList();
    }

    private void getRepairList() {
        HashMap<String, String> params = new HashMap<>();
        // If no user id is stored, an empty string is sent.
        params.put("userId", mMkv.decodeString("userID", ""));
        params.put("pageIndex", "1");
        // Integer.MAX_VALUE / 2 is 1073741823, so page 1 is large enough to return the whole
        // history at once.
        params.put("pageSize", Integer.MAX_VALUE / 2 + "");
        OkHttpUtils.getInstance().requestPost("https://api.repairs.example/Home/GetRepairList", params, new OkHttpCallback<FeedbackHistoryEntity>() {

            @Override
            public void onRequestSuccess(FeedbackHistoryEntity data) {
                // Clearing before adding replaces old rows rather than appending duplicates.
                mData.clear();
                mData.addAll(data.getData());
                mAdapter.notifyDataSetChanged();
                mIvEmptyView.setVisibility(mAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);

                // Rows become clickable only after a successful load; position indexes mData
                // directly, and each DataBean must be Serializable for this cast.
                mListView.setOnItemClickListener((parent, view, position, id) -> {
                    Intent intent = new Intent(FeedbackHistoryActivity.this, FeedbackHistoryDetailsActivity.class);
                    intent.putExtra(FeedbackHistoryDetailsActivity.INTENT_KEY_DATA, (Serializable) mData.get(position));
                    startActivity(intent);
                });
            }

            @Override
            public void onRequestFailure(String errorString) {
                // On failure the list keeps its previous rows, so the empty image appears only if
                // nothing was loaded before.
                mIvEmptyView.setVisibility(mAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
            }
        }, FeedbackHistoryEntity.class);
    }
}
