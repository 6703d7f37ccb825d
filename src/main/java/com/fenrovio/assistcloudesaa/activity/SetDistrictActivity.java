/*
 * Lets the user pick a region from a grid and save it to the server. onCreate fills the grid
 * through getServerRegionBus, which replaces the contents of mData, the list the adapter shares.
 * Tapping a cell stores its id in mDistrictId and shows the confirm label on the title. Tapping
 * the title's action then posts UserId and RegionId to setServerReginon. The test button shows a
 * loading popup and reloads the list, and either callback of the reload dismisses the popup.
 */
package com.fenrovio.assistcloudesaa.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.fenrovio.assistcloudesaa.R;
import com.fenrovio.assistcloudesaa.adapter.AreaGridAdapter;
import com.fenrovio.assistcloudesaa.base.BaseActivity;
import com.fenrovio.assistcloudesaa.entity.BaseEntity;
import com.fenrovio.assistcloudesaa.entity.ServerReginBusEntity;
import com.fenrovio.assistcloudesaa.http.OkHttpCallback;
import com.fenrovio.assistcloudesaa.http.OkHttpUtils;
import com.fenrovio.assistcloudesaa.utils.Logger;
import com.fenrovio.assistcloudesaa.utils.ToastUtils;
import com.fenrovio.assistcloudesaa.view.TemplateTitle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SetDistrictActivity extends BaseActivity implements AdapterView.OnItemClickListener {


    private static final String TAG = "SetDistrictActivity";
    @BindView(R.id.gv_area)
    GridView       mGvArea;
    @BindView(R.id.btn_overall_test)
    Button         mBtnOverallTest;
    @BindView(R.id.tt_set_district)
    TemplateTitle  mTtSetDistrict;
    private String                               mUserId;
    private AreaGridAdapter                      mAdapter;
    private List<ServerReginBusEntity.DataBean>  mData         = new ArrayList<>();
    private LoadingPopupView                     mLoadingPopupView;
    /**
     * Null until a grid cell is tapped; while it is null, the title action does nothing.
     */
    private String                               mDistrictId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_district);
        ButterKnife.bind(this);
        mUserId = mMkv.decodeString("userID", "");
        mAdapter = new AreaGridAdapter(this, R.layout.item_area, mData);
        mGvArea.setAdapter(mAdapter);
        mGvArea.setOnItemClickListener(this);
        getServerRegionBus();
        // The action is set once here but reads mDistrictId when tapped, so it submits the most
        // recent selection.
        mTtSetDistrict.setMoreTextAction(view -> {
            if (mDistrictId == null) return;
            //点击确定，设置节点
            HashMap<String, String> map = new HashMap<>();
            map.put("UserId", mUserId);
            map.put("RegionId", mDistrictId);
            OkHttpUtils.getInstance().requestPost("https://api.cloudservice.example/Res/setServerReginon", map, new OkHttpCallback<BaseEntity>() {
                @Override
                public void onRequestSuccess(BaseEntity response) {
                    ToastUtils.show(SetDistrictActivity.this.getString(R.string.set_regin_succeed));
                    // Success clears the confirm label but leaves mDistrictId set.
                    mTtSetDistrict.setMoreTextContent("");
                }

                @Override
                public void onRequestFailure(String value) {
                    // The server's failure text is shown to the user as is.
                    ToastUtils.show(value);
                }
            }, BaseEntity.class);
        });
    }

    @Override
    public void finish() {
        // -1 is Activity.RESULT_OK, so the caller receives OK on every exit, whether or not a
        // region was saved.
        setResult(-1);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.btn_overall_test)
    public void onClick(View view) {
        if (view.getId() == R.id.btn_overall_test) {
            // Only this path creates the popup; getServerRegionBus dismisses it in both its
            // success and failure callbacks.
            mLoadingPopupView = (LoadingPopupView) new XPopup.Builder(this).asLoading("请稍候").show();
            //重新拉取线路列表
            mAdapter = new AreaGridAdapter(this, R.layout.item_area, mData);
            mGvArea.setAdapter(mAdapter);
            getServerRegionBus();
        }
    }

    private void getServerRegionBus() {
        //接口拉取线路列表
        HashMap<String, String> map = new HashMap<>();
        Logger.d(TAG, "getServerRegionBus userId = " + mUserId);
        map.put("UserId", mUserId);
        OkHttpUtils.getInstance().requestPost("https://api.cloudservice.example/Res/GetServerRegionBus2", map, new OkHttpCallback<ServerReginBusEntity>() {
            @Override
            public void onRequestSuccess(ServerReginBusEntity response) {
                // The list is replaced rather than appended to, so repeated reloads do not
                // duplicate regions.
                mData.clear();
                mData.addAll(response.getData());
                mAdapter.notifyDataSetChanged();
                // The null check covers the first load from onCreate, which runs with no popup.
                if (mLoadingPopupView != null && mLoadingPopupView.isShow())
                    mLoadingPopupView.dismiss();
            }

            @Override
            public void onRequestFailure(String value) {
                if (mLoadingPopupView != null && mLoadingPopupView.isShow())
                    mLoadingPopupView.dismiss();
            }
        }, ServerReginBusEntity.class);
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        //gridview选项点击事件
        mDistrictId = mData.get(position).getId();
        mTtSetDistrict.setMoreTextContent(getString(R.string.sure));
        // The adapter remembers the last highlighted cell. That cell is reset to the gray stroke
        // before the tapped cell gets the green one, so the previous highlight is removed.
        View v = mAdapter.getSelectedView();
        Logger.d(TAG, "onItemClick v = " + v);
        if (v != null) v.setBackgroundResource(R.drawable.bg_content_stroke_gray);
        view.setBackgroundResource(R.drawable.bg_content_gray_stroke_green);
        mAdapter.setSelectedView(view);
    }
}
