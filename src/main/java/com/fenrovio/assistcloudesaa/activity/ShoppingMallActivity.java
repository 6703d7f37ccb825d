/*
 * On creation, inflates the shop layout, reads the stored user ID and requests that user's ticket
 * list, with this activity registered as the callback for the request.
 */
package com.fenrovio.assistcloudesaa.activity;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.fenrovio.assistcloudesaa.R;
import com.fenrovio.assistcloudesaa.base.BaseActivity;
import com.fenrovio.assistcloudesaa.http.XiRequestParams;

public class ShoppingMallActivity extends BaseActivity{
    private XiRequestParams params;
    private String mUserID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shoppin);
        ButterKnife.bind(this);
        params = new XiRequestParams(this);
        // Falls back to an empty ID when nothing is stored under userID.
        mUserID = mMkv.decodeString("userID","");
        loadData();
    }

    private void loadData() {
        params.addCallBack(this);
        params.getTicketList(mUserID);
    }
}
