/*
 * Shows a two-tab pager of coupon and card-package pages, and separately loads the user's ticket
 * list into a coupon adapter. onCreate reads the caller's INTENT_KEY_FROM mode, reads userID from
 * mMkv, sends the ticket request through XiRequestParams and builds both tab fragments. The reply
 * arrives in onRequestSuccess, which rebuilds mDiscountCouponList. On a use click, the mode
 * decides whether the entry goes back to the caller or on to RechargeActivity.
 */
package com.fenrovio.assistcloudesaa.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.google.android.material.tabs.TabLayout;
import com.fenrovio.assistcloudesaa.R;
import com.fenrovio.assistcloudesaa.adapter.CardPackageTicketPagerAdapter;
import com.fenrovio.assistcloudesaa.adapter.DiscountCouponAdapter;
import com.fenrovio.assistcloudesaa.base.BaseActivity;
import com.fenrovio.assistcloudesaa.entity.DiscountCouponEntry;
import com.fenrovio.assistcloudesaa.fragment.CardPackageTicketFragment;
import com.fenrovio.assistcloudesaa.http.XiRequestParams;
import com.fenrovio.assistcloudesaa.utils.GsonUtils;
import com.fenrovio.assistcloudesaa.utils.Logger;
import com.fenrovio.assistcloudesaa.view.TemplateTitle;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

///卡券-卡包
public class CardTicketPackageActivity extends BaseActivity implements DiscountCouponAdapter.onUseButtonClickListener {

    private static final String TAG = "CardTicketPkgActivity";
    /**
     * Result code set when a coupon is handed back; callers must compare against 23, not
     * RESULT_OK, to read it.
     */
    public static final int RESULT_RETURN_DATA = 23;

    /**
     * Extra naming the caller mode; only VALUE_RECHARGE and VALUE_USER make onUseBtnClick act, so
     * any other or missing value leaves use clicks without effect.
     */
    public static final String INTENT_KEY_FROM = "intent_key_from";
    public static final String VALUE_RECHARGE = "recharge";
    public static final String VALUE_USER = "user";

    public static final String INTENT_KEY_USE_CARD = "intent_key_use_card";

    /**
     * Int extra giving the tab to open first; -1 leaves the pager on its default first page.
     */
    public static final String ACTION_SELECT_TAB = "action_select_tab";
    private DiscountCouponAdapter mDiscountCouponAdapter;
    private List<DiscountCouponEntry> mDiscountCouponList = new ArrayList<>();

    private Fragment[] fragments;
    private CharSequence[] titles;

    @BindView(R.id.tt_title)
    TemplateTitle templateTitle;

    @BindView(R.id.tl_card_package_ticket)
    TabLayout tabLayout;

    @BindView(R.id.vp_card_package_ticket)
    ViewPager viewPager;

    private CardPackageTicketPagerAdapter packageTicketPagerAdapter;
    private Unbinder unbinder;

    private XiRequestParams mParams;

    private String mFrom;

    private String mUserID;

    private int selectTab = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // May be null when the extra is absent; onUseBtnClick calls equals on the constants, so
        // null simply matches neither mode.
        mFrom = getIntent().getStringExtra(INTENT_KEY_FROM);
        setContentView(R.layout.activity_card_ticket_package);
        ButterKnife.bind(this);
        unbinder = ButterKnife.bind(this);

        // Falls back to an empty string when no userID is stored; the ticket request is still sent
        // with it.
        mUserID = mMkv.decodeString("userID", "");
        Logger.d(TAG, "onCreateView mUserID = " + mUserID);

        mParams = new XiRequestParams(this);
        mDiscountCouponAdapter = new DiscountCouponAdapter(mDiscountCouponList, R.layout.item_card_package_list, this);

        loadData();

        fragments = new Fragment[2];
        titles = new CharSequence[2];

