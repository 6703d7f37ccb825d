/*
 * Paged list of commission records. A pull-to-refresh or load-more gesture on the
 * SmartRefreshLayout calls getYongJin with the current page index. The callback replaces or
 * appends rows in mData, the same list the adapter displays. autoRefresh in onCreate triggers the
 * first page load, and the empty-state image is shown whenever the adapter ends up with no items.
 */
package com.fenrovio.assistcloudesaa.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.fenrovio.assistcloudesaa.R;
import com.fenrovio.assistcloudesaa.adapter.PomotionDetailsAdapter;
import com.fenrovio.assistcloudesaa.base.BaseActivity;
import com.fenrovio.assistcloudesaa.entity.PomotionEntity;
import com.fenrovio.assistcloudesaa.http.OkHttpCallback;
import com.fenrovio.assistcloudesaa.http.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PomotionDetailsActivity extends BaseActivity implements OnRefreshLoadMoreListener {

    @BindView(R.id.header)
    MaterialHeader mHeader;
    @BindView(R.id.rv_pomotioin)
    RecyclerView mRecyclerView;
    @BindView(R.id.footer)
    ClassicsFooter mFooter;
    @BindView(R.id.srl_pomotion_details)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.iv_empty_view)
    ImageView mIvEmptyView;

    private static final int TYPE_PULL_REFRESH = 1;
    private static final int TYPE_LOAD_MORE = 2;
    /**
     * Page numbers are 1-based. Refresh resets this to 1 and load-more advances it.
     */
    private int mPageIndex = 1;
    private int mPageSize = 20;
    /**
     * The same instance is handed to the adapter, so rows change on screen only through this list
     * followed by notifyDataSetChanged.
     */
    private List<PomotionEntity.DataBeanX.DataBean> mData=new ArrayList<>();
    private PomotionDetailsAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pomotion_details);
        ButterKnife.bind(this);

        mSmartRefreshLayout.setPrimaryColorsId(R.color.colorAccent,R.color.colorPrimary);
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new PomotionDetailsAdapter(this, mData);
        mRecyclerView.setAdapter(mAdapter);


        // Plays the header animation and invokes onRefresh, which loads page 1.
        mSmartRefreshLayout.autoRefresh();



    }

    /**
     * 请求佣金明细
     */
    private void getYongJin(final int type) {
        // Sends the stored userId (empty string when none is stored) with the page index and size
        // as strings. For example, the second load-more after a refresh sends pageIndex "3" and
        // pageSize "20".
        Map map=new HashMap();
        map.put("userId",mMkv.decodeString("userID",""));
        map.put("pageIndex",""+mPageIndex);
        map.put("pageSize",""+mPageSize);
        OkHttpUtils.getInstance().requestPost("https://api.shop-service.example/Home/GetYongJin",
                map, new OkHttpCallback<PomotionEntity>() {

                    @Override
                    public void onRequestSuccess(PomotionEntity pomotionEntity) {
                        PomotionEntity.DataBeanX data = pomotionEntity.getData();
                        List<PomotionEntity.DataBeanX.DataBean> list = data.getData();

                        // Refresh replaces all rows and load-more appends, so a refresh followed
                        // by two full load-mores holds 60 rows.
                        if (type == TYPE_PULL_REFRESH) {
                            mData.clear();
                            mData.addAll(list);
                            mSmartRefreshLayout.finishRefresh();
                        }else if(type==TYPE_LOAD_MORE){
                            // An empty page adds nothing, but the footer animation is still ended
                            // below.
                            if (list.size() > 0) {
                                mData.addAll(list);
                            }
                            mSmartRefreshLayout.finishLoadMore();
                        }


                        mAdapter.notifyDataSetChanged();


                        // Evaluated after the adapter update so it reflects the new row count.
                        mIvEmptyView.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);

                    }

                    @Override
                    public void onRequestFailure(String message) {
                        // A failed refresh keeps the rows already shown.
                        if(type==TYPE_PULL_REFRESH){
                            mSmartRefreshLayout.finishRefresh();

                        }else if(type==TYPE_LOAD_MORE){
                            mPageIndex--;
                            mSmartRefreshLayout.finishLoadMore();

                        }


                        mIvEmptyView.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);

                    }
                }, PomotionEntity.class);
    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

        // The index stays advanced on success and is stepped back if the request fails.
        mPageIndex++;

        getYongJin(TYPE_LOAD_MORE);


    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Reset before the request so the first page is fetched.
        mPageIndex = 1;
        getYongJin(TYPE_PULL_REFRESH);

    }

}
