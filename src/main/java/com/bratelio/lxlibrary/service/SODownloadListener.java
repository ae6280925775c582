/*
 * Two no-argument callbacks reporting a download's outcome, with no failure detail.
 */
package com.bratelio.lxlibrary.service;

/**
 * SO库文件下载接口
 */

public interface SODownloadListener {
    void downloadSuccess();
    void downloadFailed();
}
