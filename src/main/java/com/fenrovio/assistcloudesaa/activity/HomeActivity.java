/*
 * Builds the home screen as a fragment: a user header, an image banner, a scrolling notice line,
 * tabbed resource packages and a two-column grid of recommended videos. onCreateView inflates and
 * wires the view once. It then reads the stored user ID, shows a loading popup and starts the
 * banner, video, notice and recharge-state requests. onStart runs each time the screen starts and
 * asks for user-center data, the product in use and unread messages. Requests sent through params
 * answer in onRequestSuccess and onRequestFailure, which switch on a request-type string. Banner
 * and video requests use OkHttpUtils with their own callbacks. The product-in-use reply sets
 * mGetProductUse before GetProductList is sent, and the product list then builds the ViewPager
 * tabs and closes the loading popup.
 */
package com.fenrovio.assistcloudesaa.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.fenrovio.assistcloudesaa.R;
import com.fenrovio.assistcloudesaa.adapter.CardPackageTicketPagerAdapter;
import com.fenrovio.assistcloudesaa.adapter.VideoAdapter;
import com.fenrovio.assistcloudesaa.base.BaseFragment;
import com.fenrovio.assistcloudesaa.common.Common;
import com.fenrovio.assistcloudesaa.common.Constant;
import com.fenrovio.assistcloudesaa.config.MainApplication;
import com.fenrovio.assistcloudesaa.dialog.AdPopupView;
import com.fenrovio.assistcloudesaa.dialog.LoadingAnimDialog;
import com.fenrovio.assistcloudesaa.dialog.NotifyCationPermisstionAuthDialog;
import com.fenrovio.assistcloudesaa.entity.BannerEntity;
import com.fenrovio.assistcloudesaa.entity.CloudServiceEntity;
import com.fenrovio.assistcloudesaa.entity.GetNewPubEntity;
import com.fenrovio.assistcloudesaa.entity.GetProductUseEntity;
import com.fenrovio.assistcloudesaa.entity.GetResEntity;
import com.fenrovio.assistcloudesaa.entity.UserEntity;
import com.fenrovio.assistcloudesaa.entity.VideoListEntity;
import com.fenrovio.assistcloudesaa.event.MessageEventCommon;
import com.fenrovio.assistcloudesaa.fragment.HomePackagersFragment;
import com.fenrovio.assistcloudesaa.http.OkHttpCallback;
import com.fenrovio.assistcloudesaa.http.OkHttpUtils;
import com.fenrovio.assistcloudesaa.http.XiRequestParams;
import com.fenrovio.assistcloudesaa.utils.CheckAndStartNitifycationUtils;
import com.fenrovio.assistcloudesaa.utils.DensityUtil;
import com.fenrovio.assistcloudesaa.utils.ImageLoadUtils;
import com.fenrovio.assistcloudesaa.utils.Logger;
import com.fenrovio.assistcloudesaa.utils.ToastUtils;
import com.fenrovio.assistcloudesaa.view.GridMarginDecoration;
import com.fenrovio.assistcloudesaa.view.NoticeTextView;
import com.tencent.mmkv.MMKV;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A fragment despite its name; it overrides the request callbacks of BaseFragment, so replies to
 * requests made through params arrive in the onRequestSuccess and onRequestFailure methods below.
 */
public class HomeActivity extends BaseFragment {

    private static final String TAG = "HomeActivity";

    @BindView(R.id.ntv_pubulish)
    NoticeTextView noticeTextView;
    @BindView(R.id.home_name)
    TextView home_name;
    @BindView(R.id.home_img_head)
    ImageView home_img_head;
    @BindView(R.id.user_hy)
    ImageView user_hy;
    @BindView(R.id.home_img_message)
    ImageView imgMessage;
    @BindView(R.id.banner)
    Banner mBannerView;
    @BindView(R.id.tl_home_current_packages)
    TabLayout tabLayout;
    @BindView(R.id.vp_home_current_item)
    ViewPager viewPager;
    @BindView(R.id.gv_videos)
    RecyclerView recyclerView;

