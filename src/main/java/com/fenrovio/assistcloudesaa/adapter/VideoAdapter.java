/*
 * Shows a list of videos in a RecyclerView: each row shows a name, a cover image, a like count and
 * a comment count. Each cover fills the row width and takes the height given to the constructor,
 * and Glide loads it from a fixed media host plus the item's image path, decoded at width by
 * height. Row clicks go to an OnItemViewClickListener, but only rows bound after it is set get a
 * click handler, so it should be set before the list is shown.
 */
package com.fenrovio.assistcloudesaa.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenrovio.assistcloudesaa.R;
import com.fenrovio.assistcloudesaa.entity.VideoListEntity;
import com.fenrovio.assistcloudesaa.utils.Logger;

import java.util.List;

/**
 * 视频列表适配器
 *
 */

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.ViewHolder> {
    private static final String TAG = "VideoAdapter";
    private Context mContext;
    private List<VideoListEntity.DataBean> list;
    /**
     * Target pixel size for decoding the cover; height also sets the cover view's height.
     */
    private int width;
    private int height;
    private OnItemViewClickListener onItemViewClickListener;

    public VideoAdapter(Context ctx, List<VideoListEntity.DataBean> data, int width, int height) {
        mContext = ctx;
        list = data;
        this.width = width;
        this.height = height;
    }

    public interface OnItemViewClickListener {
        /**
         * 点击视频条目的监听
         *
         * @param view     被点击的VIEW
         * @param position 点击ITEM
         */
        void onVideoViewClicked(View view, ViewHolder holder, int position);
    }

    public void setOnItemViewClickListener(OnItemViewClickListener onItemViewClickListener) {
        this.onItemViewClickListener = onItemViewClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //创建视图
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_video, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        //每个条目的信息
        VideoListEntity.DataBean item = list.get(position);
        Logger.d(TAG, "VideoPath=" + list.get(position).getVideoPath());
        Logger.d(TAG, "VideoName=" + item.getVideoName());
        holder.videoName.setText(item.getVideoName());

        //置视频封面图片大小
        holder.ivVideCover.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));

        // Joined by plain concatenation, so a null image path ends the address with the text
        // "null".
        String imageUrl = "http://media-host.example/" + item.getImgPath();
        Logger.d(TAG, "onBindViewHolder imageUrl=" + imageUrl + "; item.getTopicCount() = " + item.getTopicCount());
        // Shows the error drawable if the load fails.
        Glide.with(mContext).load(imageUrl).override(width, height).error(R.drawable.jc_click_play_selector).into(holder.ivVideCover);

        // String.valueOf is needed because setText with an int would be read as a string resource
        // id.
        holder.tvVideoLike.setText(String.valueOf(item.getVideoTop()));
        holder.tvVideoComment.setText(String.valueOf(item.getTopicCount()));

        //加入点击效果
        if (onItemViewClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read when the click happens, so it follows moves made since
                    // binding, but it can be RecyclerView.NO_POSITION while the list is changing.
                    onItemViewClickListener.onVideoViewClicked(holder.itemView, holder, holder.getAdapterPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holds the same view as the inherited itemView field, which it hides inside this class.
         */
        private View itemView;
        private ImageView ivVideCover;
        private TextView tvVideoLike;
        private TextView tvVideoComment;
        private TextView videoName;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            //获取VIEW对象
            ivVideCover = itemView.findViewById(R.id.iv_video_cover);
            videoName = itemView.findViewById(R.id.video_name);
            tvVideoLike = itemView.findViewById(R.id.tv_video_like);
            tvVideoComment = itemView.findViewById(R.id.tv_video_comment);
        }
    }
}
