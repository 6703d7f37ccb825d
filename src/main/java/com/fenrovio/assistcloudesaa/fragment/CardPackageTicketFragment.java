/*
 * Shows one of two lists in a single ListView, chosen once from the fragment argument: package
 * cards or discount coupons. onCreateView inflates the view only the first time, reads the user id
 * from mMkv, builds the matching adapter and calls loadData, which registers this fragment as the
 * XiRequestParams callback and starts the request. onRequestSuccess dispatches on the request tag.
 * List replies are turned back into JSON text, parsed one element at a time into entries and
 * handed to the adapter. Action replies (card activation, coupon use) start a reload of the list.
 * Adapter button clicks either activate an inactive card or pass coupon use on to the host
 * activity.
 */
package com.fenrovio.assistcloudesaa.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.fenrovio.assistcloudesaa.R;
import com.fenrovio.assistcloudesaa.activity.CardTicketPackageActivity;
import com.fenrovio.assistcloudesaa.adapter.CardPackageAdapter;
import com.fenrovio.assistcloudesaa.adapter.DiscountCouponAdapter;
import com.fenrovio.assistcloudesaa.base.BaseFragment;
import com.fenrovio.assistcloudesaa.entity.CardPackageEntry;
import com.fenrovio.assistcloudesaa.entity.DiscountCouponEntry;
import com.fenrovio.assistcloudesaa.http.XiRequestParams;
import com.fenrovio.assistcloudesaa.utils.GsonUtils;
import com.fenrovio.assistcloudesaa.utils.Logger;
import com.fenrovio.assistcloudesaa.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CardPackageTicketFragment extends BaseFragment implements CardPackageAdapter.onButtonClickListener, DiscountCouponAdapter.onUseButtonClickListener {

    private static final String TAG = "CardPackageTicketFrg";

    public static final String ACTION_PACKAGE = "action_package"; //套餐卡
    public static final String ACTION_CARD = "action_card"; //优惠卡
    // 用于决策显示什么类型的卡
    public static String INTENT_ACTION_KEY_ID = "intent_action_key_id";

    /**
     * Cached so that a later onCreateView, for example after a return from the back stack, reuses
     * the same view, adapters and lists instead of building them and requesting again.
     */
    private View rootView;
    private ListView refreshListView;
    private String mUserID;
    private XiRequestParams mParams;
    /**
     * Only the list and adapter pair that matches mType is created; the other pair stays null for
     * the fragment's lifetime.
     */
    private List<DiscountCouponEntry> mDiscountCouponList;
    private DiscountCouponAdapter mDiscountCouponAdapter;
    private List<CardPackageEntry> mCardPackageList;
    private CardPackageAdapter mCardPkgAdapter;
    private String mType;
    private String key;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragmeng_card_package_ticket, container, false);
            mUserID = mMkv.decodeString("userID", "");
            Logger.d(TAG, "onCreateView mUserID = " + mUserID);
            mParams = new XiRequestParams(getContext());
            refreshListView = rootView.findViewById(R.id.lv_card_package_ticket);
            // Without this argument no adapter is set and no request starts, so the ListView stays
            // empty.
            if (getArguments() != null && getArguments().containsKey(INTENT_ACTION_KEY_ID)) {
                mType = getArguments().getString(INTENT_ACTION_KEY_ID);
                if (ACTION_PACKAGE.equals(mType)) {
                    mCardPackageList = new ArrayList<>();
                    mCardPkgAdapter = new CardPackageAdapter(mCardPackageList,
                            R.layout.item_card_package_list, getContext());
                    refreshListView.setAdapter(mCardPkgAdapter);
                    mCardPkgAdapter.setOnButtonClickListener(this);
                } else if (ACTION_CARD.equals(mType)) {
                    mDiscountCouponList = new ArrayList<>();
                    mDiscountCouponAdapter = new DiscountCouponAdapter(mDiscountCouponList,
                            R.layout.item_card_package_list, getContext());
                    refreshListView.setAdapter(mDiscountCouponAdapter);
                    mDiscountCouponAdapter.setOnButtonClickListener(this);
                }
                loadData(mType);
            }
        }
        return rootView;
    }

    private void loadData(String type) {
        // Any type other than the two constants starts no request.
        switch (type) {
            case ACTION_CARD: //优惠券
                // The fragment registers itself before every request, including the reloads in
                // onRequestSuccess, so each reply comes back to onRequestSuccess with its tag.
                mParams.addCallBack(this);
                mParams.getTicketList(mUserID);
                break;
            case ACTION_PACKAGE: // 套餐
                mParams.addCallBack(this);
                mParams.GetUserCardList(mUserID);
                break;
        }
    }

    @Override
    public void onRequestSuccess(String tag, Object result) {
        // fastjson serializes the result back to text so org.json can walk it as an array; each
        // element is then serialized again and mapped to an entry with Gson.
        String s = JSON.toJSONString(result);
        Logger.d(TAG, "onRequestSuccess:tag = " + tag + "; result = " + s);
        JSONArray jsonArray;
        JSONObject jsonObject;
        CardPackageEntry resultEntity;
        DiscountCouponEntry discountCouponEntry;
        // Each tag matches the request that produced the reply; tags not listed here are ignored.
        switch (tag) {
            case "GetUserCardList":
                // Cleared first so a reload replaces the old cards rather than appending to them.
                mCardPackageList.clear();
                try {
                    // A result that does not serialize to a JSON array throws JSONException, which
                    // is caught below; the list is then left cleared and the adapter is not told.
                    jsonArray = new JSONArray(s);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        jsonObject = jsonArray.getJSONObject(i);
                        resultEntity = GsonUtils.getInstance().fromJson(jsonObject.toString(), CardPackageEntry.class);
                        mCardPackageList.add(resultEntity);
                    }
                    Logger.d(TAG, "onRequestSuccess: mCardPkgAdapter.notifyDataSetChanged(); mCardPackageList.size() = " + mCardPackageList.size());
                    // The refilled list is handed to the adapter only after every element has
                    // parsed.
                    mCardPkgAdapter.notifyDataSetChanged2(mCardPackageList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // A successful activation shows a toast and then reloads the card list, so the card's
            // new state comes from the server.
            case "ActivUserCards":
                ToastUtils.show(getString(R.string.activate_succeed));
                mParams.addCallBack(this);
                mParams.GetUserCardList(mUserID);
                break;
            case "GetTicketList":
                // Same clear, parse and notify sequence as the card list, applied to coupons.
                mDiscountCouponList.clear();
                try {
                    jsonArray = new JSONArray(s);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        jsonObject = jsonArray.getJSONObject(i);
                        discountCouponEntry = GsonUtils.getInstance().fromJson(jsonObject.toString(), DiscountCouponEntry.class);
                        mDiscountCouponList.add(discountCouponEntry);
                    }
                    Logger.d(TAG, "onRequestSuccess: mDiscountCouponAdapter.notifyDataSetChanged(); mDiscountCouponList.size() = " + mDiscountCouponList.size());
                    mDiscountCouponAdapter.notifyDataSetChanged2(mDiscountCouponList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // A successful coupon use reloads the coupon list without a toast.
            case "UseTicket":
                mParams.addCallBack(this);
                mParams.getTicketList(mUserID);
                break;
        }
    }

    /**
     * Failures are ignored: no message is shown and the current list stays as it is.
     */
    @Override
    public void onRequestFailure(String tag, Object result) {

    }

    @Override
    public void onBtnClick(ImageView imageView, int position) {
        // Only a card whose state is 0 sends an activation request; clicking a card in any other
        // state does nothing. The reply arrives under the tag "ActivUserCards".
        if (mCardPackageList.get(position).getState() == 0) {
            mParams.addCallBack(this);
            mParams.activeUserCards(mUserID, mCardPackageList.get(position).getId());
        }
    }

    @Override
    public void onUseBtnClick(ImageView imageView, int position) {
        Log.d(getClass().getSimpleName(), "使用优惠券");
        // The CardTicketPackageActivity host decides by its caller: return the coupon or open
        // recharge with it. Under any other host the click only logs.
        if (getActivity() != null && (getActivity() instanceof CardTicketPackageActivity))
            ((CardTicketPackageActivity) getActivity()).onUseBtnClick(imageView, position);
    }
}
