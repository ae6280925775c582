/*
 * Immutable after construction: the videoId passed in is the only value it carries.
 */
package com.bratelio.lxlibrary.bean.mine;

/**
 * EventBus 事件：视频被删除或转发后，个人页列表刷新。
 */
public class RefreshMessage {

    private String videoId;

    public String getVideoId() {
        return videoId;
    }

    public RefreshMessage(String videoId) {
        this.videoId = videoId;
    }
}
