/*
 * Test configuration with the same layout as ProductConfig, but with test server and upload
 * endpoints and a storage directory named leyaoxiu_test, so test files stay apart from production
 * ones.
 */
package com.bratelio.leyaoxiu2.config;

import android.os.Environment;

import com.bratelio.leyaoxiu2.live.AppManager;

import java.io.File;

/**
 *测试环境
 */
class TestConfig extends Config {
    public String getPath() {
        // Mounted external storage gives root/leyaoxiu_test; otherwise the internal files
        // directory is used, which depends on AppManager.context being set first.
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
        return "leyaoxiu_test";
    }

    public String getHttpAddress() {
        return "http://203.0.113.10:8082";
    }

    public String getSocketAddress() {
        return "";
    }

    public int getSocketProt() {
        return 3306;
    }
    @Override
    public String getUploadImageAddress() {

        return "http://203.0.113.10:9085/file/upload";//测试环境
    }

}
