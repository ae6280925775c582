/*
 * Request to report a video, naming it by id on top of the common VBaseHttpReq fields.
 */
package com.alnolin.discover.http.protocol.video;

import com.alnolin.discover.http.protocol.VBaseHttpReq;

public class ReportVideoReq extends VBaseHttpReq {
    private Long videoId;

    /**
     * Wraps the numeric id in quotes in its text.
     */
    @Override
    public String toString() {
        return "ReportVideoReq{" +
                "videoId='" + videoId + '\'' +
                '}';
    }

    public Long getVideoId() {
        return videoId;
    }

    public void setVideoId(Long videoId) {
        this.videoId = videoId;
    }
}
