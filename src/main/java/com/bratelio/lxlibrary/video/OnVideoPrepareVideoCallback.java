/*
 * Single no-argument listener that JCVideoPlayerDiscover calls from onPrepared.
 */
package com.bratelio.lxlibrary.video;

/**
 * 播放器准备完成（开始播放）时的回调。
 */
public interface OnVideoPrepareVideoCallback {

    void onVideoPrepare();
}
