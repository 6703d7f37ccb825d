/*
 * Runs the user-centre screen as a fragment. It reads the stored user id from the mMkv store,
 * switches between a login prompt and the profile header, and fills in profile, points, coupons,
 * coins, VIP level and growth progress from server replies. Requests made through XiRequestParams
 * are answered in onRequestSuccess or onRequestFailure, which map each function name to an int
 * code before acting on it. Growth data comes through OkHttpUtils with its own callback. Sign-in
 * is a chain: the sign-in request, then on success a rule dialog and a profile refresh, or on
 * failure a history-list dialog.
 */
package com.fenrovio.assistcloudesaa.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.android.calendarlibrary.SignEntity;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.fenrovio.assistcloudesaa.R;
import com.fenrovio.assistcloudesaa.base.BaseFragment;
import com.fenrovio.assistcloudesaa.common.Common;
import com.fenrovio.assistcloudesaa.dialog.CustomerServiceDialogView;
import com.fenrovio.assistcloudesaa.entity.BaseEntity;
import com.fenrovio.assistcloudesaa.entity.GrowthValueEntity;
import com.fenrovio.assistcloudesaa.entity.SignRuleBean;
import com.fenrovio.assistcloudesaa.entity.UserEntity;
import com.fenrovio.assistcloudesaa.fragment.SignInDialog;
import com.fenrovio.assistcloudesaa.fragment.SignInListDialog;
import com.fenrovio.assistcloudesaa.http.OkHttpCallback;
import com.fenrovio.assistcloudesaa.http.OkHttpUtils;
import com.fenrovio.assistcloudesaa.http.XiRequestParams;
import com.fenrovio.assistcloudesaa.utils.DensityUtil;
import com.fenrovio.assistcloudesaa.utils.ImageLoadUtils;
import com.fenrovio.assistcloudesaa.utils.Logger;
import com.fenrovio.assistcloudesaa.utils.ToastUtils;
import com.fenrovio.assistcloudesaa.utils.Utils;
import com.fenrovio.assistcloudesaa.view.CircleImageView;
import com.fenrovio.assistcloudesaa.view.ProgressMoveLayout;
import com.fenrovio.assistcloudesaa.view.TemplateTitle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends BaseFragment, so it is hosted by whichever activity adds it; newInstance takes no
 * arguments and sets no bundle.
 */
