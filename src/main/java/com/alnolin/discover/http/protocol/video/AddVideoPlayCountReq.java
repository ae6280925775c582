/*
 * Request carrying only a video id; as a boxed Long the id stays null until it is set.
 */
package com.alnolin.discover.http.protocol.video;

import com.alnolin.discover.http.protocol.VBaseHttpReq;

public class AddVideoPlayCountReq extends VBaseHttpReq {

    private Long videoId;

    public void setVideoId(Long videoId) {
        this.videoId = videoId;
    }
}
