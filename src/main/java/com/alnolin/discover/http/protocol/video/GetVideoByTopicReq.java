/*
 * Paged request for the videos of one topic and video type. All four fields are primitive ints, so
 * any field whose setter is never called stays 0 rather than null.
 */
package com.alnolin.discover.http.protocol.video;

import com.alnolin.discover.http.protocol.VBaseHttpReq;

public class GetVideoByTopicReq extends VBaseHttpReq {

    private int topicId;
    private int videoType;
    private int pageNo;
    private int pageSize;

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