public class UserActivity extends BaseFragment {
    private static final String TAG = "UserActivity";
    @BindView(R.id.tt_title)
    TemplateTitle ttTitle;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.lyt_head)
    LinearLayout lytHead;
    private Unbinder unbinder;
    @BindView(R.id.sv_user_center_main_panel)
    ScrollView svUserCenterMainPanel;
    @BindView(R.id.lyt_user_data)
    LinearLayout lytUserData;
    @BindView(R.id.lyt_my_orders)
    LinearLayout lytMyOrders;
    @BindView(R.id.tv_buy_vip)
    TextView tvBuyVip;
    @BindView(R.id.lyt_coupon)
    RelativeLayout lytCoupon;
    @BindView(R.id.lyt_user_center_main_panel)
    LinearLayout lytUserCenterMainPanel;
    @BindView(R.id.tv_vip_level)
    TextView tvVipLevel;
    @BindView(R.id.tv_fill_personal_info_hint)
    TextView tvFillPersonalInfoHint;
    @BindView(R.id.tv_sign_in)
    TextView tvSignIn;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.lyt_credits)
    RelativeLayout lytCredits;
    @BindView(R.id.tv_welfare_task)
    TextView tvWelfareTask;
    @BindView(R.id.tv_consume_history)
    TextView tvConsumeHistory;
    @BindView(R.id.tv_prepaid)
    TextView tvPrepaid;
    @BindView(R.id.tv_redeem_code)
    TextView tvRedeemCode;
    @BindView(R.id.tv_promotion_code)
    TextView tvPromotionCode;
    @BindView(R.id.tv_coins)
    TextView tvCoins;
    @BindView(R.id.lyt_gold_coins)
    RelativeLayout lytGoldCoins;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.tv_socres)
    TextView tvSocres;
    @BindView(R.id.tv_opinion_feedback)
    TextView tvOpinionFeedback;
    @BindView(R.id.tv_customer_service)
    TextView tvCustomerService;
    @BindView(R.id.wode_info)
    LinearLayout wodeInfo;
    @BindView(R.id.wode_login)
    TextView wodeLogin;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.goods_orders)
    TextView goodsOrders;
    @BindView(R.id.prepaid_orders)
    TextView prepaidOrders;
    @BindView(R.id.tv_community)
    TextView tvCommunity;
    @BindView(R.id.iv_current_level)
    ImageView mIvCurrentLevel;
    @BindView(R.id.iv_next_level)
    ImageView mIvNextLevel;
    @BindView(R.id.pb_growth_value)
    ProgressBar mPbGrowthValue;
    @BindView(R.id.lyt_growth_value_progress)
    RelativeLayout mLytGrowthValueProgress;
    @BindView(R.id.tv_pv_bottom_start)
    TextView mTvPvBottomStart;
    @BindView(R.id.tv_pv_bottom_end)
    TextView mTvPvBottomEnd;
    @BindView(R.id.pml_growth_bottom)
    ProgressMoveLayout mPmlGrowthBottom;
    @BindView(R.id.lyt_progress_bar)
    RelativeLayout mLytProgressBar;
    @BindView(R.id.pml_growth)
    ProgressMoveLayout mPmlGrowth;
    @BindView(R.id.tv_socres_name)
    TextView tvSocresName;


    /**
     * An empty string means logged out, and most actions test for it before sending a request or
     * opening a screen.
     */
    private String userId;
    /**
     * Cached across view recreation; onCreateView inflates only while this is null.
     */
    private View mRootView;
    private Context mContext;
    /**
     * Shared by every request on this screen; each caller registers this fragment with addCallBack
     * just before sending.
     */
    private XiRequestParams params;
    /**
     * Function names that onRequestSuccess matches against the funName of each reply; SIGN is also
     * checked in onRequestFailure.
     */
    private static final String USERCENTERTEXT = "GetUcenterData";//用户中心
    private static final String GETSIGNUPINFO = "GetSignUpInfo";//签到规则
    private static final String QIANDAOLIST = "QianDaoList";//签到记录
    private static final String SIGN = "QianDao";//签到
    private static final String FIRST_CHARGE = "GetUserRechargeState";//是否首冲

    /**
     * Internal codes that the first switch in onRequestSuccess maps function names to; -1 is left
     * for any unmatched name.
     */
    private static final int QIANDAO = 0;
    private static final int GETUSERCENTERTEXT = 1;
    private static final int GETSIGNUPINFO_ONLY = 2;
    private static final int QIANDAOLIST_ONLY = 3;
    private static final int FIRST_CHARGE_ONLY = 4;

    /**
     * Written only by the GetUserRechargeState reply, by unboxing the response as a Boolean.
     */
    private boolean isFirstOrder = false;//用来判断是否首次购卡

    @BindView(R.id.tv_buy_shopping)
    TextView mShopping;

    public static UserActivity newInstance() {
        return new UserActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
        params = new XiRequestParams(mContext);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is kept for the life of the fragment. Later calls only rebind it, so the
        // header image and first requests run once per instance; onStart reads userId again.
        if (null == mRootView) {
            // Defaults to "" when no id is stored, which the rest of the class treats as the
            // logged-out state.
            userId = mMkv.decodeString("userID", "");
            Logger.d(TAG, "onCreateView userId = " + userId);
            mRootView = inflater.inflate(R.layout.activity_wode, container, false);
            unbinder = ButterKnife.bind(this, mRootView);
            params = new XiRequestParams(mContext);
            // Logged out: the header and the fill-info hint are hidden and only the login entry is
            // shown.
            if (userId.equals("")) {
                lytHead.setVisibility(View.GONE);
                wodeLogin.setVisibility(View.VISIBLE);
                tvFillPersonalInfoHint.setVisibility(View.GONE);
            } else {
                lytHead.setVisibility(View.VISIBLE);
                wodeLogin.setVisibility(View.GONE);
            }
            // The head URL is written by the user-centre reply, so a saved avatar shows straight
            // away before the network refresh arrives.
            String headUrl = mMkv.decodeString(Common.usertouxiang, "");
            if (!headUrl.equals("")) {
                ImageLoadUtils.loadImageToCircle(mContext, mMkv.decodeString(Common.usertouxiang, ""), ivHead);
            }
            // The title's extra icon opens settings, which navToSettings refuses while logged out.
            ttTitle.setMoreImgAction(view -> navToSettings());
            // These two requests run only when the view is first inflated; onStart repeats the
            // growth request on every return.
            getRechargeState();
            vipLevelAndGrowthValue();
        } else {
            unbinder = ButterKnife.bind(this, mRootView);
        }
        return mRootView;
    }


    //是否首次购卡
    private void getRechargeState() {
        // The reply arrives in onRequestSuccess as FIRST_CHARGE and sets isFirstOrder.
        params.addCallBack(UserActivity.this);
        params.getRechargeState(userId);
    }

    @Override
    public void onStart() {
        super.onStart();
        // A login or logout made on another screen shows here on return.
        userId = mMkv.decodeString("userID", "");
        // This repeats the header and login-prompt toggling from onCreateView using the freshly
        // read id.
        lytHead.setVisibility(userId.equals("") ? View.GONE : View.VISIBLE);
        wodeLogin.setVisibility(userId.equals("") ? View.VISIBLE : View.GONE);
        if (userId.equals("")) tvFillPersonalInfoHint.setVisibility(View.GONE);
        // Sends nothing while logged out, so the profile numbers keep whatever the views already
        // show.
        getUserCenterData();
        //每次返回页面也需要重新请求一次会员数据，无论会员等级或成长值是否变化
        vipLevelAndGrowthValue();
    }


    @Override
    public void onDestroy() {
        // ButterKnife's unbind throws if the bindings are already cleared, and the empty catch
        // lets super.onDestroy still run; after unbind the bound view fields are null.
        try {
            unbinder.unbind();
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    private void getUserCenterData() {
        // Guard so that no user-centre request is sent with an empty id.
        if (!userId.equals("")) {
            params.addCallBack(UserActivity.this);
            params.GetUcenterData(userId);
        }
    }

    @Override
    public void onRequestSuccess(String funName, Object responseInfo) {
        // Two steps: the string switch turns funName into a code, then the int switch handles it;
        // an unmatched name keeps -1, skips both, and reaches only super.
        int type = -1;
        switch (funName) {
            case USERCENTERTEXT:
                type = GETUSERCENTERTEXT;
                break;
            case SIGN:
                type = QIANDAO;
                break;
            case GETSIGNUPINFO:
                type = GETSIGNUPINFO_ONLY;
                break;
            case QIANDAOLIST:
                type = QIANDAOLIST_ONLY;
                break;
            case FIRST_CHARGE:
                type = FIRST_CHARGE_ONLY;
                break;
        }
        switch (type) {
            case GETUSERCENTERTEXT: { //用户中心
                // The response object is serialized with fastjson and parsed back with Gson into
                // the typed UserEntity.
                String json = JSON.toJSONString(responseInfo);
                Logger.d(TAG, "onRequestSuccess jsonString = "+json);
                UserEntity userEntity = new Gson().fromJson(json, UserEntity.class);
                // The name and head URL are kept in mMkv so the next onCreateView can show the
                // avatar without waiting for this reply.
                mMkv.encode("userName", userEntity.getF_FullName());
                mMkv.encode(Common.usertouxiang, userEntity.getF_HeadUrl());

                // Non-VIP users see neither the level label nor the growth-progress block,
                // although vipLevelAndGrowthValue still fills the block behind the scenes.
                if (!userEntity.isF_Vip()) {
                    tvVipLevel.setVisibility(View.GONE);
                    mLytGrowthValueProgress.setVisibility(View.GONE);
                } else {
                    tvVipLevel.setVisibility(View.VISIBLE);
                    mLytGrowthValueProgress.setVisibility(View.VISIBLE);
                    tvVipLevel.setText(getString(R.string.vip_level, userEntity.getF_VipLevel()));
                }
                if (userEntity.isF_InfoIsAll()) {
                    tvFillPersonalInfoHint.setVisibility(View.GONE);
                } else {
                    tvFillPersonalInfoHint.setVisibility(View.VISIBLE);
                }
                tvSocres.setText(userEntity.getF_Integral() + "");
                tvCoupon.setText(userEntity.getF_CardTicketCount() + "");
                tvName.setText(userEntity.getF_FullName());
                tvCoins.setText(Utils.cutDot(userEntity.getF_YunDou()));
                // Glide swaps in the default avatar if the URL fails to load, replacing the image
                // set earlier in onCreateView.
                Glide.with(this).load(userEntity.getF_HeadUrl()).error(R.mipmap.value_icon_user_male_defauli).into(ivHead);
                break;
            }
            // Step two of sign-in: after a successful sign-in, queryRule fetches the rules, whose
            // reply opens the dialog.
            case QIANDAO://签到
                Logger.d(TAG, "onRequestSuccess: ------------签到成功的对象-------------" + responseInfo);
                ToastUtils.show("签到成功");
                queryRule();
                break;
            // Step three: shows the accumulated days, points and rules in SignInDialog, then
            // refreshes the user centre so the points total updates.
            case GETSIGNUPINFO_ONLY://签到规则信息
                Logger.d(TAG, "GETSIGNUPINFO_ONLY result=" + responseInfo);
                Gson gson = new Gson();
                String jsonData = JSON.toJSONString(responseInfo);
                SignRuleBean signRule = gson.fromJson(jsonData, SignRuleBean.class);
                SignInDialog dialog = new SignInDialog();
                Bundle bundle = new Bundle();
                bundle.putString("value_add_days", String.valueOf(signRule.getDays()));
                bundle.putString("value_hand_number", Utils.cutDot(signRule.getJiFen()));
                // Needs at least two rule entries; for example, rules "A" and "B" are passed as
                // the single string "A_B".
                bundle.putString("value_data_rule", signRule.getRules().get(0) + "_" + signRule.getRules().get(1));
                dialog.setArguments(bundle);
                dialog.show(getChildFragmentManager(), getClass().getSimpleName());
                getUserCenterData();
                break;
            // Reached after a failed sign-in, through onRequestFailure and then
            // showSignInHistoryList.
            case QIANDAOLIST_ONLY:
                // The reply is expected to be a raw ArrayList; it is wrapped in a fastjson array,
                // serialized and parsed into typed DataBean objects.
                JSONArray signHistoryArray = new JSONArray((ArrayList) responseInfo);
                ArrayList<SignEntity.DataBean> signHistoryList = new ArrayList<>();
                List<SignEntity.DataBean> dataBeanList = JSON.parseArray(JSON.toJSONString(signHistoryArray), SignEntity.DataBean.class);
                Logger.d(TAG, "onRequestSuccess: ---------看看签到----------------------" + responseInfo);
                SignInListDialog dialog1 = new SignInListDialog();
                Bundle bundle1 = new Bundle();
                ArrayList<SignEntity.DataBean> data = new ArrayList<>();
                data.addAll(dataBeanList);
                // putParcelableArrayList takes an ArrayList, so the parsed List is copied into one
                // first.
                bundle1.putParcelableArrayList("data_pra_array", data);
                dialog1.setArguments(bundle1);
                dialog1.show(getChildFragmentManager(), getClass().getSimpleName());
                break;
            case FIRST_CHARGE_ONLY://判断是否首冲的结果
                Logger.d(TAG, "获取是否首冲成功-------------" + responseInfo);
                // Throws ClassCastException unless the reply object really is a Boolean.
                isFirstOrder = (Boolean) responseInfo;
                break;
        }
        // The base class sees every reply after this class has handled it, including unmatched
        // names.
        super.onRequestSuccess(funName, responseInfo);
    }

    @Override
    public void onRequestFailure(String funName, Object errorMsg, Object resquestName) {
        // A failed sign-in request opens the sign-in history instead, and the error toast below
        // still shows.
        if (funName.equals(SIGN)) {
            showSignInHistoryList();
        }
        // The error object is cast to String for the toast.
        ToastUtils.show((String) errorMsg);
    }

    private void queryRule() {
        params.addCallBack(UserActivity.this);
        params.getSignUpInfo(userId);
    }

    /**
     * One handler for every clickable view; each id in this list needs a case below or the click
     * does nothing.
     */
    @OnClick({R.id.tv_buy_vip, R.id.iv_head, R.id.lyt_credits, R.id.tv_sign_in, R.id.tv_buy_shopping,
            R.id.tv_welfare_task, R.id.tv_consume_history, R.id.tv_prepaid, R.id.tv_redeem_code,
            R.id.tv_promotion_code, R.id.lyt_coupon, R.id.lyt_gold_coins, R.id.tv_opinion_feedback,
            R.id.tv_customer_service, R.id.wode_login, R.id.image, R.id.goods_orders,
            R.id.prepaid_orders, R.id.tv_community, R.id.tv_fill_personal_info_hint, R.id.lyt_growth_value_progress})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_buy_vip://购买会员
                navToSubActivity(PurchaseVIPActivity.class, true);
                break;
            // The header and the fill-info hint open the same profile screen without checking
            // login.
            case R.id.iv_head:
            case R.id.tv_fill_personal_info_hint:
                startActivity(new Intent(mContext, UserInfoActivity.class));
                break;
            case R.id.tv_redeem_code://兑换码
                navToSubActivity(RedeemCodeActivity.class, true);
                break;
            case R.id.tv_welfare_task://福利任务
                navToSubActivity(WelfareTaskActivity.class, true);
                break;
            case R.id.tv_prepaid://充值
                navToSubActivity(RechargeActivity.class, true);
                break;
            case R.id.tv_consume_history://消费记录
                navToSubActivity(ConsumeActivity.class, true);
                break;
            case R.id.tv_promotion_code://推广
                startActivity(new Intent(mContext, ShareActivity.class));
                break;
            case R.id.tv_community://社区论坛
                navToCommunity();
                break;
            // Checked inline rather than through navToSubActivity because this screen needs the
            // intent_key_from extra.
            case R.id.lyt_coupon://卡券包
                if (!userId.equals("")) {
                    Intent intent = new Intent(getActivity(), CardTicketPackageActivity.class);
                    intent.putExtra("intent_key_from", "user");
                    startActivity(intent);
                } else {
                    ToastUtils.show("您还没登录");
                }
                break;
            case R.id.lyt_gold_coins://云豆交易明细
                navToSubActivity(CoinsGainHistoryActivity.class, true);
                break;
            case R.id.tv_opinion_feedback://意见反馈
                navToSubActivity(FeedBackActivity.class, true);
                break;
            // The customer-service popup opens whether or not a user is logged in.
            case R.id.tv_customer_service:
                new XPopup.Builder(getContext())
                        .asCustom(new CustomerServiceDialogView(mContext))
                        .show();
                break;
            case R.id.lyt_credits://积分
                navToSubActivity(ScoresActivity.class, true);
                break;
            // Starts the chain at showSignDialog, whose name aside, sends the sign-in request
            // itself.
            case R.id.tv_sign_in://签到
                if (!userId.equals("")) {
                    showSignDialog();
                } else {
                    ToastUtils.show(R.string.you_are_not_login);
                }
                break;
            case R.id.tv_buy_shopping:
                navToSubActivity(PurchaseCardActivity.class, true);
                break;
            case R.id.wode_login://登录
                Intent intent = new Intent(mContext, LoginActivity.class);
                startActivity(intent);
                break;
            case R.id.image:
                Intent intent1 = new Intent(mContext, ShareActivity.class);
                startActivity(intent1);
                break;
            case R.id.goods_orders:
                navToSubActivity(GoodsOrdersActivity.class, true);
                break;
            case R.id.prepaid_orders:
                navToSubActivity(RechargeRecordActivity.class, true);
                break;
            case R.id.lyt_growth_value_progress://成长值
                navToSubActivity(GrowthValueActivity.class, true);
                break;
        }
    }

    /**
     * Runs without a login check. The stored user_phone is posted to a login endpoint, and on
     * success the login URL from the response data goes to the web view with the community flag
     * set. On failure the forum page opens without them.
     */
    private void navToCommunity() {
        String url = "http://bbs.appservice.example/forum.php?forumlist=1&mobile=2";
        // This local map shadows the params field inside this method only.
        HashMap<String, String> params = new HashMap<>();
        params.put("username", mMkv.decodeString("user_phone"));
        OkHttpUtils.getInstance().requestPost("https://api.appservice.example/Home/UcUserLoin", params, new OkHttpCallback<BaseEntity>() {
            @Override
            public void onRequestSuccess(BaseEntity t) {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("intent_key_url", url);
                intent.putExtra("intent_key_is_community_page", true);
                intent.putExtra("intent_key_community_login_url", (String) t.getData());
                startActivity(intent);
            }

            @Override
            public void onRequestFailure(String msg) {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("intent_key_url", url);
                startActivity(intent);
            }
        }, BaseEntity.class);
    }

    /**
     * Checks login first, then needToGo and a null class; every call shown passes true and a real
     * class, so a logged-in user always reaches the startActivity branch.
     */
    private void navToSubActivity(Class clazz, boolean needToGo) {
        if (!userId.equals("")) {
            if (!needToGo || clazz == null) {
                ToastUtils.show(R.string.not_opened_for_now);
            } else {
                Intent intent2 = new Intent(mContext, clazz);
                startActivity(intent2);
            }
        } else {
            ToastUtils.show(R.string.you_are_not_login);
        }
    }

    /**
     * Sends the sign-in request; the reply goes to QIANDAO on success or to onRequestFailure with
     * SIGN.
     */
    private void showSignDialog() {
        params.addCallBack(UserActivity.this);
        params.QianDao(userId);
    }

    //请求历史已签到的天数
    private void showSignInHistoryList() {
        params.addCallBack(UserActivity.this);
        params.getSignHistoryList(userId);
    }

    private void navToSettings() {
        if (!userId.equals("")) {
            startActivity(new Intent(mContext, SettingActivity.class));
        } else {
            ToastUtils.show(R.string.you_are_not_login);
        }
    }

    /**
     * Reads the id from mMkv directly instead of using the field, sends it even when empty, and
     * leaves the views unchanged on failure.
     */
    private void vipLevelAndGrowthValue() {
        HashMap<String, String> params = new HashMap<>();
        params.put("UserId", mMkv.decodeString("userID", ""));
        OkHttpUtils.getInstance().requestPost("https://api.appservice.example/Buy/VipLevelAndGrowthValue", params, new OkHttpCallback<GrowthValueEntity>() {
            @Override
            public void onRequestSuccess(GrowthValueEntity growthValueEntity) {
                GrowthValueEntity.DataBean growthValue = growthValueEntity.getData();
                // For example, with a growth value of 350, a current-level threshold of "300" and
                // a next-level threshold of "500", progress is 50 and max is 200. Integer.valueOf
                // throws on text that is not a number.
                int progress = growthValue.getF_GrowthValue() - Integer.valueOf(growthValue.getF_CurrentGrowthValueAll());
                int max = Integer.valueOf(growthValue.getF_NeedGrowthValueToNextAll()) - Integer.valueOf(growthValue.getF_CurrentGrowthValueAll());
                // The views are null once unbind has run, so a reply that arrives after onDestroy
                // stops here.
                if (mPbGrowthValue == null) {
                    return;
                }
                mPbGrowthValue.setMax(max);
                mPbGrowthValue.setProgress(progress);
                // The bar's end labels show the two raw thresholds, while the bar itself spans
                // only the gap between them.
                mTvPvBottomStart.setText(growthValue.getF_CurrentGrowthValueAll());
                mTvPvBottomEnd.setText(growthValue.getF_NeedGrowthValueToNextAll());
                setProgressText(progress, max, growthValue.getF_GrowthValue());
                setProgressHeadImage(progress, max);
                setVIPLevelImage(growthValue.getF_VipLevel());
            }

            @Override
            public void onRequestFailure(String msg) {
            }
        }, GrowthValueEntity.class);
    }

    /**
     * For levels 0 to 9, the current and next badges are shown and the next one is made visible.
     * Level 10 hides the next badge. Any other value leaves both images and the visibility
     * unchanged.
     */
    private void setVIPLevelImage(int nCurrentLevel) {
        if (nCurrentLevel >= 0 && nCurrentLevel < 10) mIvNextLevel.setVisibility(View.VISIBLE);
        switch (nCurrentLevel) {
            case 0:
                mIvCurrentLevel.setImageResource(R.mipmap.value_icon_dengji_0_nor);
                mIvNextLevel.setImageResource(R.mipmap.value_icon_dengji_1_nor);
                break;
            case 1:
                mIvCurrentLevel.setImageResource(R.mipmap.value_icon_dengji_1_nor);
                mIvNextLevel.setImageResource(R.mipmap.value_icon_dengji_2_nor);
                break;
            case 2:
                mIvCurrentLevel.setImageResource(R.mipmap.value_icon_dengji_2_nor);
                mIvNextLevel.setImageResource(R.mipmap.value_icon_dengji_3_nor);
                break;
            case 3:
                mIvCurrentLevel.setImageResource(R.mipmap.value_icon_dengji_3_nor);
                mIvNextLevel.setImageResource(R.mipmap.value_icon_dengji_4_nor);
                break;
            case 4:
                mIvCurrentLevel.setImageResource(R.mipmap.value_icon_dengji_4_nor);
                mIvNextLevel.setImageResource(R.mipmap.value_icon_dengji_5_nor);
                break;
            case 5:
                mIvCurrentLevel.setImageResource(R.mipmap.value_icon_dengji_5_nor);
                mIvNextLevel.setImageResource(R.mipmap.value_icon_dengji_6_nor);
                break;
            case 6:
                mIvCurrentLevel.setImageResource(R.mipmap.value_icon_dengji_6_nor);
                mIvNextLevel.setImageResource(R.mipmap.value_icon_dengji_7_nor);
                break;
            case 7:
                mIvCurrentLevel.setImageResource(R.mipmap.value_icon_dengji_7_nor);
                mIvNextLevel.setImageResource(R.mipmap.value_icon_dengji_8_nor);
                break;
            case 8:
                mIvCurrentLevel.setImageResource(R.mipmap.value_icon_dengji_8_nor);
                mIvNextLevel.setImageResource(R.mipmap.value_icon_dengji_9_nor);
                break;
            case 9:
                mIvCurrentLevel.setImageResource(R.mipmap.value_icon_dengji_9_nor);
                mIvNextLevel.setImageResource(R.mipmap.value_icon_dengji_10_nor);
                break;
            case 10:
                //最高等级会员
                mIvCurrentLevel.setImageResource(R.mipmap.value_icon_dengji_10_nor);
                mIvNextLevel.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Places the growth value as a centred label above the bar at a position proportional to
     * progress. The label is omitted at either end of the bar, since progress equal to 0 or max
     * returns early after clearing.
     */
    private void setProgressText(int progress, int max, int growthValue) {
        // Cleared first so repeated replies from onStart do not stack labels.
        mPmlGrowthBottom.removeAllViews();
        if (progress == 0 || progress == max) {
            Logger.d(TAG, "setProgressText progress == 0 progress ==max return");
            return;
        }
        TextView textView = new TextView(getActivity());
        textView.setTextColor(getResources().getColor(R.color.green_23));
        textView.setTextSize(14);
        textView.setGravity(Gravity.CENTER);
        textView.setText(String.valueOf(growthValue));
        int width = DensityUtil.getScreenWidth(getActivity());
        ViewGroup.LayoutParams params = mPmlGrowthBottom.getLayoutParams();
        mPmlGrowthBottom.addView(textView, params);
        // The bar is taken as the screen width minus a dp47 margin on each side; the layout is not
        // measured.
        int progressWidth = width - getResources().getDimensionPixelSize(R.dimen.dp47) * 2;
        // Measuring with UNSPECIFIED specs gives the label's natural size, which is needed before
        // it can be centred by hand.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        textView.measure(w, h);
        int textWidth = textView.getMeasuredWidth();
        int textHeight = textView.getMeasuredHeight();
        // Continuing the example, 50 over 200 gives a rate of 0.25.
        float rate = (float) progress / (float) (max * 1.0f);
        Logger.d(TAG, "setProgressText textWidth = " + textWidth + "; textHeight = " + textHeight + "; rate = " + rate);
        Logger.d(TAG, "setProgressText progressWidth = " + progressWidth);
        // If the screen is 1080 px, dp47 is 141 px and dp4 is 12 px, then progressWidth is 798,
        // and 798 × 0.25 gives 199, plus 12, for a centre of 211.
        int startEndMargin = (int) (progressWidth * rate) + getResources().getDimensionPixelSize(R.dimen
                .dp4);
        int endMargin = startEndMargin + textWidth / 2;
        Logger.d(TAG, "setProgressText startEndMargin = " + endMargin + "; endMargin = " + endMargin);
        // This is a manual layout centred on that point: a 60 px label spans from 181 to 241. A
        // later layout pass by the parent may reposition it.
        textView.layout(startEndMargin - (textWidth / 2), 0, endMargin, textHeight);
    }

    /**
     * Draws the marker image at the same proportional x-position as the label and grows the bar's
     * container if the image is taller than dp8.
     */
    private void setProgressHeadImage(int progress, int max) {
        mPmlGrowth.removeAllViews();
        ImageView imageView = new ImageView(getActivity());
        imageView.setImageResource(R.mipmap.value_progress_end_nor);
        int width = DensityUtil.getScreenWidth(getActivity());
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mPmlGrowth
                .getLayoutParams();
        mPmlGrowth.addView(imageView, params);
        // Reads only the bounds of value_icon_dengji_0_nor without allocating a bitmap; those
        // sizes, not the marker's own, are used for the placement below.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(), R.mipmap
                .value_icon_dengji_0_nor, options);
        options.inSampleSize = 1;
        options.inJustDecodeBounds = false;
        int imgWidth = options.outWidth;
        int imgHight = options.outHeight;
        // The bar container is stretched to the image height so the marker fits vertically; a
        // shorter image leaves the height unchanged.
        if (imgHight > getResources().getDimensionPixelSize(R.dimen.dp8)) {
            ViewGroup.LayoutParams layoutParams = mLytProgressBar.getLayoutParams();
            layoutParams.height = imgHight;
            mLytProgressBar.setLayoutParams(layoutParams);
        }
        // This is the same width and rate calculation as setProgressText, so the marker and the
        // label line up at the same centre.
        int progressWidth = width - getResources().getDimensionPixelSize(R.dimen.dp47) * 2;
        float rate = (float) progress / (float) (max * 1.0f);
        Logger.d(TAG, "setProgressHeadImage imgWidth = " + imgWidth + "; imgHight = " + imgHight + "; rate = " + rate);
        int startEndMargin = (int) (progressWidth * rate) + getResources().getDimensionPixelSize(R.dimen
                .dp4);
        int endMargin = startEndMargin + imgWidth / 2;
        Logger.d(TAG, "setProgressHeadImage startEndMargin = " + endMargin + "; endMargin = " + endMargin);
        // Centred on the computed x the same way; with the example numbers and a 40 px image, it
        // spans from 191 to 231.
        imageView.layout(startEndMargin - (imgWidth / 2), 0, endMargin, imgHight);
    }
}
