/*
 * Loads an image URL into an ImageView through Glide, cropped to a circle; Glide.with(context)
 * ties the request to that context's lifecycle.
 */
package com.fenrovio.assistcloudesaa.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * 图片加载（Glide）
 */
public class ImageLoadUtils {

    /**
     * 加载为圆形图片
     */
    public static void loadImageToCircle(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .apply(RequestOptions.circleCropTransform())
                .into(imageView);
    }
}
