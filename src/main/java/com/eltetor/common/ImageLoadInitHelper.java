/*
 * Sets up the Universal Image Loader singleton and builds display options for it. initImageLoader
 * runs the setup and makes every request cache in memory and on disk unless the request passes its
 * own options. getDisplayImageOptions builds per-request options that use one placeholder image
 * for loading, an empty URI and failure.
 */
package com.eltetor.common;

import android.content.Context;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Universal Image Loader 的初始化与常用显示配置
 */
public class ImageLoadInitHelper {

    /**
     * @param isLog 是否输出图片加载的调试日志
     */
    public static void initImageLoader(Context context, boolean isLog) {
        // Uses the application context so the singleton does not hold an Activity.
        ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(context.getApplicationContext())
                .defaultDisplayImageOptions(new DisplayImageOptions.Builder()
                        .cacheInMemory(true)
                        .cacheOnDisk(true)
                        .build());
        if (isLog) {
            // Debug logs are added only when isLog is true.
            builder.writeDebugLogs();
        }
        ImageLoader.getInstance().init(builder.build());
    }

    /**
     * @param defaultResId 加载中、地址为空、加载失败时显示的图片
     * @param isCache      是否缓存到内存和磁盘
     */
    public static DisplayImageOptions getDisplayImageOptions(int defaultResId, boolean isCache) {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(defaultResId)
                .showImageForEmptyUri(defaultResId)
                .showImageOnFail(defaultResId)
                .cacheInMemory(isCache)
                .cacheOnDisk(isCache)
                .build();
    }
}
