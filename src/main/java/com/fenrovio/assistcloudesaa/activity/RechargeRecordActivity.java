/*
 * Shows the recharge history as a paged list. autoRefresh in onCreate triggers onRefresh, which
 * resets to page 1, and onLoadMore advances the page. Both go through getChongZhi, which records
 * whether the request appends. The reply then replaces or extends mData, ends the matching spinner
 * and toggles the empty image.
 */
package com.fenrovio.assistcloudesaa.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.fenrovio.assistcloudesaa.R;
import com.fenrovio.assistcloudesaa.adapter.PrepaidOrderAdapter;
import com.fenrovio.assistcloudesaa.base.BaseActivity;
import com.fenrovio.assistcloudesaa.entity.RechargeListEntity;
import com.fenrovio.assistcloudesaa.http.RequestURL;
import com.fenrovio.assistcloudesaa.http.XiRequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值记录：GetChongZhi 分页（每页 10 条），下拉刷新第 1 页，上拉加载下一页。
 */
public class RechargeRecordActivity extends BaseActivity implements OnRefreshLoadMoreListener {

    private SmartRefreshLayout mSmartRefreshLayout;
    private ImageView mIvEmptyView;
    private PrepaidOrderAdapter mAdapter;
    private List<RechargeListEntity> mData = new ArrayList<>();
    private XiRequestParams mParams;
    /**
     * Page of the latest request, starting at 1. onLoadMore raises it before sending, and a failed
     * load-more lowers it back.
     */
    private int mPageIndex = 1;
    /**
     * 当前请求是刷新还是加载更多，回调里据此替换或追加
     */
    private boolean mLoadMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_record);
        mSmartRefreshLayout = findViewById(R.id.srl_recharge_record);
        mIvEmptyView = findViewById(R.id.iv_empty_view);
        RecyclerView recyclerView = findViewById(R.id.rv_recharge_record);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new PrepaidOrderAdapter(this, mData);
        recyclerView.setAdapter(mAdapter);
        mParams = new XiRequestParams(this);
        mSmartRefreshLayout.setPrimaryColorsId(R.color.colorAccent, R.color.colorPrimary);
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this);
        mSmartRefreshLayout.autoRefresh();
    }

    private void getChongZhi(boolean loadMore) {
        // Only one flag is kept, so a reply is handled according to whichever request was started
        // last.
        mLoadMore = loadMore;
        mParams.addCallBack(this);
        // The user id is read from storage on each call rather than cached.
        mParams.GetChongZhi(mMkv.decodeString("userID", ""), mPageIndex);
    }

    @Override
    public void onRequestSuccess(String tag, Object result) {
        if (RequestURL.GETCHONGZHI_ONLY.equals(tag)) {
            List<RechargeListEntity> page = JSON.parseArray(JSON.toJSONString(result), RechargeListEntity.class);
            // Rows of a further page are appended as received.
            if (mLoadMore) {
                mData.addAll(page);
                mSmartRefreshLayout.finishLoadMore();
            } else {
                mData.clear();
                mData.addAll(page);
                mSmartRefreshLayout.finishRefresh();
            }
            mAdapter.notifyDataSetChanged();
            // The empty image shows only when no rows are held, so an empty load-more keeps
            // existing rows visible.
            mIvEmptyView.setVisibility(mData.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onRequestFailure(String tag, Object result) {
        if (mLoadMore) {
            // Undoes the increment from onLoadMore, e.g. a failed request for page 3 returns the
            // index to 2, so the next pull asks for page 3 again.
            mPageIndex--;
            mSmartRefreshLayout.finishLoadMore();
        } else {
            mSmartRefreshLayout.finishRefresh();
        }
        mIvEmptyView.setVisibility(mData.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        mPageIndex++;
        getChongZhi(true);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh always restarts at page 1, and its reply replaces all rows.
        mPageIndex = 1;
        getChongZhi(false);
    }
}
