/*
 * Shows a two-column grid of video cards for one category, chosen by the int passed to
 * newInstance. It reloads the grid from the server on pull-to-refresh, on return from the player
 * and, for the hot tab only, on an EventBus event with code 2. onCreateView builds the view once
 * and keeps it in mMainView, so later calls only rebind the ButterKnife fields that onDestroyView
 * cleared. Every load goes through getVideoListBySelect. Its callback replaces mData and refreshes
 * the adapter; after a return from VideoPlayActivity it also posts a sticky event with code 1 one
 * second later.
 */
package com.fenrovio.assistcloudesaa.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.fenrovio.assistcloudesaa.R;
import com.fenrovio.assistcloudesaa.activity.VideoPlayActivity;
import com.fenrovio.assistcloudesaa.adapter.VideoAdapter;
import com.fenrovio.assistcloudesaa.base.BaseFragment;
import com.fenrovio.assistcloudesaa.entity.VideoListEntity;
import com.fenrovio.assistcloudesaa.event.MessageEventCommon;
import com.fenrovio.assistcloudesaa.http.OkHttpCallback;
import com.fenrovio.assistcloudesaa.http.OkHttpUtils;
import com.fenrovio.assistcloudesaa.http.XiRequestParams;
import com.fenrovio.assistcloudesaa.utils.DensityUtil;
import com.fenrovio.assistcloudesaa.utils.Logger;
import com.fenrovio.assistcloudesaa.view.GridMarginDecoration;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressWarnings({"rawtypes"})
public class VideoFragment extends BaseFragment implements VideoAdapter.OnItemViewClickListener, OnRefreshLoadMoreListener {

    private static final String TAG = "VideoFragment";

    private static final String ARG_TYPE = "arg_type";

    // The three TYPE_ values are what newInstance expects; getVideoType maps them to the codes
    // sent as ViedoSelect.
    public static final int TYPE_HOT_VIDEO      = 1;

    public static final int TYPE_VIP_RECOMMEND  = 2;

    public static final int TYPE_TUTORIAL       = 3;

    public static final String INTENT_KEY_VIDEO_ENTRY = "intent_key_video_entry";

    public static final int REQUEST_CODE_VIDEO_PLAY = 1;

    // Stays 0 when no arguments were set, which getVideoType treats the same as
    // TYPE_VIP_RECOMMEND.
    private int mVideoType;

    // The adapter is given this same list object, so it is only cleared and refilled, never
    // reassigned.
    private List<VideoListEntity.DataBean> mData = new ArrayList<>();

    private VideoAdapter mAdapter;

    // Card aspect ratio as width to height; calcHeight turns 16:9 into a pixel height.
    private int width = 16;
    private int height = 9;

    private Unbinder unbinder;

    @BindView(R.id.rv_video)
    RecyclerView mRecyclerView;

    @BindView(R.id.srl_video)
    SmartRefreshLayout mSmartRefreshLayout;

    @BindView(R.id.iv_empty_view)
    ImageView mIvEmptyView;

    // Filled once in onCreateView and read by calcWidth, so calcWidth must not run before that.
    private DisplayMetrics dm;

    private XiRequestParams params;

    // Set in onActivityResult and cleared by the delayed task of the next successful load, so the
    // code-1 event is posted once per return from the player.
    private boolean mBackFromVideoPlay;

    private View mMainView;

    public VideoFragment() {

    }

    public static VideoFragment newInstance(int videoType) {
        VideoFragment fragment = new VideoFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, videoType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mVideoType = getArguments().getInt(ARG_TYPE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates and sets everything up, so EventBus registration also
        // happens once per instance, matching the unregister in onDestroy.
        if (mMainView == null) {
            mMainView = inflater.inflate(R.layout.fragment_video, container, false);
            unbinder = ButterKnife.bind(this, mMainView);

            //注册eventbus
            if(!EventBus.getDefault().isRegistered(this)){
                EventBus.getDefault().register(this);//注册
            }

            mSmartRefreshLayout.setPrimaryColorsId(R.color.colorAccent, R.color.colorPrimary);
            mSmartRefreshLayout.setOnRefreshLoadMoreListener(this);

            dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false));

            GridMarginDecoration decoration = new GridMarginDecoration(getContext(), 6.0f);

            mRecyclerView.addItemDecoration(decoration);

            // Card width and height are computed once here and handed to the adapter as plain
            // ints.
            mAdapter = new VideoAdapter(getContext(), mData, calcWidth(), calcHeight(width, height));
            mAdapter.setOnItemViewClickListener(this);
            mRecyclerView.setAdapter(mAdapter);

            params = new XiRequestParams(getContext());

            // The hot tab starts with autoRefresh, which shows the header animation and calls
            // onRefresh, which then loads the list. Other tabs load directly, with no animation.
            if (mVideoType == TYPE_HOT_VIDEO) {
                mSmartRefreshLayout.autoRefresh();
            } else {
                getVideoListBySelect(getVideoType());
            }
        } else {
            // A reused view still needs a fresh binding, because unbind in onDestroyView set the
            // three view fields to null.
            unbinder = ButterKnife.bind(this, mMainView);
        }

