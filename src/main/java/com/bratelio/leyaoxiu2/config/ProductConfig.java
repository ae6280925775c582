/*
 * Production configuration: fixed production server and upload endpoints, an empty socket address,
 * a fixed port and a storage directory named leyaoxiu.
 */
package com.bratelio.leyaoxiu2.config;

import android.os.Environment;

import com.bratelio.leyaoxiu2.live.AppManager;

import java.io.File;

/**
 *产品环境
 */
class ProductConfig extends Config {

    public String getPath() {
        // With external storage mounted, the directory is root/leyaoxiu; otherwise it falls back
        // to the app's internal files directory, which needs AppManager.context to have been set
        // first.
        String path;
        // 判断SD卡是否存在，并且是否具有读写权限
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            path = Environment.getExternalStorageDirectory().toString() + File.separator + getPathName();
        } else {
            path = AppManager.context.getFilesDir().getAbsolutePath() + File.separator + getPathName();
        }

        return path;
    }

    @Override
    public String getPathName() {
        return "leyaoxiu";
    }

    public String getHttpAddress() {
        return "https://api.example";
    }

    public String getSocketAddress() {
        return "";
    }

    public int getSocketProt() {
        return 3306;
    }

    @Override
    public String getUploadImageAddress() {

        return "https://upload.example/file/upload";//生产环境
    }

}
