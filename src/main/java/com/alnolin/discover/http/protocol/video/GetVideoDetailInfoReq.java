/*
 * Request for one video's detail, identified by its id on top of the VBaseHttpReq fields.
 */
package com.alnolin.discover.http.protocol.video;

import com.alnolin.discover.http.protocol.VBaseHttpReq;

public class GetVideoDetailInfoReq extends VBaseHttpReq {

    /**
     * A boxed Long, so it stays null until set.
     */
    private Long videoId;

    @Override
    public String toString() {
        return "GetVideoDetailInfoReq{" +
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
