/*
 * Response after commenting on a video, holding the video id and a comment count as boxed Longs
 * over the VBaseHttpResp fields.
 */
package com.alnolin.discover.http.protocol.video;

import com.alnolin.discover.http.protocol.VBaseHttpResp;

public class VideoCommentResp extends VBaseHttpResp {

    private Long videoId;

    /**
     * The text labels the count commentNumber, although the field and its accessors are named
     * comentNumber.
     */
    @Override
    public String toString() {
        return "VideoCommentResp{" +
                "videoId=" + videoId +
                ", commentNumber=" + comentNumber +
                '}';
    }

    /**
     * A boxed Long, so it stays null until set.
     */
    private Long comentNumber;

    public Long getVideoId() {
        return videoId;
    }

    public void setVideoId(Long videoId) {
        this.videoId = videoId;
    }

        public Long getComentNumber() {
        return comentNumber;
    }

    public void setComentNumber(Long comentNumber) {
        this.comentNumber = comentNumber;
    }

}