        return mMainView;
    }

    /** 转换视频类型 */
    private String getVideoType() {
        // Sent for any type other than hot and tutorial, including TYPE_VIP_RECOMMEND and 0.
        String videoType = "9999";
        if (mVideoType == TYPE_HOT_VIDEO) {
            videoType = "1";
        } else if (mVideoType == TYPE_TUTORIAL) {
            videoType = "2";
        }
        return videoType;
    }

    // Loads the whole category in one request with no paging, which is why onLoadMore only ends
    // its footer.
    private void getVideoListBySelect(String videoType) {
        Logger.d(TAG, "getVideoListBySelect type = " + videoType);

        HashMap<String, String> map = new HashMap<>();
        map.put("ViedoSelect", videoType);

        OkHttpUtils.getInstance().requestPost("https://api.service-host.example/Video/GetVideoListBySelect", map, new OkHttpCallback<VideoListEntity>() {
            @Override
            public void onRequestSuccess(VideoListEntity entity) {
                // Replaces rather than appends, so refreshes, returns from the player and event
                // reloads all give the same list. mData is updated before the view check below.
                mData.clear();
                mData.addAll(entity.getData());
                mAdapter.notifyDataSetChanged();
                if (mSmartRefreshLayout == null){
                    //mSmartRefreshLayout被回收，控件不存在的时候不继续执行
                    return;
                }
                mSmartRefreshLayout.finishRefresh();
                // The empty image shows only when the reply held no videos.
                mIvEmptyView.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                // The one-second delay applies only to the load started by onActivityResult;
                // clearing the flag stops later refreshes from posting the code-1 event again.
                mRecyclerView.postDelayed(() -> {
                    Logger.d(TAG, "getVideoListBySelect mBackFromVideoPlay = " + mBackFromVideoPlay);
                    if (mBackFromVideoPlay){
                        EventBus.getDefault().postSticky(new MessageEventCommon<>(1));
                        mBackFromVideoPlay = false;
                    }
                }, 1000);
            }

            @Override
            public void onRequestFailure(String msg) {
                // Either view may be null when the reply arrives after onDestroyView, so each is
                // checked before use.
                if (mSmartRefreshLayout != null) {
                    mSmartRefreshLayout.finishRefresh();
                }
                if (mIvEmptyView != null) {
                    mIvEmptyView.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                }
            }
        }, VideoListEntity.class);
    }

    // Half the screen width after taking off 21 dp of margins, one card per column. For example,
    // on a 1080 px screen where 21 dp is 63 px, this gives (1080 - 63) / 2 = 508 px.
    private int calcWidth() {
        int cardMargin = DensityUtil.dip2px(getContext(), 21);
        return (dm.widthPixels - cardMargin) / 2;
    }

    // The parameters shadow the fields; the caller passes width 16 and height 9. The ratio 9/16 =
    // 0.5625 is formatted as "0.56" and multiplied by calcWidth, so 508 px gives (int) 284.48 =
    // 284 px. Returns 100 if the text cannot be parsed.
    private int calcHeight(int width, int height) {
        try {
            DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));//格式化小数
            // parseFloat needs a dot as the decimal separator, so the format always uses US
            // symbols whatever the default locale is.
            String num = df.format((float) height / width);//返回的是String类型
            return (int) (Float.parseFloat(num) * calcWidth());
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return 100;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; onCreateView binds again when it reuses the kept view.
        unbinder.unbind();
    }

    @Override
    public void onVideoViewClicked(View view, VideoAdapter.ViewHolder holder, int position) {
        Intent intent = new Intent(getActivity(), VideoPlayActivity.class);
        // position indexes mData directly, so it must come from the adapter built over this same
        // list.
        intent.putExtra(INTENT_KEY_VIDEO_ENTRY, mData.get(position));
        // Started for a result so that onActivityResult can reload the list when the player
        // finishes with RESULT_OK.
        startActivityForResult(intent, REQUEST_CODE_VIDEO_PLAY);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.d(TAG, "onActivityResult requestCode = " + requestCode + "; resultCode = " + resultCode + "; mVideoType = " + mVideoType);
        // Any other request code, or a cancelled result, leaves the list unchanged.
        if (requestCode == REQUEST_CODE_VIDEO_PLAY && resultCode == Activity.RESULT_OK){
            mBackFromVideoPlay = true;
            getVideoListBySelect(getVideoType());
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // There is no paging, so load-more just stops its footer after 1500 ms.
        refreshLayout.finishLoadMore(1500);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getVideoListBySelect(getVideoType());
    }

    // Delivered on the main thread. Only code 2 reloads, and only on the hot tab; other codes are
    // just logged.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEventCommon event){
        int code = event.getCode();
        Logger.d(TAG, "onEvent code = " + code);

        if (code == 2 && mVideoType == TYPE_HOT_VIDEO){
            getVideoListBySelect(getVideoType());
        }
    }

    @Override
    public void onDestroy() {
        //解除eventbus注册
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);//解除注册
        }

        super.onDestroy();
    }
}