        // Both tabs use the same fragment class; only the INTENT_ACTION_KEY_ID argument,
        // action_card or action_package, tells them apart.
        CardPackageTicketFragment couponFragment = new CardPackageTicketFragment();
        Bundle couponArgs = new Bundle();
        couponArgs.putString(CardPackageTicketFragment.INTENT_ACTION_KEY_ID, "action_card");
        couponFragment.setArguments(couponArgs);
        fragments[0] = couponFragment;
        titles[0] = "优惠券";

        CardPackageTicketFragment packageFragment = new CardPackageTicketFragment();
        Bundle packageArgs = new Bundle();
        packageArgs.putString(CardPackageTicketFragment.INTENT_ACTION_KEY_ID, "action_package");
        packageFragment.setArguments(packageArgs);
        fragments[1] = packageFragment;
        titles[1] = "卡包";

        // fragments and titles are index-aligned: entry 0 is the coupon tab, entry 1 the
        // card-package tab; setupWithViewPager builds the tabs from these pages.
        packageTicketPagerAdapter = new CardPackageTicketPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(packageTicketPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        // getIntExtra defaults to 0, so without the extra the first tab stays selected; 1 opens
        // the card-package tab, and ViewPager clamps other values into 0 to 1.
        if (getIntent() != null && getIntent().getIntExtra(ACTION_SELECT_TAB, 0) != -1) {
            viewPager.setCurrentItem(getIntent().getIntExtra(ACTION_SELECT_TAB, 0));
        }
    }

    private void loadData() {
        mParams.addCallBack(this);
        mParams.getTicketList(mUserID);
    }

    @Override
    public void onRequestSuccess(String tag, Object result) {
        // The result is re-serialized with fastjson, re-parsed with org.json and each element
        // converted with Gson, so it must serialize to a top-level JSON array.
        String jsonStr = JSON.toJSONString(result);
        Log.d(TAG, "onRequestSuccess:" + "tag = " + tag + "; result = " + jsonStr);
        switch (tag) {
            case "GetTicketList":
                mDiscountCouponList.clear();
                try {
                    JSONArray jsonArray = new JSONArray(jsonStr);
                    for (int i = 0; i < jsonArray.length(); i++){
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        DiscountCouponEntry ticketListEntity = GsonUtils.getInstance().fromJson(jsonObject.toString(), DiscountCouponEntry.class);
                        mDiscountCouponList.add(ticketListEntity);
                    }
                    Logger.d(TAG, "onRequestSuccess: mDiscountCouponAdapter.notifyDataSetChanged(); mDiscountCouponList.size() = " + mDiscountCouponList.size());
                    mDiscountCouponAdapter.notifyDataSetChanged2(mDiscountCouponList);
                } catch (JSONException exception) {
                    // On a parse error the elements added before the failing one stay in the list,
                    // but the adapter is not notified of them.
                    exception.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onRequestFailure(String tag, Object result) {

    }


    public void setClickItemResult(DiscountCouponEntry entry) {
        Intent intent = new Intent();
        intent.putExtra("action_get_result", entry);
        setResult(RESULT_RETURN_DATA, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) unbinder.unbind();
    }


    @Override
    public void onUseBtnClick(ImageView view, int position) {
        Log.d(TAG, "使用优惠券");
        Log.d(TAG, "onUseBtnClick mFrom = " + mFrom);
        // Recharge mode returns the clicked coupon under action_get_result and finishes; user mode
        // keeps this screen and opens RechargeActivity with the coupon under INTENT_KEY_USE_CARD.
        if (VALUE_RECHARGE.equals(mFrom)) {
            setClickItemResult(mDiscountCouponList.get(position));
        } else if (VALUE_USER.equals(mFrom)){
            Intent intent = new Intent(this, RechargeActivity.class);
            intent.putExtra(INTENT_KEY_USE_CARD, mDiscountCouponList.get(position));
            startActivity(intent);
        }
    }
}
