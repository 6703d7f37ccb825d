/*
 * Shows one resource package card built from a CloudServiceEntity passed in the arguments under
 * ACTION_START_OBJECT. refreshView fills three captions and icons according to resource type 0, 1
 * or 2. It then posts a banner request, and the first returned picture is loaded by Glide into
 * bindImage, with the view's height scaled to the picture's aspect ratio. A sticky String event
 * sets gameId and re-runs refreshView, which decides which in-use markers are visible. Tapping the
 * start area or the image stores the title, id and type in MMKV and opens ResourcesInfoActivity;
 * EventBus registration runs from onCreate to onDestroy.
 */
package com.fenrovio.assistcloudesaa.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.fenrovio.assistcloudesaa.R;
import com.fenrovio.assistcloudesaa.activity.ResourcesInfoActivity;
import com.fenrovio.assistcloudesaa.common.Common;
import com.fenrovio.assistcloudesaa.common.Constant;
import com.fenrovio.assistcloudesaa.entity.BannerEntity;
import com.fenrovio.assistcloudesaa.entity.CloudServiceEntity;
import com.fenrovio.assistcloudesaa.http.OkHttpCallback;
import com.fenrovio.assistcloudesaa.http.OkHttpUtils;
import com.fenrovio.assistcloudesaa.http.ResponseListener;
import com.fenrovio.assistcloudesaa.http.XiRequestParams;
import com.fenrovio.assistcloudesaa.utils.LogUtils;
import com.fenrovio.assistcloudesaa.utils.Logger;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomePackagersFragment extends Fragment implements ResponseListener {

    private static final String TAG = "HomePackagersFragment";
    private View rootView;
    private Context mContext;
    private XiRequestParams params;
    private CloudServiceEntity mData;
    /**
     * "false" is the sentinel for "no game id received yet"; refreshView treats it the same as
     * null.
     */
    private String gameId="false";
    private MMKV mMkv;
    private LinearLayout llStart;
    /**
     * Argument key under which the parcelable CloudServiceEntity for this card must be supplied;
     * without it refreshView leaves the layout as inflated and sets no click listeners.
     */
    public static final String ACTION_START_OBJECT = "action_start_object";
    /**
     * Kept as a field because the asynchronous Glide target in loadImage resizes and fills it
     * after refreshView has returned.
     */
    private ImageView bindImage;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Saved for loading drawables in refreshView and for starting the activity in start(),
        // both of which can run outside onCreateView.
        this.mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The guard keeps a second registration from being attempted, since EventBus throws when
        // the same subscriber registers twice.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and bound only on the first call; later calls return the same
        // rootView, so the request params and listeners are created once per fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_packagers_show, container, false);
            params = new XiRequestParams(mContext);
            // Routes responses for this params object to the ResponseListener methods at the
            // bottom of this class.
            params.addCallBack(this);
            refreshView();
        }

        return rootView;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void refreshView() {
        // The sticky event can arrive during registration in onCreate, before any view exists;
        // this early return skips that pass, and onCreateView later calls refreshView with the
        // stored gameId.
        if (rootView == null) {
            return;
        }
        TextView tv1 = (TextView) rootView.findViewById(R.id.tv_packagers_title1);
        TextView tv2 = (TextView) rootView.findViewById(R.id.tv_packagers_title2);
        TextView tv3 = (TextView) rootView.findViewById(R.id.tv_packagers_title3);
        ImageView ivUseType = (ImageView) rootView.findViewById(R.id.iv_use_type);
        bindImage = (ImageView) rootView.findViewById(R.id.iv_home_packager_image);
        llStart = rootView.findViewById(R.id.ll_home_package_top_start);
        ImageView ivUseStart = rootView.findViewById(R.id.iv_use_start);
        // The same single-process MMKV instance is later used by start() to hand the selection
        // over.
        mMkv = MMKV.mmkvWithID(Constant.MMKV_PREFERENCES, MMKV.SINGLE_PROCESS_MODE);
        if (getArguments() != null) {
            if (getArguments().getParcelable(ACTION_START_OBJECT) != null) {
                mData = getArguments().getParcelable(ACTION_START_OBJECT);
                Log.d("gameId ----",gameId);
                // Only types 0, 1 and 2 set captions and request a banner; any other value leaves
                // the inflated defaults and shows no banner.
                switch (mData.getResType()) {
                    case 0:
                        tv1.setText("每日体验十五分钟");
                        tv2.setText("海量游戏");
                        tv3.setText("随机配置");
                        tv1.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.drawable.home_icon_attribute_nor), null, null);
                        tv2.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.drawable.home_icon_attribute_nor_2), null, null);
                        tv3.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.drawable.home_icon_attribute_nor_3), null, null);
                        // Captured by the callback below and filled with each entry's F_Pic URL as
                        // the response is walked.
                        List<String> imagesUrl = new ArrayList<>();
                        Map<String, String> mapOne = new HashMap<>();
                        mapOne.put("BannerType", "HomePagerOne");
                        OkHttpUtils.getInstance().requestPost("https://api.cloudbox.example/Home/GetBannerListByType",
                                mapOne, new OkHttpCallback<BannerEntity>() {
                                    @Override
                                    public void onRequestSuccess(BannerEntity bannerEntity) {
                                        // loadImage runs after each added entry but always with
                                        // index 0, so only the first picture is shown; it is
                                        // requested once per entry. Empty data loads nothing, and
                                        // failures are ignored.
                                        for (BannerEntity.DataBean dataBean : bannerEntity.getData()) {
                                            imagesUrl.add(dataBean.getF_Pic());
                                            if(!imagesUrl.isEmpty()){
                                                loadImage(imagesUrl.get(0));
                                            }
                                        }
                                    }

                                    @Override
                                    public void onRequestFailure(String msg) {

                                    }
                                }, BannerEntity.class);
                        break;
                    case 1:
                        tv1.setText("标准配置");
                        tv2.setText("海量游戏");
                        tv3.setText("优越画质");
                        tv1.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.drawable.home_icon_attribute_biao_nor), null, null);
                        tv2.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.drawable.home_icon_attribute_nor_2), null, null);
                        tv3.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.drawable.home_icon_attribute_nor_4), null, null);
                        // Same flow as type 0 but with a different banner type key, so each
                        // package type gets its own picture.
                        List<String> imagesUrl2 = new ArrayList<>();
                        Map<String, String> mapTwo = new HashMap<>();
                        mapTwo.put("BannerType", "HomePagerTwo");
                        OkHttpUtils.getInstance().requestPost("https://api.cloudbox.example/Home/GetBannerListByType",
                                mapTwo, new OkHttpCallback<BannerEntity>() {
                                    @Override
                                    public void onRequestSuccess(BannerEntity bannerEntity) {
                                        for (BannerEntity.DataBean dataBean : bannerEntity.getData()) {
                                            imagesUrl2.add(dataBean.getF_Pic());

                                            if(!imagesUrl2.isEmpty()){
                                                loadImage(imagesUrl2.get(0));
                                            }
                                        }
                                    }

                                    @Override
                                    public void onRequestFailure(String msg) {

                                    }
                                }, BannerEntity.class);
                        break;
                    case 2:
                        tv1.setText("排队加速");
                        tv2.setText("高端配置");
                        tv3.setText("会员专属");
                        tv1.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.mipmap.home_icon_attribute_nor_6), null, null);
                        tv2.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.drawable.home_icon_attribute_nor_5), null, null);
                        tv3.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.drawable.icon_zhuanshu), null, null);
                        // Same flow again for type 2 with its own banner type key.
                        List<String> imagesUrl3 = new ArrayList<>();
                        Map<String, String> mapThree = new HashMap<>();
                        mapThree.put("BannerType", "HomePagerThree");
                        OkHttpUtils.getInstance().requestPost("https://api.cloudbox.example/Home/GetBannerListByType",
                                mapThree, new OkHttpCallback<BannerEntity>() {
                                    @Override
                                    public void onRequestSuccess(BannerEntity bannerEntity) {
                                        for (BannerEntity.DataBean dataBean : bannerEntity.getData()) {
                                            imagesUrl3.add(dataBean.getF_Pic());

                                            if(!imagesUrl3.isEmpty()){
                                                loadImage(imagesUrl3.get(0));
                                            }
                                        }
                                    }

                                    @Override
                                    public void onRequestFailure(String msg) {

                                    }
                                }, BannerEntity.class);
                        break;
                }
                Log.d("gameId ===",""+mData.getF_Id());

                // With a game id, both markers show only when it equals this package's F_Id.
                // Without one, only the start marker shows, for any of the three types. Both
                // markers are hidden first, so each call starts from a clean state.
                ivUseType.setVisibility(View.GONE);
                ivUseStart.setVisibility(View.GONE);
                if (gameId != null && !gameId.equals("false")) {
                    switch (mData.getResType()) {
                        case 0:
                            if (gameId.equals(mData.getF_Id())) {
                                ivUseType.setVisibility(View.VISIBLE);
                                ivUseStart.setVisibility(View.VISIBLE);
                            }
                            break;
                        case 1:
                            if (gameId.equals(mData.getF_Id())) {
                                ivUseType.setVisibility(View.VISIBLE);
                                ivUseStart.setVisibility(View.VISIBLE);
                            }
                            break;
                        case 2:

                            if (gameId.equals(mData.getF_Id())) {
                                ivUseType.setVisibility(View.VISIBLE);
                                ivUseStart.setVisibility(View.VISIBLE);
                            }
                            break;
                    }
                }else {
                    switch (mData.getResType()) {
                        case 0:
                            ivUseStart.setVisibility(View.VISIBLE);
                            break;
                        case 1:
                            ivUseStart.setVisibility(View.VISIBLE);
                            break;
                        case 2:
                            ivUseStart.setVisibility(View.VISIBLE);
                            break;
                    }
                }
                // Both the start area and the banner image lead to the same start() path.
                llStart.setOnClickListener(view1 -> {
                    start();
                });
                bindImage.setOnClickListener(view2 -> {
                    start();
                });
            }
        }
    }

    private void start() {
        // Each known type writes the title, PID and RESTYPE to MMKV before the launch, so the
        // values are stored before ResourcesInfoActivity opens. PID is stored as a String and
        // RESTYPE as an int. Types other than 0, 1 and 2 do nothing.
        if (mData.getResType() == 0) {
            mMkv.encode("toptitle","免费体验");
            mMkv.encode(Common.PID,String.valueOf(mData.getF_Id()));
            mMkv.encode(Common.RESTYPE,mData.getResType());
            Intent mIntent = new Intent(mContext, ResourcesInfoActivity.class);
            mContext.startActivity(mIntent);
        } else if (mData.getResType() == 2) {
            mMkv.encode("toptitle","会员专享");
            mMkv.encode(Common.RESTYPE,mData.getResType());
            Log.d("PIDPID","pid="+mData.getF_Id());
            mMkv.encode(Common.PID,String.valueOf(mData.getF_Id()));
            Log.d("type=====",String.valueOf(mData.getResType()));
            Intent mIntent = new Intent(mContext, ResourcesInfoActivity.class);
            mContext.startActivity(mIntent);
        } else if (mData.getResType() == 1) {
            Log.d("PIDPID","pid="+mData.getF_Id());
            mMkv.encode(Common.PID,String.valueOf(mData.getF_Id()));
            mMkv.encode("toptitle","高速体验");
            mMkv.encode(Common.RESTYPE,mData.getResType());
            Intent mIntent = new Intent(mContext, ResourcesInfoActivity.class);
            mContext.startActivity(mIntent);
        }
    }

    private void loadImage(String imageUrl) {
        Activity activity = getActivity();
        // Glide.with rejects a destroyed activity, so loading stops here when the banner response
        // arrives after the screen has closed.
        if (null != activity && (activity.isDestroyed() || activity.isFinishing())) {
            Logger.d(TAG, "loadImage activity is destroyed!!");
            return;
        }

        // A fragment that is detached has no activity; in that case nothing is loaded.
        if (activity == null) {
            Logger.d(TAG, "loadImage activity is null!!");
            return;
        }

        Glide.with(activity)
                .asBitmap()
                .load(imageUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // The target outlives refreshView, so the view reference is checked again
                        // when the bitmap arrives.
                        if (bindImage == null) {
                            Logger.d(TAG, "onResourceReady bindImage = null");
                            return;
                        }

                        // Scale the banner height to keep the image's aspect ratio
                        int imageWidth = resource.getWidth();
                        int imageHeight = resource.getHeight();
                        int bannerWidth = bindImage.getWidth();
                        // The cast assumes the image's parent is a RelativeLayout; the height set
                        // here replaces whatever the layout declared.
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bindImage.getLayoutParams();
                        // Multiplying before dividing keeps integer precision. Example: a 1080x540
                        // bitmap in a 720-pixel-wide view gives 540 * 720 / 1080 = 360.
                        int layoutHeight = imageHeight * bannerWidth / imageWidth;
                        layoutParams.height = layoutHeight;
                        Logger.d(TAG, "onResourceReady layoutParams.height = " + layoutParams.height + "; bannerWidth = " + bannerWidth);
                        bindImage.setLayoutParams(layoutParams);
                        bindImage.setImageBitmap(resource);
                    }
                });
    }

    /**
     * Because the subscription is sticky, the last posted String is delivered even if it was
     * posted before this fragment registered. Delivery on MAIN lets refreshView touch views
     * directly.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getEventBusMsg(String gameId) {
        this.gameId = gameId;
        refreshView();
    }

    @Override
    public void onDestroy() {
        // Mirrors the guarded registration in onCreate, so EventBus holds no reference to the
        // destroyed fragment.
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Of the ResponseListener callbacks, only this one does anything, and it just logs the data.
     */
    @Override
    public void onRequestSuccess(String url, Object data) {
        LogUtils.d(TAG,data);
    }

    @Override
    public void onRequestSuccess(String url, Object data, Object object) {

    }

    @Override
    public void onRequestSuccess(String url, boolean resultRes, Object data, Object object) {

    }

    @Override
    public void onRequestFailure(String url, Object data) {

    }

    @Override
    public void onRequestFailure(String url, Object whichRequest, Object errorObj) {

    }
}
