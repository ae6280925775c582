/*
 * Test settings: the "LeXiuTest" data folder and a plain-HTTP server on port 6053, with a share
 * page prefix ending in "videoID=" for appending a video ID.
 */
package com.bratelio.lxlibrary.config;

import android.os.Environment;

import com.bratelio.lxlibrary.application.LeXiuApplication;

import java.io.File;

class TestConfig extends Config {

    @Override
    public String getPath() {

        String path;

        // A mounted external store gives root plus "/LeXiuTest". Otherwise the app's private files
        // directory is used, so test data stays apart from production data.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            path = Environment.getExternalStorageDirectory().toString()
                    + File.separator + getPathName();
        } else {
            path = LeXiuApplication.getContext().getFilesDir().getAbsolutePath()
                    + File.separator +  getPathName();
        }

        return path;
    }

    @Override
    public String getPathName() {
        return "LeXiuTest";
    }

    @Override
    public String getHttpAddress() {
        return "http://203.0.113.10:6053";
    }

    @Override
    public String getShareUrl() {
        return "http://203.0.113.10:6053/lyxvideo/Html5/shareVideo.html?videoID=";
    }


}
