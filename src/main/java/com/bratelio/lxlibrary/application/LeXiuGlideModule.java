/*
 * Glide module that keeps the default decode format and puts a disk cache in a "glideCache"
 * folder, capped at 100 * 1024 * 1024 = 104,857,600 bytes; registerComponents adds nothing.
 */
package com.bratelio.lxlibrary.application;

import android.content.Context;
import android.os.Environment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.module.GlideModule;

public class LeXiuGlideModule implements GlideModule {


    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // The path is built from the external storage root, so the cache lives in shared storage
        // rather than the app's private directory.
        String onternalCacheDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "glideCache";

        //设置图片质量
        builder.setDecodeFormat(DecodeFormat.DEFAULT);

        //设置缓存大小，100MB
        builder.setDiskCache(new DiskLruCacheFactory(onternalCacheDirectory ,100 * 1024 * 1024));
    }

    @Override
    public void registerComponents(Context context, Glide glide) {

    }
}
