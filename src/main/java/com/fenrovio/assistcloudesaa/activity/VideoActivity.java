/*
 * A fragment, despite its name, that shows a video banner carousel above a tab bar with two
 * VideoFragment pages. The root view is built once and kept when the view is recreated, so banner
 * loading and pager setup happen only on the first onCreateView; ButterKnife is bound again each
 * time and unbound in onDestroyView. Banner entries are fetched by type, their picture URLs feed
 * the carousel, and the entries are kept in the same order so a click position maps back to its
 * link. The image loader resizes the banner to match each image's aspect ratio.
 */
package com.fenrovio.assistcloudesaa.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.tabs.TabLayout;
import com.fenrovio.assistcloudesaa.R;
import com.fenrovio.assistcloudesaa.base.BaseFragment;
import com.fenrovio.assistcloudesaa.entity.BannerEntity;
import com.fenrovio.assistcloudesaa.fragment.VideoFragment;
import com.fenrovio.assistcloudesaa.http.OkHttpCallback;
import com.fenrovio.assistcloudesaa.http.OkHttpUtils;
import com.fenrovio.assistcloudesaa.http.XiRequestParams;
import com.fenrovio.assistcloudesaa.utils.Logger;
import com.fenrovio.assistcloudesaa.utils.ToastUtils;
import com.fenrovio.assistcloudesaa.view.TemplateTitle;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VideoActivity extends BaseFragment {

    private static final String TAG = "VideoActivity";
    @BindView(R.id.banner)
    Banner mBanner;
    /**
     * Inflated view cached for reuse by later onCreateView calls.
     */
    private View mRootView;
    private Unbinder unbinder;
    /**
     * Tab pages in display order; indices 0 and 1 match the titles in MyFragmentAdapter.
     */
    private ArrayList<BaseFragment> mFragmentList;
    private Context mContext;
    private XiRequestParams params;
    @BindView(R.id.title_video)
    TemplateTitle mTitleVideo;
    @BindView(R.id.tl_video)
    TabLayout mTableLayout;
    @BindView(R.id.vp_video)
    ViewPager mViewPager;
    /**
     * Banner entries kept parallel to the image list given to the banner, so click position n is
     * entry n here.
     */
    private List<BannerEntity.DataBean> mBannerData = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // First creation only: inflate, bind, request banners and build the pager.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.activity_video, container, false);
            unbinder = ButterKnife.bind(this, mRootView);
            mContext = getContext();
            getBannerListByType();

            mFragmentList = new ArrayList<>();
            mFragmentList.add(VideoFragment.newInstance(1));
            mFragmentList.add(VideoFragment.newInstance(3));

            // Uses the child fragment manager because the pages are nested inside this fragment.
            MyFragmentAdapter myFragmentAdapter = new MyFragmentAdapter(getChildFragmentManager());
            mViewPager.setAdapter(myFragmentAdapter);
            mTableLayout.setupWithViewPager(mViewPager);
            params = new XiRequestParams(mContext);
        } else {
            // Later creations only bind the cached views again, since onDestroyView unbound them.
            unbinder = ButterKnife.bind(this, mRootView);
        }
        return mRootView;
    }

    /**
     * 获取轮播图数据
     */
    private void getBannerListByType() {
        // Clears old entries so a repeated load does not append duplicates and positions stay
        // aligned with the new image list.
        mBannerData.clear();
        ArrayList<String> imagesUrl = new ArrayList<>();
        HashMap<String, String> params = new HashMap<>();
        // Requests only banners of type "Video".
        params.put("BannerType", "Video");

        OkHttpUtils.getInstance().requestPost("https://api.assist.example/Home/GetBannerListByType", params, new OkHttpCallback<BannerEntity>() {
            @Override
            public void onRequestSuccess(BannerEntity bannerEntity) {

                // Adds each URL and its entry together so both lists keep the same length and
                // order.
                for (BannerEntity.DataBean datum : bannerEntity.getData()) {
                    imagesUrl.add(datum.getF_Pic());
                    mBannerData.add(datum);
                }

                if (imagesUrl != null) {
                    setBannerConfig(imagesUrl);
                }
            }

            // A failed request is ignored and the banner stays unconfigured.
            @Override
            public void onRequestFailure(String errorMessage) {

            }
        }, BannerEntity.class);
    }

    /**
     * 设置轮播图的样式和条目
     *
     * @param bannerImgList
     */
    private void setBannerConfig(ArrayList<String> bannerImgList) {
        // The reply can arrive after the view was unbound and mBanner is null; the banner is then
        // left alone.
        if (null == mBanner) {
            return;
        }
        mBanner.setBannerStyle(1);
        mBanner.setImageLoader(new BannerImageLoader());
        mBanner.setIndicatorGravity(6);
        mBanner.setViewPagerIsScroll(true);
        // Pages switch automatically with a delay of 2000 between them.
        mBanner.isAutoPlay(true);
        mBanner.setDelayTime(2000);
        mBanner.setImages(bannerImgList).setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The position indexes mBannerData, which was filled in the same order as the
                // image list.
                BannerEntity.DataBean dataBean = mBannerData.get(position);
                // Type 0 opens WebViewActivity, but only for URLs that start with "http". Type 1
                // treats F_Url as a class name under com.fenrovio.assistcloudesaa. Other types do
                // nothing.
                if (dataBean.getF_UrlType() == 0) { //0-外链,跳转到对应的WebViewActivity
                    if (dataBean.getF_Url() != null) {
                        if (dataBean.getF_Url().startsWith("http")) {
                            Intent intent = new Intent(mContext, WebViewActivity.class);
                            intent.putExtra("intent_key_url", dataBean.getF_Url());
                            startActivity(intent);
                        }
                    }

                } else if (dataBean.getF_UrlType() == 1) {  //1-内链，跳转到对应的Activity
                    try {
                        // For example, "activity.UserInfoActivity" resolves to
                        // com.fenrovio.assistcloudesaa.activity.UserInfoActivity. An unknown name
                        // shows a toast instead.
                        Class<?> activityClass = Class.forName("com.fenrovio.assistcloudesaa." + dataBean.getF_Url());
                        startActivity(new Intent(getContext(), activityClass));
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                        ToastUtils.show(getString(R.string.activity_not_found));
                    }
                }
            }
        }).start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; the cached root gets bound again in the next onCreateView.
        unbinder.unbind();
    }

    /**
     * 轮播图的加载器
     */
    public class BannerImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, final ImageView imageView) {

            // Skips loading when there is no context or its activity is finishing or destroyed,
            // since Glide cannot start a request for a destroyed activity.
            if (context == null) {
                return;
            }
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
            }

            Glide.with(context)
                    .asBitmap()
                    .load(path)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            // The view may already be unbound by the time the bitmap arrives.
                            if (mBanner == null) {
                                return;
                            }
                            int imageWidth = resource.getWidth();
                            int imageHeight = resource.getHeight();
                            int bannerWidth = mBanner.getWidth();
                            // Both ratios are computed only for the log line.
                            float scale = imageWidth / (imageHeight * 1.0f);
                            float scale1 = bannerWidth / (mBanner.getHeight() * 1.0f);
                            Logger.d(TAG, "onResourceReady whdth/height = " + scale + "bannerWidth / (bannerHeight * 1.0f) = " + scale1);

                            ViewGroup.LayoutParams layoutParams = mBanner.getLayoutParams();
                            // The banner's parent must be a LinearLayout; any other layout params
                            // make this cast throw ClassCastException.
                            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) layoutParams;
                            // The new height keeps the image's aspect ratio at the banner's width.
                            // For example, a 1080x540 image in a 720-wide banner gives
                            // 540*720/1080 = 360, with integer division truncating. Every loaded
                            // image resets the height again.
                            linearParams.height = imageHeight * bannerWidth / imageWidth;
                            mBanner.setLayoutParams(linearParams);

                            imageView.setImageBitmap(resource);
                        }
                    });
        }
    }

    /**
     * ViewPager适配器
     */
    private class MyFragmentAdapter extends FragmentPagerAdapter {
        public MyFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instances instead of creating new ones.
            return mFragmentList.get(position);

        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Position 0 gets the hot video title; 1 and any later position get the tutorial
            // title.
            switch (position) {
                case 0:
                    return getString(R.string.hot_video);
                case 1:
                    return getString(R.string.tutorial);
                default:
                    return getString(R.string.tutorial);
            }
        }
    }

}
