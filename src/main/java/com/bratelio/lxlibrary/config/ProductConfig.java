/*
 * Production settings: the "LeXiu" data folder, an HTTPS service address, and a share page prefix
 * that ends in "videoID=" so a video ID can be appended.
 */
package com.bratelio.lxlibrary.config;

import android.os.Environment;

import com.bratelio.lxlibrary.application.LeXiuApplication;

import java.io.File;

class ProductConfig extends Config{
    @Override
    public String getPath() {
        String path;
        // If external storage is mounted, the path is the external root plus "/LeXiu". Otherwise
        // it falls back to the app's private files directory.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            path = Environment.getExternalStorageDirectory().toString()
                    + File.separator + getPathName();
        } else {
            path = LeXiuApplication.getContext().getFilesDir().getAbsolutePath()
                    + File.separator + getPathName();
        }

        return path;
    }

    @Override
    public String getPathName() {
        return "LeXiu";
    }

    @Override
    public String getHttpAddress() {
        return "https://service.example";
    }

    @Override
    public String getShareUrl() {
        return "http://service.example/lyxvideo/Html5/shareVideo.html?videoID=";
    }
}
