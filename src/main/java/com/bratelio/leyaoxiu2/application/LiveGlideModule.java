/*
 * Sets Glide's options when it loads this module. Decoded images use the default format, and the
 * disk cache lives in a glideCache folder under the external storage root, capped at 100 MB
 * (100*1024*1024 = 104,857,600 bytes). No extra components are registered.
 */
package com.bratelio.leyaoxiu2.application;

import android.content.Context;
import android.os.Environment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.module.GlideModule;

public class LiveGlideModule implements GlideModule {
    /**
     * 动态修改磁盘缓存策略(这里只是简单地将图片缓存在system的sd卡中)
     */
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
          String downloadDirectoryPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/glideCache";
        builder.setDecodeFormat(DecodeFormat.DEFAULT);
        int cacheSize100MegaBytes = 100*1024*1024;//磁盘缓存空间为100M
        builder.setDiskCache(new DiskLruCacheFactory(downloadDirectoryPath, cacheSize100MegaBytes));
    }



    /**
     * 这里不做操作
     */
    @Override
    public void registerComponents(Context context, Glide glide) {
    }


}
