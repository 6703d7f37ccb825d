/*
 * Shows a comment thread in a RecyclerView: the entry at index 0 of the list is drawn as a header
 * with the layout_view_sub_comment_header layout, and every later entry is drawn as a reply row
 * with item_video_comment. Both row kinds load the author's avatar through Glide by appending the
 * stored image path to a fixed file host. Both also show the name, a relative time built from the
 * creation date, and the text. Only reply rows show like and unlike counts and a coloured reply
 * target, and only they forward taps to the listener, which must be set before binding for the
 * taps to be wired.
 */
package com.fenrovio.assistcloudesaa.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenrovio.assistcloudesaa.R;
import com.fenrovio.assistcloudesaa.entity.VideoCommentEntity;
import com.fenrovio.assistcloudesaa.utils.TimeUtil;
import com.fenrovio.assistcloudesaa.utils.Utils;
import com.fenrovio.assistcloudesaa.view.CircleImageView;

import java.util.List;

public class VideoSubCommentAdapter extends RecyclerView.Adapter<VideoSubCommentAdapter.ViewHolder> {

    /**
     * Type codes returned by getItemViewType and passed to onCreateViewHolder and the ViewHolder
     * constructor; the two must differ, because each holder looks up only the views of its own
     * type.
     */
    private int VIEW_TYPE_HEADER = 0;
    private int VIEW_TYPE_BODY = -1;
    private Context mContext;
    /**
     * The list is kept by reference, not copied. Its first element is the header comment, so an
     * empty list shows nothing and a one-element list shows only the header.
     */
    private List<VideoCommentEntity.DataBean> mData;
    private VideoSubCommentAdapter.OnSubCommentButtonsClickListener onSubCommentButtonsClickListener;

    public VideoSubCommentAdapter(Context context, List<VideoCommentEntity.DataBean> data) {
        this.mContext = context;
        this.mData = data;
    }

