/*
 * Request for forwarding a video, naming the video by id on top of the common VBaseHttpReq fields.
 */
package com.alnolin.discover.http.protocol.video;

import com.alnolin.discover.http.protocol.VBaseHttpReq;

public class ForwardVideoReq extends VBaseHttpReq {

    /**
     * A boxed Long, so it stays null until set.
     */
    private Long videoId;

    @Override
    public String toString() {
        return "ForwardVideoReq{" +
                "videoId=" + videoId +
                '}';
    }

    public Long getVideoId() {
        return videoId;
    }

    public void setVideoId(Long videoId) {
        this.videoId = videoId;
    }
}
