/*
 * Paged request for the goods linked to one video: a boxed video id, plus page number and size
 * that default to 0.
 */
package com.alnolin.discover.http.protocol.video;

import com.alnolin.discover.http.protocol.VBaseHttpReq;

public class VideoGoodsListsReq extends VBaseHttpReq {

    private Long videoId;
    private int pageNo;
    private int pageSize;

    public void setVideoId(Long videoId) {
        this.videoId = videoId;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