    /**
     * Holds one tab fragment per product entity after the first; initViewPager rebuilds it on
     * every product list reply.
     */
    private Fragment fragments[];

    /**
     * Kept after the view is destroyed, so a returning fragment reuses the same inflated tree and
     * skips the one-time setup in onCreateView.
     */
    private View mRootView;

    private Unbinder unbinder;

    private MMKV mMkvd;

    private Context mContext;

    private GetResEntity mGetUsedResEntity;
    /**
     * Parsed from the GetProductUseList reply; only its first element is ever read.
     */
    private List<GetProductUseEntity> mGetProductUseEntity;
    private List<CloudServiceEntity> mServiceEntitie;
    private MainApplication application;
    private UserEntity UcenterDataEntity;

    /**
     * Filled in the same order as the image URL list given to the banner, so a click position
     * indexes both.
     */
    private List<BannerEntity.DataBean> mBannerData = new ArrayList<>();

    /**
     * The first-recharge ad popup; hideFirstTopUpDialog closes it from outside.
     */
    private BasePopupView mTopUpDialog;

    private XiRequestParams params;

    /**
     * Holds either the literal "false" or the game ID of the first product in use; each tab
     * fragment receives it as "gameId", and it is also posted as a sticky event.
     */
    private String mGetProductUse = "false";

    /**
     * The loading popup opened by loding and closed by dismissloding once the product list
     * arrives.
     */
    private BasePopupView loading;

    private List<VideoListEntity.DataBean> mVideoData = new ArrayList<>();
    private VideoAdapter mAdapter;
    /**
     * Request code for the video player; onActivityResult reloads the video list only for this
     * code with RESULT_OK.
     */
    public static final int REQUEST_CODE_VIDEO_PLAY = 1;

    /**
     * Starts true and is cleared once the first-recharge ad has been shown, so the ad appears at
     * most once per fragment instance.
     */
    private boolean mIsShowAd = true;

    /**
     * Set after returning from playback and consumed by the next non-empty video list reply.
     */
    private boolean mBackFromVideoPlay;

    /**
     * Read once from MMKV in onCreateView; an empty string means logged out, and onStart and the
     * click handlers compare it with "".
     */
    private String USERID;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates the view, registers listeners and sends requests; a later
        // call after onDestroyView just rebinds views to the cached root, so nothing is requested
        // twice.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.activity_home, container, false);
            //能不能不用这个，太占了
            mRootView.bringToFront();
            // Binding has to come before any use of the bound view fields below, such as home_name
            // and recyclerView.
            unbinder = ButterKnife.bind(this, mRootView);

            mMkvd = MMKV.mmkvWithID(Constant.MMKV_PREFERENCES, MMKV.SINGLE_PROCESS_MODE);
            mContext = getContext();
            // The guard matters because EventBus throws when the same subscriber registers twice.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            //检查通知权限是否申请，未同意申请则显示一个弹窗提醒用户打开
            if (!CheckAndStartNitifycationUtils.isNotificationEnabled(mContext)) {
                NotifyCationPermisstionAuthDialog dialog = new NotifyCationPermisstionAuthDialog();
                dialog.setAuthClickListener(() -> {
                    CheckAndStartNitifycationUtils.startNotifyCationAction(mContext);
                    dialog.dismiss();
                });
                dialog.setCancelClickListener(() -> {
                    dialog.dismiss();
                });
                dialog.show(getChildFragmentManager(), this.getClass().getName());
            }
            //获取用户ID
            USERID = mMkvd.decodeString("userID", "");
            //网络请求初始化

