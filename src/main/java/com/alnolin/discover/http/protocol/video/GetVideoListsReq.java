/*
 * Paged video list request filtered by type and group; all four fields are ints that stay 0 when
 * their setter is not called.
 */
package com.alnolin.discover.http.protocol.video;

import com.alnolin.discover.http.protocol.VBaseHttpReq;

public class GetVideoListsReq extends VBaseHttpReq {

    private int videoType;
    private int pageNo;
    private int pageSize;
    private int groupId;

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }
}
