/*
 * Shows the user's consumption records in pages of 10, requested through
 * XiRequestParams.GetXiaoFei with the stored userID. onCreate builds the adapter over listEntities
 * and loads page 1 directly; onRequestSuccess appends the parsed XiaofeiEntity rows.
 * Pull-to-refresh clears the list and resets page to 1, load-more advances page, and
 * onRequestFailure undoes that advance.
 */
package com.fenrovio.assistcloudesaa.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.fenrovio.assistcloudesaa.R;
import com.fenrovio.assistcloudesaa.adapter.ConsumeAdapter;
import com.fenrovio.assistcloudesaa.base.BaseActivity;
import com.fenrovio.assistcloudesaa.base.OnItemClickListener;
import com.fenrovio.assistcloudesaa.base.ViewHolder;
import com.fenrovio.assistcloudesaa.entity.ConsumeEntity;
import com.fenrovio.assistcloudesaa.entity.XiaofeiEntity;
import com.fenrovio.assistcloudesaa.http.XiRequestParams;
import com.fenrovio.assistcloudesaa.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

///消费明细
public class ConsumeActivity extends BaseActivity implements OnItemClickListener<ConsumeEntity>, OnRefreshLoadMoreListener {

    @BindView(R.id.listView)
    RecyclerView recyclerView;

    @BindView(R.id.iv_empty_view)
    ImageView imgEmpty;

    @BindView(R.id.srl_video)
    SmartRefreshLayout mSmartRefreshLayout;

    private ConsumeAdapter adapter;

    private XiRequestParams params;

    private String TAG = "ConsumeActivity";

    private String userId = "";
    /**
     * page is 1-based; limit is the page size sent with every request.
     */
    private int page = 1;
    private List<XiaofeiEntity> listEntities = new ArrayList<>();
    private int limit = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consume);
        ButterKnife.bind(this);
        params = new XiRequestParams(this);
        userId = mMkv.decodeString("userID", "");

        initView();

        adapter = new ConsumeAdapter(listEntities, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        getRechargeList();
    }

    private void initView() {
        mSmartRefreshLayout.setPrimaryColorsId(R.color.colorAccent, R.color.colorPrimary);
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this);
    }

    private void getRechargeList() {
        // Registers this activity before each request so replies reach onRequestSuccess and
        // onRequestFailure.
        params.addCallBack(this);
        params.GetXiaoFei(userId, page, limit);
    }

    @Override
    public void onItemClick(ConsumeEntity entity, ViewHolder holder, int position) {

    }

    @Override
    public void onRequestFailure(String tag, Object result) {
        mSmartRefreshLayout.finishLoadMore();
        mSmartRefreshLayout.finishRefresh();
        // A failure on page 1 swaps the list for the empty image with no message; a later page is
        // rolled back and its error toasted, e.g. page 3 failing returns page to 2, so the next
        // load-more asks for 3 again.
        if (page == 1) {
            recyclerView.setVisibility(View.GONE);
            imgEmpty.setVisibility(View.VISIBLE);
        } else {
            page--;
            ToastUtils.show(result.toString());
        }
    }

    @Override
    public void onRequestSuccess(String tag, Object result) {
        switch (tag) {
            case "GetXiaoFei":
                recyclerView.setVisibility(View.VISIBLE);
                imgEmpty.setVisibility(View.GONE);
                Log.d(TAG, "onRequestSuccess: ---------------消费记录查询----------------" + result);
                // The result must be an ArrayList or the cast throws; it is wrapped in a fastjson
                // JSONArray, re-serialized and parsed into XiaofeiEntity objects.
                JSONArray jsonArray = new JSONArray((ArrayList) result);
                Log.d(TAG, "onRequestSuccess: ------------jsonArray---------1-------------" + jsonArray);
                // Rows are appended, never replaced, so only onRefresh clearing listEntities keeps
                // a reload from duplicating them.
                listEntities.addAll(JSON.parseArray(JSON.toJSONString(jsonArray), XiaofeiEntity.class));
                // listEntities is never null here and is empty only when no page has returned
                // rows, so an empty later page falls through to the notify below.
                if (listEntities == null || listEntities.size() == 0) {
                    imgEmpty.setVisibility(View.VISIBLE);
                    mSmartRefreshLayout.finishLoadMore();
                    mSmartRefreshLayout.finishRefresh();
                    return;
                }
                // The adapter is built only if missing; otherwise the existing one is notified.
                if (adapter == null) {
                    adapter = new ConsumeAdapter(listEntities, this);
                    recyclerView.setAdapter(adapter);
                }
                adapter.notifyDataSetChanged();
                mSmartRefreshLayout.finishLoadMore();
                mSmartRefreshLayout.finishRefresh();
                break;
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Advanced before the request; onRequestFailure lowers it again if this page fails.
        page++;
        getRechargeList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        listEntities.clear();
        // Notifying right after clearing keeps the RecyclerView from binding rows that no longer
        // exist while page 1 reloads.
        adapter.notifyDataSetChanged();
        getRechargeList();
    }
}
