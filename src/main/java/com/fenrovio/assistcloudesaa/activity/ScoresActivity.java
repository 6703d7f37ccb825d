/*
 * Shows a paged list from the GetQianDaoList endpoint in a pull-to-refresh RecyclerView. onCreate
 * hands the adapter the mData list and starts autoRefresh, which reaches onRefresh. Both onRefresh
 * and onLoadMore adjust mPageIndex and then call getQianDaoList. Its callback replaces or appends
 * rows in mData, notifies the adapter and toggles the empty image. The page index is read when the
 * request is built, so it must change before the call, and a failed load-more undoes its
 * increment.
 */
package com.fenrovio.assistcloudesaa.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.fenrovio.assistcloudesaa.R;
import com.fenrovio.assistcloudesaa.adapter.ScoresDetailsAdapter;
import com.fenrovio.assistcloudesaa.base.BaseActivity;
import com.fenrovio.assistcloudesaa.entity.CreditsListEntity;
import com.fenrovio.assistcloudesaa.http.OkHttpCallback;
import com.fenrovio.assistcloudesaa.http.OkHttpUtils;
import com.fenrovio.assistcloudesaa.view.TemplateTitle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ScoresActivity extends BaseActivity implements OnRefreshLoadMoreListener {

    /**
     * Passed to getQianDaoList to choose how a response is merged: 1 replaces mData, 2 appends to
     * it.
     */
    private static final int TYPE_PULL_REFRESH = 1;
    private static final int TYPE_LOAD_MORE = 2;
    @BindView(R.id.tt_socres)
    TemplateTitle      mTtSocres;
    @BindView(R.id.rv_scores)
    RecyclerView       mRecyclerView;
    @BindView(R.id.srl_soores)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.iv_empty_view)
    ImageView          mIvEmptyView;
    /**
     * The adapter holds this same list, so it is changed in place and never reassigned.
     */
    private List<CreditsListEntity.DataBean> mData          = new ArrayList<>();
    /**
     * Starts at 1. It is reset to 1 on refresh and incremented before each load-more request,
     * then decremented if that request fails.
     */
    private int                              mPageIndex     = 1;
    private int                              mPageSize      = 20;      //每页条数
    private ScoresDetailsAdapter             mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scores);
        ButterKnife.bind(this);
        mSmartRefreshLayout.setPrimaryColorsId(R.color.colorAccent, R.color.colorPrimary);
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ScoresDetailsAdapter(this, mData);
        mRecyclerView.setAdapter(mAdapter);
        // Starts the refresh animation and the onRefresh callback, which loads page 1.
        mSmartRefreshLayout.autoRefresh();
    }

    private void getQianDaoList(int type) {
        HashMap<String, String> map = new HashMap<>();
        // An absent userID is sent as an empty string.
        map.put("uid", mMkv.decodeString("userID", ""));
        // Read now, not when the response arrives, so the request carries whatever onRefresh or
        // onLoadMore just set.
        map.put("pageIndex", mPageIndex + "");
        map.put("pageSize", mPageSize + "");
        String url = "https://api.cloudservice.example/Home/GetQianDaoList";
        OkHttpUtils.getInstance().requestPost(url, map, new OkHttpCallback<CreditsListEntity>() {
            @Override
            public void onRequestSuccess(CreditsListEntity response) {
                List<CreditsListEntity.DataBean> data = response.getData();
                // A refresh replaces everything: with 60 rows from three pages on screen, a
                // refresh that returns 20 rows leaves 20.
                if (type == TYPE_PULL_REFRESH) {
                    mData.clear();
                    mData.addAll(data);
                    mSmartRefreshLayout.finishRefresh();
                } else if (type == TYPE_LOAD_MORE) {
                    // An empty page leaves the list unchanged but still ends the load-more
                    // animation.
                    if (data.size() > 0) {
                        mData.addAll(data);
                    }
                    mSmartRefreshLayout.finishLoadMore();
                }
                mAdapter.notifyDataSetChanged();
                // The empty image shows only when the adapter has no rows after the merge.
                mIvEmptyView.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onRequestFailure(String value) {
                // A failed refresh keeps the rows already shown.
                if (type == TYPE_PULL_REFRESH) {
                    mSmartRefreshLayout.finishRefresh();
                } else if (type == TYPE_LOAD_MORE) {
                    // Undoes the increment from onLoadMore. A failed request for page 3 sets the
                    // index back to 2, so the next load-more asks for page 3 again.
                    mPageIndex--;
                    mSmartRefreshLayout.finishLoadMore();
                }
                mIvEmptyView.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }
        }, CreditsListEntity.class);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        mPageIndex++;
        getQianDaoList(TYPE_LOAD_MORE);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPageIndex = 1;
        getQianDaoList(TYPE_PULL_REFRESH);
    }

}
