/*
 * Plays one video passed in through the intent, shows its counters, and lists its top-level
 * comments with load-more paging. onCreate reads the entry, binds views, reports a view, builds
 * the list and fetches the first page. getTopicFirstList fills mData, which the adapter draws;
 * posting a comment or a bus event with code 0 resets paging to page 1 and fetches again. One
 * input panel serves both comments on the video and replies to a tapped comment, chosen by
 * mIsReplyVideo. Back presses close the player, the dialog and the panel in turn before leaving.
 */
package com.fenrovio.assistcloudesaa.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.fenrovio.assistcloudesaa.R;
import com.fenrovio.assistcloudesaa.adapter.VideoCommentAdapter;
import com.fenrovio.assistcloudesaa.base.BaseActivity;
import com.fenrovio.assistcloudesaa.common.SpacesItemDecoration;
import com.fenrovio.assistcloudesaa.dialog.SubCommentDialog;
import com.fenrovio.assistcloudesaa.entity.BaseEntity;
import com.fenrovio.assistcloudesaa.entity.VideoCommentEntity;
import com.fenrovio.assistcloudesaa.entity.VideoListEntity;
import com.fenrovio.assistcloudesaa.event.MessageEventCommon;
import com.fenrovio.assistcloudesaa.http.OkHttpCallback;
import com.fenrovio.assistcloudesaa.http.OkHttpUtils;
import com.fenrovio.assistcloudesaa.utils.DensityUtil;
import com.fenrovio.assistcloudesaa.utils.Logger;
import com.fenrovio.assistcloudesaa.utils.ToastUtils;
import com.fenrovio.assistcloudesaa.view.TemplateTitle;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoPlayActivity extends BaseActivity implements View.OnClickListener, VideoCommentAdapter.OnTopCommentButtonsClickListener, OnLoadMoreListener {


    private static final String TAG = "VideoPlayActivity";
    private TemplateTitle mTtVideoPlay;
    private JCVideoPlayerStandard mJpsVideoPlay;
    private TextView mTvVideoTitle;
    private TextView mTvVideoDes;
    private TextView mTvVideoWatchNum;
    private TextView mTvVideoLikeNum;
    private TextView mTvVideoComment;
    private TextView mTvVideoUnlikeNum;
    private ImageView mIvVideoShare;
    private SmartRefreshLayout mSmartRefreshLayout;
    private RecyclerView mRecyclerView;
    private ClassicsFooter mFooterVideoPlay;

    /**
     * 1-based page the list has reached. onLoadMore raises it, a failed later page lowers it back,
     * and a new comment resets it to 1.
     */
    private int mPageIndex = 1;
    private int mPageSize = 10;
    private VideoCommentAdapter mAdapter;
    /**
     * List handed to the adapter. The adapter callbacks index into it by position, and each change
     * is followed by notifyDataSetChanged.
     */
    List<VideoCommentEntity.DataBean> mData = new ArrayList<>();
    private VideoListEntity.DataBean mVideoEntry;
    private LinearLayout mLytVideoComment;
    private EditText mEdtComment;
    /**
     * True when the panel posts a comment on the video itself and false when it replies to
     * mReplyComment. The comment button sets it, and a comment's reply button clears it.
     */
    private boolean mIsReplyVideo = false;
    private TextView mTvSendComment;
    private VideoCommentEntity.DataBean mReplyComment;
    private BasePopupView mCommentDialog;
    private String mUserId;
    /**
     * Like and unlike each lock both buttons once either is used, so only one vote is sent per
     * visit to this screen.
     */
    private boolean mIsLikeClicked = false;
    private boolean mIsUnLikeClicked = false;
    /**
     * Shown comment count, seeded from the entry and raised locally after each post or code-0
     * event rather than read back from the server.
     */
    private int mCommentCount;
    private CharSequence mDefaultCommentHint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The entry must be in the intent as a Serializable under this key, and every later step
        // reads it, including the count on the next line.
        mVideoEntry = (VideoListEntity.DataBean) getIntent().getSerializableExtra("intent_key_video_entry");
        mCommentCount = mVideoEntry.getTopicCount();
        setContentView(R.layout.activity_vedio_play);
        // Read once here. An empty id makes the like, unlike, comment and reply handlers show the
        // not-logged-in toast instead of acting.
        mUserId = mMkv.decodeString("userID");
        // EventBus throws if the same subscriber registers twice, hence the check. onDestroy
        // undoes the registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        bandData();
        // Reports one more view by sending the stored click count plus one, e.g. 40 sends "41".
        // Each call to setVideoInfo fills one slot and passes "-1" in the other two.
        setVideoInfo(String.valueOf(mVideoEntry.getClicks() + 1), "-1", "-1");
        mAdapter = new VideoCommentAdapter(this, mData);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(1, DensityUtil.dip2px(this, 5)));//添加分割线
        mRecyclerView.setAdapter(mAdapter);
        mSmartRefreshLayout.setOnLoadMoreListener(this);
        // Only load-more paging is used here; page 1 is fetched directly by getTopicFirstList.
        mSmartRefreshLayout.setEnableRefresh(false);
        mAdapter.setOnTopCommentButtonsClickListener(this);
        setUpVideo();
        getTopicFirstList();
        mTtVideoPlay.setBackListener(v->{
            onBackPressed();
        });
    }

    /**
     * Posts the counters with no callback, so the reply is not read and the shown numbers are set
     * by the callers.
     */
    private void setVideoInfo(String clicks, String videoTop, String videoSetp) {
        HashMap<String, String> params = new HashMap<>();
        params.put("VideoId", mVideoEntry.getF_Id());
        params.put("Clicks", clicks);
        params.put("VideoTop", videoTop);
        params.put("VideoStep", videoSetp);
        OkHttpUtils.getInstance().requestPost("https://api.service.example/Video/SetVideoInfo", params, null, BaseEntity.class);
    }

    private void getTopicFirstList() {
        HashMap<String, String> params = new HashMap<>();
        params.put("VideoId", mVideoEntry.getF_Id());
        // Captured so the callback knows which page it answers even if mPageIndex changes before
        // the reply arrives.
        final int pageIndex = mPageIndex;
        params.put("pageIndex", mPageIndex + "");
        params.put("pageSize", mPageSize + "");
        OkHttpUtils.getInstance().requestPost("https://api.service.example/Video/getTopicFirstList", params, new OkHttpCallback<VideoCommentEntity>() {
            @Override
            public void onRequestSuccess(VideoCommentEntity entity) {
                // A reset to page 1 happened while this later page was in flight, e.g. a comment
                // posted while page 3 loaded. The stale page is dropped, and only the footer
                // spinner is stopped.
                if (pageIndex > mPageIndex) {
                    mSmartRefreshLayout.finishLoadMore();
                    return;
                }
                // Page 1 replaces the list and later pages append to it.
                if (pageIndex == 1) {
                    mData.clear();
                }
                if (mData.size() > 0) {
                    mData.addAll(mData.size(), entity.getData());
                } else {
                    mData.addAll(entity.getData());
                }
                // Page 1 is not started by load-more, so there is no footer to finish.
                if (pageIndex != 1) {
                    mSmartRefreshLayout.finishLoadMore();
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onRequestFailure(String errorMessage) {
                // Rolls the counter back so the next load-more asks for the same page again. If
                // page 3 fails, mPageIndex goes back to 2 and the next scroll requests 3 again.
                // The equality check skips the rollback if paging has moved on meanwhile.
                if (pageIndex != 1) {
                    mSmartRefreshLayout.finishLoadMore();
                    if (pageIndex == mPageIndex) {
                        mPageIndex--;
                    }
                }
            }
        }, VideoCommentEntity.class);
    }

    /**
     * topicType is "0" for a comment on the video and "1" for a reply. toUid and topicId carry the
     * replied comment's author and id, or "-1" when commenting on the video.
     */
    private void setVideoContent(String topicType, String toUid, String topicId) {
        String content = mEdtComment.getText().toString();
        // Empty or over-200-character input shows a toast and returns before any request, leaving
        // the text in the box. For example, 201 characters shows the too-long message with 201.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show(getString(R.string.comment_cannot_be_empty));
            return;
        }
        if(content.length() > 200){
            ToastUtils.show(getString(R.string.comment_content_too_long,content.length()));
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("VideoId", mVideoEntry.getF_Id());
        params.put("topicType", topicType);
        params.put("Content", content);
        params.put("FromUid", mMkv.decodeString("userID", ""));
        params.put("ToUid", toUid);
        params.put("TopicId", topicId);
        OkHttpUtils.getInstance().requestPost("https://api.service.example/Video/SetVideoContent", params, new OkHttpCallback<BaseEntity>() {
            @Override
            public void onRequestSuccess(BaseEntity entity) {
                ToastUtils.show(getString(R.string.reply_succeed));
                // After a post the list is emptied and page 1 fetched again, so the new comment
                // arrives through the server's list. The shown count is raised by one locally.
                mEdtComment.setText("");
                mData.clear();
                mAdapter.notifyDataSetChanged();
                mPageIndex = 1;
                getTopicFirstList();
                mCommentCount = mCommentCount + 1;
                String s = String.valueOf(mCommentCount);
                mTvVideoComment.setText(s);
                Logger.d(TAG,"setVideoContent commentCount = " + s);
            }

            @Override
            public void onRequestFailure(String errorMessage) {
                ToastUtils.show(getString(R.string.reply_failed));
            }
        }, BaseEntity.class);
    }

    private void setUpVideo() {
        // The thumbnail is stretched to fill the player, then loaded from the image host using the
        // entry's relative image path.
        ImageView thumbImageView = mJpsVideoPlay.thumbImageView;
        thumbImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        mJpsVideoPlay.setUp(mVideoEntry.getVideoPath(), 0, "");
        Glide.with(this).load("http://sys.service.example/" + mVideoEntry.getImgPath()).into(thumbImageView);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Releases the player whenever the screen leaves the foreground.
        JCVideoPlayer.releaseAllVideos();
    }

    /**
     * Fills the header from the entry as received. The watch count shows the value from before
     * this visit's +1 report.
     */
    private void bandData() {
        mTvVideoTitle.setText(mVideoEntry.getVideoName());
        mTvVideoDes.setText(mVideoEntry.getIntroduction());
        mTvVideoWatchNum.setText(String.valueOf(mVideoEntry.getClicks()));
        mTvVideoLikeNum.setText(String.valueOf(mVideoEntry.getVideoTop()));
        mTvVideoUnlikeNum.setText(String.valueOf(mVideoEntry.getVideoStep()));
        mTvVideoComment.setText(String.valueOf(mVideoEntry.getTopicCount()));
    }

    private void initView() {
        mTtVideoPlay = findViewById(R.id.tt_video_play);
        mJpsVideoPlay = findViewById(R.id.jps_video_play);
        mTvVideoTitle = findViewById(R.id.tv_video_title);
        mTvVideoDes = findViewById(R.id.tv_video_des);
        mTvVideoWatchNum = findViewById(R.id.tv_video_watch_num);
        mTvVideoLikeNum = findViewById(R.id.tv_video_like_num);
        mTvVideoLikeNum.setOnClickListener(this);
        mTvVideoComment = findViewById(R.id.tv_video_comment);
        mTvVideoComment.setOnClickListener(this);
        mTvVideoUnlikeNum = findViewById(R.id.tv_video_unlike_num);
        mTvVideoUnlikeNum.setOnClickListener(this);
        mIvVideoShare = findViewById(R.id.iv_video_share);
        mIvVideoShare.setOnClickListener(this);
        mSmartRefreshLayout = findViewById(R.id.srl_video_play);
        mRecyclerView = findViewById(R.id.rv_video_play);
        mFooterVideoPlay = findViewById(R.id.footer_video_play);
        mLytVideoComment = findViewById(R.id.lyt_video_comment);
        mEdtComment = findViewById(R.id.edt_comment);
        // Saved so the hint can be restored after a reply has replaced it with the replied user's
        // name.
        mDefaultCommentHint = mEdtComment.getHint();
        mTvSendComment = findViewById(R.id.tv_send_comment);
        mTvSendComment.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_video_like_num:
                if (TextUtils.isEmpty(mUserId)) {
                    ToastUtils.show(R.string.you_are_not_login);
                    return;
                }
                if (mIsLikeClicked || mIsUnLikeClicked) {
                    return;
                }
                mIsLikeClicked = true;
                // Shows and sends the entry's count plus one, e.g. 12 likes sends and shows "13";
                // the entry itself is not changed. setBounds is needed because
                // setCompoundDrawables draws with the drawable's existing bounds.
                String s = String.valueOf(mVideoEntry.getVideoTop() + 1);
                setVideoInfo("-1", s, "-1");
                Drawable likeDrawable = getResources().getDrawable(R.mipmap.video_icon_top_pre);
                likeDrawable.setBounds(0, 0, likeDrawable.getMinimumWidth(), likeDrawable.getMinimumHeight());
                mTvVideoLikeNum.setCompoundDrawables(likeDrawable, null, null, null);
                mTvVideoLikeNum.setText(s);
                break;
            case R.id.tv_video_unlike_num:
                if (TextUtils.isEmpty(mUserId)) {
                    ToastUtils.show(R.string.you_are_not_login);
                    return;
                }
                if (mIsUnLikeClicked || mIsLikeClicked) {
                    return;
                }
                mIsUnLikeClicked = true;
                // Same as the like branch, but using the step count and the pressed step icon.
                s = String.valueOf(mVideoEntry.getVideoStep() + 1);
                setVideoInfo("-1", "-1", s);
                Drawable unlikeDrawable = getResources().getDrawable(R.mipmap.video_icon_step_pre);
                unlikeDrawable.setBounds(0, 0, unlikeDrawable.getMinimumWidth(), unlikeDrawable.getMinimumHeight());
                mTvVideoUnlikeNum.setCompoundDrawables(unlikeDrawable, null, null, null);
                mTvVideoUnlikeNum.setText(s);
                break;
            case R.id.iv_video_share:
                ToastUtils.show(R.string.not_opened_for_now);
                break;
            case R.id.tv_video_comment:
                if (TextUtils.isEmpty(mUserId)) {
                    ToastUtils.show(R.string.you_are_not_login);
                    return;
                }
                // Switches the panel to commenting on the video and restores the default hint.
                mIsReplyVideo = true;
                mEdtComment.setHint(mDefaultCommentHint);
                mLytVideoComment.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_send_comment:
                // The panel is hidden and the keyboard dismissed even when setVideoContent rejects
                // the text. In reply mode mReplyComment must already be set, which
                // onTopCommentReplyClicked does before it shows the panel.
                mLytVideoComment.setVisibility(View.GONE);
                String anotherUid = mIsReplyVideo ? "-1" : mReplyComment.getFromUid();
                String commentId = mIsReplyVideo ? "-1" : mReplyComment.getId();
                setVideoContent(mIsReplyVideo ? "0" : "1", anotherUid, commentId);
                hideInputMethod();
                break;
        }
    }

    /**
     * Liking and unliking a comment only check login and then show the not-opened toast.
     */
    @Override
    public void onTopCommentLikeClicked(View v, int position) {
        if(TextUtils.isEmpty(mUserId)){
            ToastUtils.show(R.string.you_are_not_login);
            return;
        }
        ToastUtils.show(R.string.not_opened_for_now);
    }

    @Override
    public void onTopCommentUnlikeClicked(View v, int position) {
        if(TextUtils.isEmpty(mUserId)){
            ToastUtils.show(R.string.you_are_not_login);
            return;
        }
        ToastUtils.show(R.string.not_opened_for_now);
    }

    @Override
    public void onTopCommentReplyClicked(View v, int position) {
        if(TextUtils.isEmpty(mUserId)){
            ToastUtils.show(R.string.you_are_not_login);
            return;
        }
        mIsReplyVideo = false;
        // position indexes mData, and the hint names the author of the comment being answered.
        mReplyComment = mData.get(position);
        mEdtComment.setHint(getString(R.string.replay_someone,mReplyComment.getFromUName()));
        mLytVideoComment.setVisibility(View.VISIBLE);
    }

    @Override
    public void onOpenReplayCommentClicked(View v, int position) {
        // The dialog height is the screen height minus 237dp and the status bar. On a 2000px
        // screen where 237dp comes to 711px and the bar is 72px, it is 1217px.
        int height = DensityUtil.getScreenHeight(this) - DensityUtil.dip2px(this, 150 + 87) - DensityUtil.getStatusBarHeight(this);
        VideoCommentEntity.DataBean item = mData.get(position);
        mCommentDialog = new XPopup.Builder(this)
                .hasShadowBg(false)
                .asCustom(new SubCommentDialog(this, height, item, mMkv));
        mCommentDialog.show();
        // Closes the input panel while the reply dialog is open.
        if(mLytVideoComment.getVisibility() == View.VISIBLE){
            mLytVideoComment.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Advances the page before fetching; a failed fetch moves it back.
        mPageIndex++;
        getTopicFirstList();
    }

    @Override
    public void onBackPressed() {
        // Back is handled in layers: the full-screen player first, then an open dialog, then the
        // input panel. Only when none of them consumes it does the screen finish with RESULT_OK.
        if(JCVideoPlayer.backPress())return;
        if(mCommentDialog != null && mCommentDialog.isShow()){
            mCommentDialog.dismiss();
            return;
        }
        if(mLytVideoComment.getVisibility() == View.VISIBLE){
            mLytVideoComment.setVisibility(View.GONE);
            return;
        }
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    private void hideInputMethod() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEdtComment.getWindowToken(), 0);
    }

    /**
     * Runs on the main thread because it updates views. Code 0 raises the count and refetches page
     * 1; the page-1 success path clears the list, and any later page still in flight is dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEventCommon event) {
        int code = event.getCode();
        Logger.d(TAG, "onEvent code = " + code);
        if (code == 0) {
            mPageIndex = 1;
            mCommentCount = mCommentCount + 1;
            String s = String.valueOf(mCommentCount);
            mTvVideoComment.setText(s);
            getTopicFirstList();
        }
    }

    @Override
    protected void onDestroy() {
        //注销EventBus总线
        if (EventBus.getDefault().isRegistered(this)) {
            // Pairs with the register in onCreate; without it the bus keeps a reference to this
            // destroyed activity.
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

}
