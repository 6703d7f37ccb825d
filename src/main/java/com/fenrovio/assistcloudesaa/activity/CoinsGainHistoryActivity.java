/*
 * Lists the user's coin records in pages of 20, fetched by POST with userId, pageIndex and
 * pageSize. Pull-to-refresh resets to page 1 and replaces mData; load-more advances the page and
 * appends. autoRefresh in onCreate triggers the first load through onRefresh, and each reply stops
 * the matching indicator and updates the empty image.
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
import com.fenrovio.assistcloudesaa.adapter.CoinsDetailsAdapter;
import com.fenrovio.assistcloudesaa.base.BaseActivity;
import com.fenrovio.assistcloudesaa.entity.CoinsListEntity;
import com.fenrovio.assistcloudesaa.http.OkHttpCallback;
import com.fenrovio.assistcloudesaa.http.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CoinsGainHistoryActivity extends BaseActivity implements OnRefreshLoadMoreListener {

    @BindView(R.id.rv_scores)
    RecyclerView mRecyclerView;
    @BindView(R.id.srl_soores)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.iv_empty_view)
    ImageView mIvEmptyView;

    private List<CoinsListEntity.DataBean> mData = new ArrayList<>();
    /**
     * mPageIndex is 1-based and names the page last requested; load-more raises it before sending
     * and a failed load-more lowers it again.
     */
    private int mPageIndex = 1, mPageSize = 20;

    private CoinsDetailsAdapter mAdapter;

    private static final int TYPE_PULL_REFRESH = 1;
    private static final int TYPE_LOAD_MORE = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coins_gain_history);
        ButterKnife.bind(this);
        mSmartRefreshLayout.setPrimaryColorsId(R.color.colorAccent,R.color.colorPrimary);
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CoinsDetailsAdapter(this, mData);
        mRecyclerView.setAdapter(mAdapter);
        // Starts the refresh animation and calls onRefresh, which loads page 1, so no separate
        // initial request is made.
        mSmartRefreshLayout.autoRefresh();
    }

    /**
     * type selects whether the reply replaces mData (TYPE_PULL_REFRESH) or is appended
     * (TYPE_LOAD_MORE), and which indicator is stopped.
     */
    private void getChongZhiAll(final int type) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", mMkv.decodeString("userID", ""));
        map.put("pageIndex", mPageIndex + "");
        map.put("pageSize", mPageSize + "");
        OkHttpUtils.getInstance().requestPost("https://api.service.example/Home/GetChongZhiAll", map, new OkHttpCallback<CoinsListEntity>() {
            @Override
            public void onRequestSuccess(CoinsListEntity entity) {
                List<CoinsListEntity.DataBean> data = entity.getData();
                if(type == TYPE_PULL_REFRESH){
                    mData.clear();
                    mData.addAll(data);
                    mSmartRefreshLayout.finishRefresh();
                }else if(type == TYPE_LOAD_MORE){
                    if(data.size() > 0){
                        mData.addAll(data);
                    }
                    mSmartRefreshLayout.finishLoadMore();
                }
                mAdapter.notifyDataSetChanged();
                // The empty image follows the adapter's item count, so an empty first page shows
                // it and any loaded rows hide it.
                mIvEmptyView.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onRequestFailure(String result) {
                if(type == TYPE_PULL_REFRESH){
                    mSmartRefreshLayout.finishRefresh();
                }else if(type == TYPE_LOAD_MORE){
                    // Rolls the page back so the next load-more retries it: when page 2 fails the
                    // index returns to 1, and the next attempt asks for 2 again.
                    mPageIndex--;
                    mSmartRefreshLayout.finishLoadMore();
                }
                // A failed refresh keeps earlier rows, so the empty image appears only when
                // nothing has loaded.
                mIvEmptyView.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }
        }, CoinsListEntity.class);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        mPageIndex++;
        getChongZhiAll(TYPE_LOAD_MORE);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPageIndex = 1;
        getChongZhiAll(TYPE_PULL_REFRESH);
    }
}
