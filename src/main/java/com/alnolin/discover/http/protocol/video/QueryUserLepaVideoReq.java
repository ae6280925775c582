/*
 * Paged request for one user's videos of this kind; the user id is a nullable Long, and the page
 * number and size are ints that start at 0.
 */
package com.alnolin.discover.http.protocol.video;

import com.alnolin.discover.http.protocol.VBaseHttpReq;

public class QueryUserLepaVideoReq extends VBaseHttpReq {

    private Long userId;
    private int pageNo;
    private int pageSize;

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
