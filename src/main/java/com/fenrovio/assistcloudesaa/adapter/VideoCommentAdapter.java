/*
 * Shows a video's top-level comments in a RecyclerView: each row shows the poster's avatar and
 * name, the content, a relative time, like and dislike counts, and a link to expand replies when
 * there are any. The server time has its "T" separator and fractional seconds removed, is turned
 * into a timestamp by Utils.dateToStamp and is formatted by TimeUtil.getTimeStr. Taps on the reply
 * icon, header or content ask to reply, taps on the two counts like or dislike, and a tap on the
 * expand link opens the replies. Each of these goes to one OnTopCommentButtonsClickListener with
 * the row position, and rows bound before that listener is set get no handlers.
 */
package com.fenrovio.assistcloudesaa.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenrovio.assistcloudesaa.R;
import com.fenrovio.assistcloudesaa.entity.VideoCommentEntity;
import com.fenrovio.assistcloudesaa.utils.Logger;
import com.fenrovio.assistcloudesaa.utils.TimeUtil;
import com.fenrovio.assistcloudesaa.utils.Utils;
import com.fenrovio.assistcloudesaa.view.CircleImageView;

import java.util.List;

/**
 * 视频页面的评论适配器
 *
 */
public class VideoCommentAdapter extends RecyclerView.Adapter<VideoCommentAdapter.ViewHolder> {
    private static final String TAG = "VideoCommentAdapter";
    private Context mContext;
    private List<VideoCommentEntity.DataBean> mData;
    /**
     * Null until setOnTopCommentButtonsClickListener is called; while it is null, onBindViewHolder
     * attaches no click handlers.
     */
    private OnTopCommentButtonsClickListener onTopCommentButtonsClickListener;

    public VideoCommentAdapter(Context context, List<VideoCommentEntity.DataBean> data) {
        mContext = context;
        mData = data;
    }

    public void setOnTopCommentButtonsClickListener(OnTopCommentButtonsClickListener onTopCommentButtonsClickListener) {
        this.onTopCommentButtonsClickListener = onTopCommentButtonsClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(mContext).inflate(R.layout.item_video_comment, parent, false);
        return new ViewHolder(item);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        VideoCommentEntity.DataBean item = mData.get(position);

        String imagePath = item.getFromUHeadImg();
        // The avatar address is the fixed host plus the path, and the default male icon is shown
        // if loading fails.
        Glide.with(mContext)
                .load("http://media-host.example/" + imagePath)
                .error(R.mipmap.value_icon_user_male_defauli)
                .into(holder.mIvVideoCommentHead);
        holder.mTvUserName.setText(item.getFromUName());
        // The last "." is found before "T" is swapped for a space, and since the length does not
        // change, the substring drops the fractional seconds; if there is no "." or it is at index
        // 0, the whole string goes on to dateToStamp.
        int i = item.getCreateDate().lastIndexOf(".");
        String date = item.getCreateDate().replace("T", " ");
        if (i > 0) {
            date = date.substring(0, i);
        }
        // The trimmed time is turned into a timestamp first, and that timestamp is then formatted
        // as display text.
        date = TimeUtil.getTimeStr(Utils.dateToStamp(date));
        holder.mTvCommentContent.setText(item.getVideoContent());
        holder.mTvCommentDate.setText(date);
        // String.valueOf keeps the counts from being read as string resource ids.
        holder.mTvCommentLikeNum.setText(String.valueOf(item.getTopicTop()));
        holder.mTvCommentUnlikeNum.setText(String.valueOf(item.getTopicStep()));

        Logger.d(TAG, "onBindViewHolder bean.getVideoContent() = " + item.getVideoContent() + "; getAnswerCount = " + item.getAnswerCount());
        // A count of zero or less hides the link with GONE so it takes no space; a count of 3
        // fills expand_more_comment with 3.
        if (item.getAnswerCount() <= 0) {
            //无评论
            holder.mTvExpendMoreComment.setVisibility(View.GONE);
        } else {
            holder.mTvExpendMoreComment.setVisibility(View.VISIBLE);
            holder.mTvExpendMoreComment.setText(mContext.getString(R.string.expand_more_comment,
                    item.getAnswerCount()));
        }

        // Each lambda captures the position from bind time, and the handlers are replaced on every
        // bind, so a recycled view reports the row it now shows.
        if (onTopCommentButtonsClickListener != null) {
            // The reply icon, header and content all trigger the same reply callback.
            holder.mIvComment.setOnClickListener(v -> onTopCommentButtonsClickListener.onTopCommentReplyClicked(v, position));
            holder.mLytTitle.setOnClickListener(v -> onTopCommentButtonsClickListener.onTopCommentReplyClicked(v, position));
            holder.mTvCommentContent.setOnClickListener(v -> onTopCommentButtonsClickListener.onTopCommentReplyClicked(v, position));
            holder.mTvCommentLikeNum.setOnClickListener(v -> onTopCommentButtonsClickListener.onTopCommentLikeClicked(v, position));
            holder.mTvCommentUnlikeNum.setOnClickListener(v -> onTopCommentButtonsClickListener.onTopCommentUnlikeClicked(v, position));
            holder.mTvExpendMoreComment.setOnClickListener(v -> onTopCommentButtonsClickListener.onOpenReplayCommentClicked(v, position));
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Each position passed here is an index into the list given to the constructor.
     */
    public interface OnTopCommentButtonsClickListener {
        /**
         * 点击打开回复评论的监听器
         *
         * @param v
         * @param position
         */
        void onTopCommentReplyClicked(View v, int position);

        /**
         * 点击增加评论点赞数监听器
         *
         * @param v
         * @param position
         */
        void onTopCommentLikeClicked(View v, int position);

        /**
         * 点击增加评论点踩数监听器
         *
         * @param v
         * @param position
         */
        void onTopCommentUnlikeClicked(View v, int position);

        /**
         * 点击打开子评论的监听器
         *
         * @param v
         * @param position
         */
        void onOpenReplayCommentClicked(View v, int position);
    }

    /**
     * Caches a row's child views so that findViewById runs only once for each holder.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView mIvVideoCommentHead;
        private TextView mTvUserName;
        private TextView mTvCommentDate;
        private TextView mTvCommentLikeNum;
        private TextView mTvCommentUnlikeNum;
        private ImageView mIvComment;
        private TextView mTvCommentContent;
        private TextView mTvExpendMoreComment;
        private RelativeLayout mLytTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            mLytTitle = itemView.findViewById(R.id.lyt_title);
            mIvVideoCommentHead = itemView.findViewById(R.id.iv_video_comment_head);
            mTvUserName = itemView.findViewById(R.id.tv_user_name);
            mTvCommentDate = itemView.findViewById(R.id.tv_comment_date);
            mTvCommentLikeNum = itemView.findViewById(R.id.tv_comment_like_num);
            mTvCommentUnlikeNum = itemView.findViewById(R.id.tv_comment_unlike_num);
            mIvComment = itemView.findViewById(R.id.iv_comment);
            mTvCommentContent = itemView.findViewById(R.id.tv_comment_content);
            mTvExpendMoreComment = itemView.findViewById(R.id.tv_expend_more_comment);
        }
    }
}
