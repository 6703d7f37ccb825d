/*
 * A Glide module that leaves Glide's options at their defaults and swaps its URL loader. Network
 * images are then fetched through the OkHttpClient from OkHttpUtils instead of Glide's built-in
 * HTTP stack, so they share that client's settings.
 */
package com.fenrovio.assistcloudesaa.http;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.GlideModule;

import java.io.InputStream;

/**
 * Glide 的网络图片也走 OkHttpUtils 的 client（清单里以 meta-data 注册），与接口请求用同一套地址设置。
 */
public class OkHttpGlideModule implements GlideModule {
    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // replace removes Glide's default loader for GlideUrl to InputStream, so every URL load
        // goes through the OkHttp loader.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(OkHttpUtils.getInstance().getClient()));
    }
}
