/*
 * Request for the like state of one video, identified by its id on top of the VBaseHttpReq fields.
 */
package com.alnolin.discover.http.protocol.video;

import com.alnolin.discover.http.protocol.VBaseHttpReq;

public class GetLikeVideoReq extends VBaseHttpReq {

    /**
     * A boxed Long, so it stays null until set.
     */
    private Long videoId;

    @Override
    public String toString() {
        return "GetLikeVideoReq{" +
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
