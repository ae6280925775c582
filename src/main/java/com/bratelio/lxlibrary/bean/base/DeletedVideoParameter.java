/*
 * Pairs a video id with a video type string; both start null and are filled only through their two
 * setters.
 */
package com.bratelio.lxlibrary.bean.base;

public class DeletedVideoParameter {

    private String videoId;
    private String videoType;

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }
}