            params = new XiRequestParams(mContext);
            // A logged-in name is not set here; it arrives later from the GetUcenterData reply.
            if (USERID.equals("")) {
                home_name.setText("请登录");
            }
            //显示加载中弹窗
            loding();
            //获取首页中间banner
            getBannerListByType();
            //推荐视频列表，两列网格
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2, RecyclerView.VERTICAL, false));
            // Item width and height come from calcWidth and calcHeight(16, 9), so every thumbnail
            // fills half the usable width at a 16:9 ratio.
            mAdapter = new VideoAdapter(getContext(), mVideoData, calcWidth(), calcHeight(16, 9));
            recyclerView.addItemDecoration(new GridMarginDecoration(getContext(), 6));
            recyclerView.setAdapter(mAdapter);
            // position indexes mVideoData, the same list the adapter was given, so the clicked
            // entry is the one passed to the player.
            mAdapter.setOnItemViewClickListener((view, holder, position) -> {
                Intent intent = new Intent(getActivity(), VideoPlayActivity.class);
                intent.putExtra("intent_key_video_entry", mVideoData.get(position));
                startActivityForResult(intent, REQUEST_CODE_VIDEO_PLAY);
            });
            //获取推荐视频信息
            mGetProductUse = "false";
            // mGetProductUse is reset to "false" before any product reply, so tabs built without a
            // product in use receive that value.
            get4VideoList();
            //获取通知信息
            getPublish();

            // True on the first creation, so the recharge state is checked once per fragment
            // instance.
            if (mIsShowAd) {
                getRechargeState();
            }
        } else {
            // The cached view is reused, but its views were unbound in onDestroyView and must be
            // bound again.
            unbinder = ButterKnife.bind(this, mRootView);
        }
        Log.d(TAG, "OnCreateView");
        return mRootView;
    }

    /**
     * The reply arrives through onRequestSuccess and can open the first-recharge ad.
     */
    private void getRechargeState() {
        if (params != null) {
            params.addCallBack(this);
            params.getRechargeState(USERID);
        }
    }

    /**
     * Registers the callback even when logged out, but only sends the unread query when the ID is
     * non-empty.
     */
    private void getUserUnRead() {
        params.addCallBack(this);
        if (USERID != null && !USERID.isEmpty()) {
            params.getUnRead(USERID);
        }
    }

    /**
     * 获取通知信息
     */
    private void getPublish() {
        // The callback is registered before each request so that the reply reaches this fragment's
        // overrides.
        params.addCallBack(this);
        params.getNewPub("9999", "9999", USERID);
    }

    /**
     * 获取视频推荐列表
     */
    private void get4VideoList() {
        // 获取Videolist信息
        OkHttpUtils.getInstance().requestPost("https://api.homeapp.example/Video/Get4VideoList", new HashMap<>(), new OkHttpCallback<VideoListEntity>() {
            // Runs when the response parses; the callback fields read below are fragment state
            // shared with onActivityResult and onEvent.
            @Override
            public void onRequestSuccess(VideoListEntity result) {
                // The list is cleared before the empty check, so an empty response leaves no old
                // items behind. The adapter is notified in both cases.
                mVideoData.clear();
                if (result.getData() == null || result.getData().isEmpty()) {
                    mAdapter.notifyDataSetChanged();
                    return;
                }
                mVideoData.addAll(result.getData());
                // This runs only after a return from playback and only with a non-empty list. The
                // sticky MessageEventCommon(2) is posted once and the flag is cleared. An empty
                // reply returns earlier and leaves the flag set for the next load.
                if (mBackFromVideoPlay) {
                    EventBus.getDefault().postSticky(new MessageEventCommon(2));
                    mBackFromVideoPlay = false;
                }
                // Index 0 exists here because the empty case has already returned.
                Logger.d(TAG, "getvideolist：VideoName=" + mVideoData.get(0).getVideoName());
                mAdapter.notifyDataSetChanged();
            }

            // Failures are ignored, so the grid and the playback flag stay as they were.
            @Override
            public void onRequestFailure(String error) {
            }
        }, VideoListEntity.class);
    }

    /**
     * Needs at least one entity; setProductList only calls this with a non-empty list. With
     * exactly one entity both arrays are empty and the pager gets no tabs.
     */
    private void initViewPager(List<CloudServiceEntity> entities) {
        fragments = new Fragment[entities.size() - 1];
        String titles[] = new String[entities.size() - 1];
        // Walks entities from the last index down to 1 and skips index 0, so tab order is the
        // reverse of the list: with three entities, entity 2 becomes tab 0 and entity 1 becomes
        // tab 1. fragments and titles hold one slot per tab.
        for (int i = entities.size() - 1, positon = 0; i >= 0; i--) {
            if (i == 0) {
                continue;
            }

            HomePackagersFragment fragment = new HomePackagersFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("action_start_object", entities.get(i));
            Log.d("gameId = ", mGetProductUse);
            bundle.putString("gameId", mGetProductUse);
            fragment.setArguments(bundle);
            fragments[positon] = fragment;

            // A resource type other than 0, 1 or 2 leaves that tab's title slot null.
            int resourceType = entities.get(i).getResType();
            switch (resourceType) {
                case 0:
                    titles[positon] = "免费体验";
                    break;
                case 1:
                    titles[positon] = "标配专区";
                    break;
                case 2:
                    titles[positon] = "会员专区";
                    break;
            }
            // Posted once per tab. Because it is sticky, a subscriber that registers later still
            // receives the latest value.
            EventBus.getDefault().postSticky(mGetProductUse);
            positon++;
        }
        // The reply can arrive after onDestroyView has unbound the views, so the pager is only set
        // up while both are bound.
        if (viewPager != null && tabLayout != null) {
            CardPackageTicketPagerAdapter adapter = new CardPackageTicketPagerAdapter(getChildFragmentManager(), fragments, titles);
            viewPager.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            tabLayout.setupWithViewPager(viewPager);
        }
    }

    /**
     * Runs on every start, so user data, the product chain and unread state refresh whenever the
     * screen returns. USERID is already set, because onCreateView comes before onStart in the
     * fragment lifecycle.
     */
    @Override
    public void onStart() {
        //已登录时获取用户中心信息
        if (!USERID.equals("")) {
            Log.v("GetUcenterData", "GetUcenterDatasad=" + mMkv.decodeString("userName", ""));
            params.addCallBack(this);
            params.GetUcenterData(USERID);
        }
        // Starts the chain GetProductUseList, then GetProductList, then setProductList and
        // initViewPager.
        GetProductUseList();
        getUserUnRead();
        super.onStart();
    }

    /**
     * 获取banner选项卡图片
     */
    private void getBannerListByType() {
        // Cleared before the request so a repeat call does not keep old entries; the callback then
        // appends items in the same order as imagesUrl.
        mBannerData.clear();
        ArrayList<String> imagesUrl = new ArrayList<>();
        HashMap<String, String> map = new HashMap<>();
        map.put("BannerType", "Index");
        OkHttpUtils.getInstance().requestPost("https://api.homeapp.example/Home/GetBannerListByType", map, new OkHttpCallback<BannerEntity>() {
            @Override
            public void onRequestSuccess(BannerEntity result) {
                // Each bean adds its picture URL and itself at the same index, keeping click
                // positions aligned with images.
                for (BannerEntity.DataBean bean : result.getData()) {
                    imagesUrl.add(bean.getF_Pic());
                    mBannerData.add(bean);
                }
                setBannerConfig(imagesUrl);
            }

            @Override
            public void onRequestFailure(String error) {
            }
        }, BannerEntity.class);
    }

    /**
     * 设置banner属性
     */
    private void setBannerConfig(ArrayList<String> imagesUrl) {
        // The reply can arrive after the views are unbound, in which case the banner is left
        // alone.
        if (mBannerView == null) {
            return;
        }
        mBannerView.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        mBannerView.setImageLoader(new BannerImageLoader());
        mBannerView.setIndicatorGravity(BannerConfig.CENTER);
        mBannerView.setViewPagerIsScroll(true);
        mBannerView.isAutoPlay(true);
        // Each slide stays 2000 ms before the banner auto-advances.
        mBannerView.setDelayTime(2000);
        mBannerView.setImages(imagesUrl)
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        Logger.d(TAG, "您点击了地" + (position + 1) + "个banner");
                        // position counts from 0, matching the index in mBannerData.
                        BannerEntity.DataBean bannerDataBean = mBannerData.get(position);
                        // URL type 0 opens a web page only when the URL starts with "http". Other
                        // URLs, and types other than 0 and 1, do nothing.
                        if (bannerDataBean.getF_UrlType() == 0) {
                            if (bannerDataBean.getF_Url() != null && bannerDataBean.getF_Url().startsWith("http")) {
                                Intent webViewIntent = new Intent(mContext, WebViewActivity.class);
                                webViewIntent.putExtra("intent_key_url", bannerDataBean.getF_Url());
                                startActivity(webViewIntent);
                            }
                        } else if (bannerDataBean.getF_UrlType() == 1) {
                            try {
                                // Type 1 treats F_Url as a class name relative to the app package,
                                // so "activity.MessageActivity" resolves to
                                // com.fenrovio.assistcloudesaa.activity.MessageActivity. An
                                // unknown name shows a toast instead of crashing.
                                Class<?> activityClass = Class.forName("com.fenrovio.assistcloudesaa." + bannerDataBean.getF_Url());
                                startActivity(new Intent(getContext(), activityClass));
                            } catch (ClassNotFoundException e) {
                                e.printStackTrace();
                                ToastUtils.show(getString(R.string.activity_not_found));
                            }
                        }
                    }
                })
                .start();
    }

    /**
     * 获取产品列表
     */
    private void GetProductList() {
        // The reply reaches onRequestSuccess, where it is handed to setProductList.
        params.addCallBack(this);
        params.GetProductList();
    }

    /**
     * 设置滚动通知信息
     */
    private void setNotifyScrollMessage(ArrayList<String> message) {
        // The notice reply can come back after the view is unbound.
        if (noticeTextView == null) {
            return;
        }
        noticeTextView.setTextList(message);
        //文字大小、左侧小圆点大小、颜色
        noticeTextView.setText(12, 6, Color.WHITE);
        // Each title stays 3000 ms, and the switch between titles animates for 300 ms.
        noticeTextView.setTextStillTime(3000);
        noticeTextView.setAnimTime(300);
        // Every item opens the message list, whatever its position.
        noticeTextView.setOnItemClickListener(position ->
        {
            Intent messagesIntent = new Intent(mContext, MessageActivity.class);
            startActivity(messagesIntent);
        });
        noticeTextView.startAutoScroll();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Sent on every onStart. Its success or failure decides the gameId before GetProductList is
     * requested.
     */
    private void GetProductUseList() {
        params.addCallBack(this);
        params.GetProductUseList(USERID);
    }

    /**
     * Any failure closes the loading animation dialog. For the unread query, a failure shows the
     * unread message icon, while a success shows the default icon.
     */
    @Override
    public void onRequestFailure(String requestType, Object errorStatus) {

        LoadingAnimDialog.dismissLoadingAnimDialog();
        if (requestType == null) {
            return;
        }
        if (requestType.equals("https://api.cloudgame.example/HomegetNoHaveRed")) {
            Logger.d(TAG, "onRequestFailure GETUNREAD_MESSAGE_ONLY");
            if (imgMessage != null) {
                imgMessage.setBackgroundResource(R.drawable.home_icon_news_unread);
            }
        }
        // The base class still gets every failure, including a null request type only when it
        // returns early above.
        super.onRequestFailure(requestType, errorStatus);
    }

    /**
     * Failures that carry a result body. GetProductUseList still falls through to the product
     * list, so the tabs are built even without a product in use.
     */
    @Override
    public void onRequestFailure(String requestType, Object errorStatus, Object result) {
        switch (requestType) {
            case "GetUsedRes":

                // Clears the stored resource type so later readers see none in use.
                mMkv.encode("UsedResType", "");
                break;
            case "GetUcenterData":
                Log.d(TAG, "onRequestFailure:--------------GetUcenterData------------------Failure：" + result);
                break;
            case "GetProductUseList":
                Log.d(TAG, "onRequestFailure:--------------GetProductUseList------------------Failure：" + result);
                // Uses the "false" fallback so initViewPager still gets a gameId.
                mGetProductUse = "false";
                GetProductList();
                break;

        }
    }

    /**
     * Dismisses the ad popup only when it exists and is showing; otherwise it does nothing.
     */
    public void hideFirstTopUpDialog() {
        if (mTopUpDialog != null && mTopUpDialog.isShow()) {
            mTopUpDialog.dismiss();
        }
    }

    /**
     * The branches turn the untyped result into entities by serializing it with fastjson and
     * parsing that JSON again as the target class.
     */
    @Override
    public void onRequestSuccess(String requestType, Object result) {
        switch (requestType) {
            case "GetUsedRes":
                mGetUsedResEntity = new Gson().fromJson(JSON.toJSONString(result), GetResEntity.class);
                Log.v("HomeGetUsedRes", "HomeGetUsedRes_result=" + mGetUsedResEntity.getResType());
                mMkv.encode("UsedResType", String.valueOf(mGetUsedResEntity.getResType()));
                mMkv.encode("ResType", String.valueOf(mGetUsedResEntity.getResType()));
                break;
            case "UpSystem":
                Log.v("更新返回数据", "result=" + result);
                break;
            case "GetProductList":
                //获取全体游戏列表
                setProductList(result);
                break;
            case "/Home/GetNewPubV2":
                //获取到当前最新通知
                JSONArray jsonArray1 = new JSONArray((ArrayList) result);
                List<GetNewPubEntity> mGetNewPub = JSON.parseArray(JSON.toJSONString(jsonArray1), GetNewPubEntity.class);
                Log.d(TAG, "onRequestSuccess:-----------------------------" + " " + mGetNewPub);
                if (mGetNewPub.size() > 0) {
                    ArrayList<String> mNewPubTitle = new ArrayList<>();
                    for (int i = 0; i < mGetNewPub.size(); i++) {
                        mNewPubTitle.add(mGetNewPub.get(i).getF_Title());
                    }
                    setNotifyScrollMessage(mNewPubTitle);
                }
                break;

            case "GetUcenterData":
                Log.d(TAG, "onRequestSuccess:--------------GetUcenterData------------------Success：" + result);
                // The name and avatar URL are stored before the view check, so they persist even
                // when the reply comes after the view is gone.
                UcenterDataEntity = new Gson().fromJson(JSON.toJSONString(result), UserEntity.class);
                mMkv.encode("userName", UcenterDataEntity.getF_FullName());
                mMkv.encode(Common.usertouxiang, UcenterDataEntity.getF_HeadUrl());
                // The views are unbound when the reply arrives after onDestroyView.
                if (home_name == null) {
                    break;
                }
                home_name.setText(UcenterDataEntity.getF_FullName());
                // The VIP badge depends on the stored "isvip" flag, which this class only reads.
                if (mMkv.decodeInt("isvip", 0) == 1) {
                    user_hy.setBackgroundResource(R.drawable.user_vip_img);
                }
                home_img_head.setVisibility(View.VISIBLE);
                ImageLoadUtils.loadImageToCircle(mContext, UcenterDataEntity.getF_HeadUrl(), home_img_head);
                break;
            case "GetUserRechargeState":
                Log.d("获取是否首冲成功", "-------------" + result);
                // The result is cast to Boolean. On true, the ad needs a logged-in user, no
                // upgrade dialog shown by the host (cast to MainActivity), and no earlier ad from
                // this instance.
                if ((Boolean) result) {
                    if (!TextUtils.isEmpty(USERID) && !((MainActivity) getActivity()).isUpgradeDialogShow() && mIsShowAd) {
                        mTopUpDialog = new XPopup.Builder(getActivity())
                                .asCustom(new AdPopupView(getActivity(), () -> {
                                            Intent firstOrderRechargeIntent = new Intent(getActivity(), FirstOrderRechargeActivity.class);
                                            startActivity(firstOrderRechargeIntent);
                                        }, 1)

                                ).show();
                        // Cleared so later recharge replies in this instance do not show the ad
                        // again.
                        mIsShowAd = false;
                    }
                }
                break;
            case "https://api.cloudgame.example/HomegetNoHaveRed":
                Logger.v(TAG, "获取未读消息 result=" + result);
                if (imgMessage != null) {
                    imgMessage.setBackgroundResource(R.drawable.home_icon_news_default);
                }
                break;
            case "GetProductUseList":
                Log.d(TAG, "正在使用的资源" + result);
                JSONArray mUserSelectedArray = new JSONArray((ArrayList) result);
                // An empty list shows a toast and falls back to the product list with gameId
                // "false".
                if (mUserSelectedArray.size() > 0) {
                    Log.v("rerere", "jsonArray=" + mUserSelectedArray);
                    mGetProductUseEntity = JSON.parseArray(JSON.toJSONString(mUserSelectedArray), GetProductUseEntity.class);
                } else {
                    ToastUtils.show("获取信息出现异常，请稍后从新获取!");
                    mGetProductUse = "false";
                    GetProductList();
                    break;
                }
                Logger.d(TAG, "onRequestSuccess:--------------GetProductUseList------------------GameID：" + mGetProductUseEntity.get(0).getGameID());
                // Only the first product in use supplies the game ID passed to every tab.
                mGetProductUse = mGetProductUseEntity.get(0).getGameID();
                // Requested only after mGetProductUse is updated, so initViewPager reads the new
                // value.
                GetProductList();
                break;
        }
        // The base class gets every success reply after the local handling.
        super.onRequestSuccess(requestType, result);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code or result is ignored; a successful return marks the next list
        // load as a return from playback.
        if (requestCode == REQUEST_CODE_VIDEO_PLAY && Activity.RESULT_OK == resultCode) {
            mBackFromVideoPlay = true;
            get4VideoList();
        }
    }

    /**
     * Delivered on the main thread. Only code 1 reloads videos; other codes, including the 2 this
     * class posts, are ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEventCommon event) {
        int code = event.getCode();
        Logger.d(TAG, "onEvent code = " + code);
        if (code == 1) {
            get4VideoList();
        }
    }

    /**
     * Scales the item width by h/w. For a width of 471 px, calcHeight(16, 9) gives 9/16 × 471 =
     * 264.9, truncated to 264.
     */
    private int calcHeight(int w, int h) {
        return (int) ((float) h / w * calcWidth());
    }

    /**
     * Removes 46 dp of total margin and splits the rest in two. On a 1080 px screen where 46 dp is
     * 138 px, that gives (1080 − 138) / 2 = 471.
     */
    private int calcWidth() {
        return (DensityUtil.getScreenWidth(getContext()) - DensityUtil.dip2px(getContext(), 46)) / 2;
    }

    /**
     * Closes the loading popup first, so it is dismissed even when the list is empty. An empty
     * list keeps the previous tabs.
     */
    private void setProductList(Object result) {
        dismissloding();
        JSONArray jsonArray = new JSONArray((ArrayList) result);
        Logger.v(TAG, "setProductList_result" + result);
        application = (MainApplication) getActivity().getApplication();
        if (jsonArray.size() > 0) {
            mServiceEntitie = JSON.parseArray(JSON.toJSONString(jsonArray), CloudServiceEntity.class);
            initViewPager(mServiceEntitie);
        }
    }

    /**
     * An inner class, so it can read mBannerView and resize the banner to fit each loaded image.
     */
    public class BannerImageLoader extends com.youth.banner.loader.ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            if (context == null) {
                return;
            }
            // Glide refuses to start a load for a destroyed Activity, so finishing or destroyed
            // hosts are skipped.
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
            }


            Glide.with(context).asBitmap().load(path).diskCacheStrategy(DiskCacheStrategy.ALL).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    // The bitmap can arrive after the banner view has been unbound.
                    if (mBannerView == null) {
                        return;
                    }
                    int viewWidth = resource.getWidth();
                    int viewHeight = resource.getHeight();
                    int bannerWidth = mBannerView.getWidth();
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mBannerView.getLayoutParams();
                    // Integer scaling keeps the image's aspect ratio: a 750×300 image in a 1000 px
                    // wide banner gives 1000 × 300 / 750 = 400. Each loaded image resets the
                    // height, so the last image to load decides it.
                    layoutParams.height = bannerWidth * viewHeight / viewWidth;
                    Logger.d(TAG, "onResourceReady layoutParams.height = " + layoutParams.height + "; bannerWidth = " + bannerWidth);
                    mBannerView.setLayoutParams(layoutParams);
                    imageView.setImageBitmap(resource);
                }
            });
        }
    }


    @OnClick({R.id.home_name, R.id.home_img_head, R.id.home_img_message, R.id.rl_home_order_vip, R.id.line1})
    public void onViewClicked(View view) {
        // Reused only by the line1 branch.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.home_name:
                if (USERID.equals("")) {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
            case R.id.home_img_head:
                if (USERID.equals("")) {
                    startActivity(new Intent(mContext, LoginActivity.class));

                    break;
                }
                startActivity(new Intent(mContext, UserInfoActivity.class));
                break;

            case R.id.home_img_message:
                if (!USERID.equals("")) {
                    startActivity(new Intent(mContext, MessageActivity.class));
                } else {
                    Toast.makeText(mContext, "您还没登录！", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.rl_home_order_vip:
                // Only this branch trims the ID, so an ID of spaces counts as logged out here.
                if (USERID.trim().isEmpty()) {
                    Toast.makeText(mContext, "您还没登录！", Toast.LENGTH_LONG).show();
                    return;
                }
                startActivity(new Intent(mContext, PurchaseVIPActivity.class));
                break;
            case R.id.line1:
                // mServiceEntitie is set only after the first product list reply; before that the
                // click does nothing. Its first entity's F_Id is passed on.
                if (mServiceEntitie != null) {
                    intent = new Intent(mContext, UserInfoActivity.class);
                    intent.putExtra("fid", mServiceEntitie.get(0).getF_Id());
                    startActivity(intent);
                }
                break;

        }
    }


    /**
     * Closes the loading popup and unregisters from EventBus, undoing the registration made in
     * onCreateView.
     */
    @Override
    public void onDestroy() {
        if (loading != null && loading.isShow()) {
            loading.dismiss();
        }
        loading = null;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Unbinding nulls the view fields, which the null checks in the callbacks rely on. ButterKnife
     * throws if bindings are already cleared, so that exception is swallowed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.d(TAG, "onDestroyView");
        try {
            unbinder.unbind();
        } catch (Exception e) {
        }
    }

    /**
     * Opens a loading popup that stays until dismissloding runs from setProductList.
     */
    public void loding() {
        loading = new XPopup.Builder(getActivity())
                .asLoading("请稍候")
                .show();
        Handler handle = new Handler();
        handle.postDelayed(new Runnable() {
            public void run() {
            }
        }, 3000);
    }

    /**
     * Dismisses only while the host Activity is alive. Otherwise it just drops the reference,
     * which onDestroy also checks.
     */
    public void dismissloding() {
        if (getActivity()!= null && !getActivity().isDestroyed() && !getActivity().isFinishing()) {
            if (loading != null) {
                loading.dismiss();
            }
        } else {
            loading = null;
        }
    }
}
