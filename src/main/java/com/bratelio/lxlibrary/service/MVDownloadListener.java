/*
 * Two no-argument callbacks through which MVDownloadService reports the package download's
 * outcome.
 */
package com.bratelio.lxlibrary.service;

/**
 * MV文件下载接口
 */

public interface MVDownloadListener {
    void downloadSuccess();
    void downloadFailed();
}
