/*
 * Bottom sheet listing the replies to one comment, with the main comment pinned as the first row
 * and further replies paged in from the server, ten per page, on load-more. mData is the one list
 * shared with the adapter: getTopicSecondList fills it page by page, and a successful reply resets
 * it to the main comment and reloads page one. Tapping a row's reply button picks the target and
 * opens the input bar; the send button then posts the text through setVideoContent.
 */
package com.fenrovio.assistcloudesaa.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BottomPopupView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.fenrovio.assistcloudesaa.R;
import com.fenrovio.assistcloudesaa.adapter.VideoSubCommentAdapter;
import com.fenrovio.assistcloudesaa.common.SpacesItemDecoration;
import com.fenrovio.assistcloudesaa.entity.BaseEntity;
import com.fenrovio.assistcloudesaa.entity.VideoCommentEntity;
import com.fenrovio.assistcloudesaa.event.MessageEventCommon;
import com.fenrovio.assistcloudesaa.http.OkHttpCallback;
import com.fenrovio.assistcloudesaa.http.OkHttpUtils;
import com.fenrovio.assistcloudesaa.utils.DensityUtil;
import com.fenrovio.assistcloudesaa.utils.ToastUtils;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SubCommentDialog extends BottomPopupView implements OnLoadMoreListener, VideoSubCommentAdapter.OnSubCommentButtonsClickListener, View.OnClickListener {

    private TextView mTvVideoCommentReplayTitle;
    private SmartRefreshLayout mSmartRefreshLayout;
    private RecyclerView mRecyclerView;
    private LinearLayout mLytVideoSubComment;
    private EditText mEdtSubComment;
    private TextView mTvSendSubComment;
    /**
     * The adapter holds this exact list, so later code only clears and appends to it; assigning a
     * new list after onCreate would leave the adapter showing stale rows.
     */
    List<VideoCommentEntity.DataBean> mData = new ArrayList<>();
    private VideoSubCommentAdapter mAdapter;
    /**
     * Page of the last requested reply batch, starting at 1; load-more increments it before
     * fetching, and a failed load steps it back.
     */
    private int mPageIndex = 1;
    private int mPageSize = 10;
    private Context mContext;
    private VideoCommentEntity.DataBean mMainTopic;
    private int mReplyCount;
    private int mHeight;
    private VideoCommentEntity.DataBean mReplyDataBean;
    private String mUserId;
    private MMKV mMkv;

    public SubCommentDialog(Context context, int height, VideoCommentEntity.DataBean mainTopic, MMKV mkv) {
        super(context);
        this.mContext = context;
        this.mHeight = height;
        this.mMainTopic = mainTopic;
        mMkv = mkv;
        // An empty string is stored when no user id exists, and every login check below tests for
        // that empty value.
        mUserId = mMkv.decodeString("userID", "");
    }

    @Override
    protected void onCreate() {

        // Row 0 is always the main comment, so the adapter positions of replies start at 1.
        mData = new ArrayList<>();
        mData.add(0, mMainTopic);

        mTvVideoCommentReplayTitle = findViewById(R.id.tv_video_comment_replay_title);
        mSmartRefreshLayout = findViewById(R.id.srl_video_comment_sub);
        mRecyclerView = findViewById(R.id.rv_video_comment_sub);
        mLytVideoSubComment = findViewById(R.id.lyt_video_sub_comment);
        mEdtSubComment = findViewById(R.id.edt_sub_comment);
        mTvSendSubComment = findViewById(R.id.tv_send_sub_comment);

        mReplyCount = mMainTopic.getAnswerCount();
        mTvVideoCommentReplayTitle.setText(mContext.getString(R.string.replay_num, mReplyCount));
        mTvSendSubComment.setOnClickListener(this);

        mAdapter = new VideoSubCommentAdapter(mContext, mData);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(1, DensityUtil.dip2px(mContext, 5.0F)));
        mRecyclerView.setAdapter(mAdapter);
        mSmartRefreshLayout.setOnLoadMoreListener(this);
        mSmartRefreshLayout.setEnableRefresh(false);
        mAdapter.setOnSubCommentButtonsClickListener(this);
        getTopicSecondList();
    }

    @Override
    public View getPopupImplView() {
        View layout = super.getPopupImplView();
        if (layout != null) {
            // A tap on the popup body itself, outside child views that consume clicks, hides the
            // reply input bar.
            layout.setOnClickListener(view -> {
                mLytVideoSubComment.setVisibility(GONE);
            });
        }
        return layout;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        mPageIndex++;
        getTopicSecondList();
    }

    private void getTopicSecondList() {
        HashMap<String, String> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put("TopicId", mMainTopic.getId());
        // The requested page is captured so the callbacks can compare it with mPageIndex, which
        // may have changed while the request was in flight.
        final int pageIndex = mPageIndex;
        stringStringHashMap.put("pageIndex", mPageIndex + "");
        stringStringHashMap.put("pageSize", mPageSize + "");
        OkHttpUtils.getInstance().requestPost("https://api.cloudapp.example/Video/getTopicSecondList",
                stringStringHashMap, new OkHttpCallback<VideoCommentEntity>() {
                    @Override
                    public void onRequestSuccess(VideoCommentEntity entity) {
                        // A larger captured page means a reply succeeded meanwhile and reset
                        // mPageIndex to 1; for example, a page-3 load that returns after the reset
                        // is dropped and only stops the load-more spinner.
                        if (pageIndex > mPageIndex) {
                            mSmartRefreshLayout.finishLoadMore();
                            return;
                        }
                        // Page 1 rebuilds the list from the main comment, so stale replies are not
                        // kept before the fresh batch is appended.
                        if (pageIndex == 1) {
                            mData.clear();
                            mData.add(mMainTopic);
                        }
                        mData.addAll(entity.getData());

                        // Page 1 is not started by load-more, so only later pages have a spinner
                        // to finish.
                        if (pageIndex != 1) {
                            //刷新完成
                            mSmartRefreshLayout.finishLoadMore();
                        }
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onRequestFailure(String errorMsg) {
                        if (pageIndex != 1) {
                            mSmartRefreshLayout.finishLoadMore();
                            // Stepping back only while the failed page is still current makes the
                            // next load-more retry it: mPageIndex 2 becomes 3, the request fails,
                            // it returns to 2, and the next load-more asks for 3 again.
                            if (pageIndex == mPageIndex) {
                                mPageIndex--;
                            }
                        }
                    }
                }, VideoCommentEntity.class);
    }

    private void setVideoContent(String toUID, String topicId) {
        String text = mEdtSubComment.getText().toString();
        // Text is validated before any request: empty text and text over 200 characters only show
        // a toast and send nothing.
        if (TextUtils.isEmpty(text)) {
            ToastUtils.show(mContext.getString(R.string.comment_cannot_be_empty));
            return;
        }
        if (text.length() > 200) {
            ToastUtils.show(mContext.getString(R.string.comment_content_too_long, text.length()));
            return;
        }

        HashMap<String, String> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put("VideoId", mMainTopic.getVideoId());
        stringStringHashMap.put("topicType", "1");
        stringStringHashMap.put("Content", text);
        stringStringHashMap.put("FromUid", mUserId);
        stringStringHashMap.put("ToUid", toUID);
        // Every reply is filed under the main comment's topic id; only the recipient user changes
        // with the selected row.
        stringStringHashMap.put("TopicId", topicId);
        OkHttpUtils.getInstance().requestPost("https://api.cloudapp.example/Video/SetVideoContent"
                , stringStringHashMap, new OkHttpCallback<BaseEntity>() {
                    @Override
                    public void onRequestSuccess(BaseEntity entity) {
                        mTvVideoCommentReplayTitle.setText(mContext.getString(R.string.replay_num, ++mReplyCount));
                        ToastUtils.show(mContext.getString(R.string.reply_succeed));
                        // Cutting the list back to the main comment and resetting the page before
                        // refetching page 1 puts the new reply into fresh data and makes any
                        // in-flight later page be discarded.
                        mData.clear();
                        mData.add(mMainTopic);
                        mAdapter.notifyDataSetChanged();
                        mPageIndex = 1;

                        // Three sticky events with payloads 0, 1 and 2 are posted, so subscribers
                        // registered later still receive them.
                        EventBus.getDefault().postSticky(
                                new MessageEventCommon<>(0));
                        EventBus.getDefault().postSticky(
                                new MessageEventCommon<>(1));
                        EventBus.getDefault().postSticky(
                                new MessageEventCommon<>(2));

                        getTopicSecondList();

                    }

                    @Override
                    public void onRequestFailure(String errorMsg) {
                        ToastUtils.show(mContext.getString(R.string.reply_failed));
                    }
                }, BaseEntity.class);
    }


    @Override
    protected int getMaxHeight() {
        return mHeight;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_comment_sub;
    }

    @Override
    public void onSubCommentLikeClicked(View view, int position) {
        if (TextUtils.isEmpty(mUserId)) {
            ToastUtils.show(R.string.you_are_not_login);
            return;
        }
    }

    @Override
    public void onSubCommentUnlikeClicked(View view, int position) {
        if (TextUtils.isEmpty(mUserId)) {
            ToastUtils.show(R.string.you_are_not_login);
            return;
        }
    }

    @Override
    public void onSubCommentReplyClicked(View view, int position) {

        if (TextUtils.isEmpty(mUserId)) {
            ToastUtils.show(R.string.you_are_not_login);
            return;
        }
        // The tapped row, which may be the main comment at position 0, becomes the reply target;
        // its author is shown in the input hint and the input bar opens.
        mReplyDataBean = mData.get(position);
        mEdtSubComment.setHint(mContext.getString(R.string.replay_someone, mReplyDataBean.getFromUName()));
        mLytVideoSubComment.setVisibility(VISIBLE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_send_sub_comment:
                // The bar and keyboard are hidden before sending; without a selected target
                // nothing is sent, and the typed text stays in the field.
                mLytVideoSubComment.setVisibility(GONE);
                hideInputMethod();
                if (mReplyDataBean != null) {
                    setVideoContent(mReplyDataBean.getFromUid(), mMainTopic.getId());
                }
                break;
        }
    }

    private void hideInputMethod() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEdtSubComment.getWindowToken(), 0);
    }
}
