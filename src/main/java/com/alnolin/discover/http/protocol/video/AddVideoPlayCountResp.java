/*
 * Response holding a video id and its hit count; both are boxed Longs and stay null until they are
 * filled.
 */
package com.alnolin.discover.http.protocol.video;

import com.alnolin.discover.http.protocol.VBaseHttpResp;

public class AddVideoPlayCountResp extends VBaseHttpResp {

    private Long videoId;
    private Long videoHits;

    public Long getVideoId() {
        return videoId;
    }

    public Long getVideoHits() {
        return videoHits;
    }
}
