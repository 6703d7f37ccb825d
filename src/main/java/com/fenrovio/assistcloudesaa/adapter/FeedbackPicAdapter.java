/*
 * Shows each image path in the list as an ImageView loaded through Glide, with the add-image icon
 * as a placeholder while loading.
 */
package com.fenrovio.assistcloudesaa.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fenrovio.assistcloudesaa.R;

import java.util.List;

public class FeedbackPicAdapter extends ArrayAdapter<String> {
    private int mResourceId;
    private Context mContext;

    public FeedbackPicAdapter(Context context, int resource, List<String> data) {
        super(context, resource, data);
        mContext = context;
        mResourceId = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call and convertView is not reused. The layout's root
        // must be an ImageView, or the cast fails.
        ImageView imageView = (ImageView) LayoutInflater.from(mContext).inflate(mResourceId, parent, false);
        String path = getItem(position);
        // DiskCacheStrategy.ALL lets Glide keep images on disk, so a path shown again can load
        // from cache.
        Glide.with(mContext)
                .load(path)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.feedback_img_add_nor)
                .into(imageView);
        return imageView;
    }
}