    public void setOnSubCommentButtonsClickListener(VideoSubCommentAdapter.OnSubCommentButtonsClickListener onSubCommentButtonsClickListener) {
        this.onSubCommentButtonsClickListener = onSubCommentButtonsClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The header layout and the reply layout use the same view ids, so the holder's type, not
        // the ids, decides which set of fields gets filled.
        if (viewType == VIEW_TYPE_HEADER) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_view_sub_comment_header, parent, false);
            return new ViewHolder(view, viewType);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_video_comment, parent, false);
            return new ViewHolder(view, viewType);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first position is a header; for a list of 4 entries, positions 1 to 3 are
        // replies.
        if (position == 0) {
            return VIEW_TYPE_HEADER;
        }
        return VIEW_TYPE_BODY;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Header and replies use the same list index, so reply rows read mData starting from index
        // 1.
        VideoCommentEntity.DataBean dataBean = mData.get(position);
        if (getItemViewType(position) == VIEW_TYPE_HEADER) {
            String headUrl = dataBean.getFromUHeadImg();
            Glide.with(mContext).load("http://files.example/" + headUrl).error(R.mipmap.value_icon_user_male_defauli)
                    .into(holder.mIvHeaderVideoCommentHead);
            holder.mTvHeaderUserName.setText(dataBean.getFromUName());
            String createTime = dataBean.getCreateDate();
            // The dot is found in the raw string. Replacing each T by a space keeps the length the
            // same, so the index still points at the same character in s.
            int index = createTime.lastIndexOf(".");
            String s = dataBean.getCreateDate().replace("T", " ");
            // Cuts off everything from the last dot, such as a fractional seconds part. With no
            // dot (index -1), or a dot at index 0, the string is kept whole.
            if (index > 0) {
                s = s.substring(0, index);
            }
            // The trimmed text becomes a timestamp, which is then turned into the display string
            // set on the date view.
            long l = Utils.dateToStamp(s);
            String displayTime = TimeUtil.getTimeStr(l);
            holder.mTvHeaderCommentContent.setText(dataBean.getVideoContent());
            holder.mTvHeaderCommentDate.setText(displayTime);
            // The header is display-only: the reply icon, the expand link and both counts are
            // hidden, and no click listeners are set on it.
            holder.mIvHeaderComment.setVisibility(View.GONE);
            holder.mTvHeaderExpendMoreComment.setVisibility(View.GONE);
            holder.mTvHeaderCommentLikeNum.setVisibility(View.GONE);
            holder.mTvHeaderCommentUnlikeNum.setVisibility(View.GONE);
        } else {
            String headUrl = dataBean.getFromUHeadImg();
            Glide.with(mContext).load("http://files.example/" + headUrl).error(R.mipmap.value_icon_user_male_defauli)
                    .into(holder.mIvVideoCommentHead);
            holder.mTvUserName.setText(dataBean.getFromUName());
            String createTime = dataBean.getCreateDate();
            int index = createTime.lastIndexOf(".");
            String s = dataBean.getCreateDate().replace("T", " ");
            if (index > 0) {
                s = s.substring(0, index);
            }
            long l = Utils.dateToStamp(s);
            String displayTime = TimeUtil.getTimeStr(l);
            SpannableStringBuilder ssb = new SpannableStringBuilder(dataBean.getVideoContent());     //实例化ssb对象
            String replyNickname = dataBean.getToUName();
            if (!TextUtils.isEmpty(replyNickname)) {
                String replyStr = mContext.getString(R.string.reply);
                // The reply label goes in first and the target name plus a colon right after it,
                // so the original content ends up behind both.
                ssb.insert(0, replyStr);
                ssb.insert(replyStr.length(), replyNickname + ":");
                // Only the name is coloured. For a 2-character reply label and the name Ann, Ann:
                // takes indices 2 to 5, and the span runs from 2 up to but not including 5,
                // covering Ann and leaving the colon at index 5 uncoloured.
                ssb.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.appline)), replyStr.length(),
                        replyStr.length() + replyNickname.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            holder.mTvCommentContent.setText(ssb);
            holder.mTvCommentDate.setText(displayTime);
            holder.mTvCommentLikeNum.setText(String.valueOf(dataBean.getTopicTop()));
            holder.mTvCommentUnlikeNum.setText(String.valueOf(dataBean.getTopicStep()));
            // Taps are wired only when a listener is present at bind time; a listener set later
            // reaches rows only once they are bound again. Each lambda captures the bind-time
            // position and passes it to the listener unchanged.
            if (onSubCommentButtonsClickListener != null) {
                holder. mTvCommentLikeNum.setOnClickListener(v -> onSubCommentButtonsClickListener.onSubCommentLikeClicked(v, position));
                holder. mTvCommentUnlikeNum.setOnClickListener(v -> onSubCommentButtonsClickListener.onSubCommentUnlikeClicked(v, position));
                // A reply can be started from three places: the comment icon, the title row and
                // the content text.
                holder. mIvComment.setOnClickListener(v -> onSubCommentButtonsClickListener.onSubCommentReplyClicked(v, position));
                holder. mLytTitle.setOnClickListener(v -> onSubCommentButtonsClickListener.onSubCommentReplyClicked(v, position));
                holder. mTvCommentContent.setOnClickListener(v -> onSubCommentButtonsClickListener.onSubCommentReplyClicked(v, position));
            }
            // Reply rows never show the expand link.
            holder.mTvExpendMoreComment.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Holds the views of one row kind. The fields of the other kind stay null, so binding must
     * touch only the set that matches getItemViewType.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout mLytTitle;
        private CircleImageView mIvVideoCommentHead;
        private TextView mTvUserName;
        private TextView mTvCommentDate;
        private TextView mTvCommentLikeNum;
        private TextView mTvCommentUnlikeNum;
        private ImageView mIvComment;
        private TextView mTvCommentContent;
        private TextView mTvExpendMoreComment;

        private CircleImageView mIvHeaderVideoCommentHead;
        private TextView mTvHeaderUserName;
        private TextView mTvHeaderCommentDate;
        private TextView mTvHeaderCommentLikeNum;
        private TextView mTvHeaderCommentUnlikeNum;
        private ImageView mIvHeaderComment;
        private TextView mTvHeaderCommentContent;
        private TextView mTvHeaderExpendMoreComment;

        public ViewHolder(View itemView, int viewType) {
            super(itemView);
            if (viewType == VIEW_TYPE_HEADER) {
                mIvHeaderVideoCommentHead = itemView.findViewById(R.id.iv_video_comment_head);
                mTvHeaderUserName = itemView.findViewById(R.id.tv_user_name);
                mTvHeaderCommentDate = itemView.findViewById(R.id.tv_comment_date);
                mTvHeaderCommentLikeNum = itemView.findViewById(R.id.tv_comment_like_num);
                mTvHeaderCommentUnlikeNum = itemView.findViewById(R.id.tv_comment_unlike_num);
                mIvHeaderComment = itemView.findViewById(R.id.iv_comment);
                mTvHeaderCommentContent = itemView.findViewById(R.id.tv_comment_content);
                mTvHeaderExpendMoreComment = itemView.findViewById(R.id.tv_expend_more_comment);
            } else {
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

    /**
     * Callbacks get the tapped view and the adapter position. That position counts the header as
     * 0, so the first reply arrives as 1.
     */
    public interface OnSubCommentButtonsClickListener {
        public void onSubCommentLikeClicked(View view, int position);
        public void onSubCommentUnlikeClicked(View view, int position);
        public void onSubCommentReplyClicked(View view, int position);
    }
}
