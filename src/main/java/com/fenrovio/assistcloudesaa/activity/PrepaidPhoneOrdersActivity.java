/*
 * Screen for the list of phone top-up orders, built on RefreshListView. A NONE/PULL/PUSH state
 * lets only one pull-to-refresh or load-more run at a time. Refresh resets page to 1; load-more
 * advances it unless the network is down. Both call queryPerpaidOderList, which registers this
 * activity as the XiRequestParams callback. stopLoad and finishLoad return the state to NONE.
 */
package com.fenrovio.assistcloudesaa.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenrovio.assistcloudesaa.R;
import com.fenrovio.assistcloudesaa.adapter.PrepaidOrderAdapter;
import com.fenrovio.assistcloudesaa.base.BaseActivity;
import com.fenrovio.assistcloudesaa.entity.PrepaidOrderListBean;
import com.fenrovio.assistcloudesaa.http.XiRequestParams;
import com.fenrovio.assistcloudesaa.utils.NetworkUtil;
import com.fenrovio.assistcloudesaa.view.pulltorefresh.RefreshListView;

import java.util.ArrayList;
import java.util.List;

public class PrepaidPhoneOrdersActivity extends BaseActivity {


    @BindView(R.id.rlv_list)
    RefreshListView refreshListView;
    @BindView(R.id.tv_prepaid_order_more_data)
    TextView tvNoMoreData;


    private XiRequestParams params;
    private List<PrepaidOrderListBean> list;
    private Unbinder unbinder;
    private PrepaidOrderAdapter adapter;
    /**
     * Gate for gestures: while PULL or PUSH, further refresh or load-more events are ignored until
     * the state returns to NONE.
     */
    private RefreshListView.State mCurrentState;
    private int page=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prepaid_phone_orders);
        unbinder= ButterKnife.bind(this);
        params=new XiRequestParams(this);
        list=new ArrayList<>();
        mCurrentState = RefreshListView.State.NONE;
        queryPerpaidOderList();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Set in onStart, so each return to the foreground replaces the listener with a new one.
        refreshListView.setXListViewListener(new RefreshListView.IXListViewListener() {
            @Override
            public void onRefresh() {

                if (mCurrentState == RefreshListView.State.NONE) {

                    mCurrentState = RefreshListView.State.PULL;
                    page=1;
                    queryPerpaidOderList();
                }

            }

            @Override
            public void onLoadMore() {

                if (mCurrentState == RefreshListView.State.NONE) {
                    // When offline, the list shows its load-more error and the page number is not
                    // advanced.
                    if(!NetworkUtil.isNetworkAvailable()){
                        refreshListView.errLoadMore();
                        return;
                    }
                    page++;
                    mCurrentState = RefreshListView.State.PUSH;
                    queryPerpaidOderList();
                }

            }
        });



    }

    /**
     * Ends both the refresh and load-more indicators and reopens the gesture gate.
     */
    private void stopLoad() {
        refreshListView.stopRefresh();
        refreshListView.stopLoadMore();

        mCurrentState = RefreshListView.State.NONE;
    }

    /**
     * Calls finishRefresh only, leaving the load-more indicator as it is, and reopens the gate.
     */
    private void finishLoad() {
        refreshListView.finishRefresh();
        mCurrentState = RefreshListView.State.NONE;
    }

    private void queryPerpaidOderList() {

        params.addCallBack(this);

    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Views are unbound after the base class teardown.
        if(unbinder!=null){
            unbinder.unbind();
        }
    }
}
