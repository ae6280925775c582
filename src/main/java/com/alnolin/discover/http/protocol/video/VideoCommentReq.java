/*
 * Request that posts one comment string against a video id; neither field can be read back through
 * this class.
 */
package com.alnolin.discover.http.protocol.video;

import com.alnolin.discover.http.protocol.VBaseHttpReq;

public class VideoCommentReq extends VBaseHttpReq {

    private Long videoId;
    private String comment;

    public void setVideoId(Long videoId) {
        this.videoId = videoId;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
