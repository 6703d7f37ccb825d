/*
 * Shows a vertical list of goods orders for one order type, which newInstance stores in the
 * arguments and onCreate reads back. The view is inflated once and kept. ButterKnife binds the
 * view fields on every onCreateView and releases them in onDestroyView. The empty image is shown
 * or hidden from the adapter's item count when the view is first built. Pull to refresh and load
 * more only end their indicators.
 */
package com.fenrovio.assistcloudesaa.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.fenrovio.assistcloudesaa.R;
import com.fenrovio.assistcloudesaa.adapter.GoodsOrdersAdapter;
import com.fenrovio.assistcloudesaa.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class GoodsOrdersFragment extends BaseFragment implements OnRefreshLoadMoreListener {

    private static final String TAG = "GoodsOrdersFragment";
    /**
     * Key shared by newInstance, which writes it, and onCreate, which reads it.
     */
    private static final String ARG_TYPE = "arg_type";
    //1-待支付，2-待发货，3-待收货
    public static final int TYPE_WAIT_FOR_PAYING = 1;
    public static final int TYPE_WAIT_FOR_SENDING = 2;
    public static final int TYPE_WAIT_FOR_RECEIVING = 3;

    /**
     * Stays 0 when the fragment has no arguments; 0 matches none of the three type constants.
     */
    private int mOrderType;
    private List<Object> mData = new ArrayList<>();
    private View mMainView;
    /**
     * Replaced on each onCreateView, so onDestroyView always releases the most recent binding.
     */
    private Unbinder unbinder;
    @BindView(R.id.rv_goods_order)
    RecyclerView mRecyclerView;
    @BindView(R.id.srl_goods_order)
    SmartRefreshLayout mSmartRefreshLayout;
    private GoodsOrdersAdapter mAdapter;
    @BindView(R.id.iv_empty_view)
    ImageView mEmptyView;

    /**
     * The type goes into the arguments rather than a field, so the framework restores it when it
     * recreates the fragment.
     */
    public static GoodsOrdersFragment newInstance(int orderType) {
        GoodsOrdersFragment fragment = new GoodsOrdersFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_TYPE, orderType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mOrderType = getArguments().getInt(ARG_TYPE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built only once; a later call skips to the rebind in the else branch.
        if (mMainView == null) {
            mMainView = inflater.inflate(R.layout.fragment_goods_orders, container, false);
            unbinder = ButterKnife.bind(this, mMainView);
            mSmartRefreshLayout.setPrimaryColorsId(R.color.colorAccent, R.color.colorPrimary);
            mSmartRefreshLayout.setOnRefreshLoadMoreListener(this);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            mAdapter = new GoodsOrdersAdapter(getContext(), mData);
            mRecyclerView.setAdapter(mAdapter);

            // Example: an empty mData gives a count of 0, so the image is VISIBLE; one or more
            // items give GONE. This check runs only at first inflation, not after the data
            // changes.
            int dataSize = mAdapter.getItemCount();
            int visibility;
            if (dataSize == 0)
                visibility = View.VISIBLE;
            else
                visibility = View.GONE;
            mEmptyView.setVisibility(visibility);

        } else {
            // onDestroyView nulled the bound fields, so a reused view must be bound again before
            // it is returned.
            unbinder = ButterKnife.bind(this, mMainView);
        }

        return mMainView;
    }

    @Override
    public void onDestroyView() { //解除 ButterKnife 绑定
        super.onDestroyView();
        // A second unbind throws IllegalStateException ("Bindings already cleared."), and a null
        // unbinder throws NullPointerException; the catch absorbs both.
        try {
            unbinder.unbind();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Ends the refresh indicator at once; nothing is reloaded.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Ends the load-more indicator after a delay of 2000 ms; no more data is requested.
        refreshLayout.finishLoadMore(2000);
    }
}
