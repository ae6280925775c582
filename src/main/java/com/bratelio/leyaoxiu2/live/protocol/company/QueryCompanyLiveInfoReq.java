/*
 * Request body for one page of a company's live list, keyed by userId, channelId and companyId.
 * The BaseHttpReq constructor fills the token, OS type, ucenter id and operator id from
 * UserManager when the request object is created, so the user's session must be set before
 * construction.
 */
package com.bratelio.leyaoxiu2.live.protocol.company;

import com.bratelio.leyaoxiu2.live.protocol.base.BaseHttpReq;

/**
 * 企业专区直播列表
 */
public class QueryCompanyLiveInfoReq extends BaseHttpReq {

    private String userId;

    private String channelId;

    private String companyId;

    /**
     * pageNo and pageSize are boxed Integers and stay null until set; whether paging starts at 0
     * or 1 is not decided here.
     */
    private Integer pageNo;

    private Integer pageSize;

    /**
     * Prints only this class's own fields, not the token or ids held in BaseHttpReq.
     */
    @Override
    public String toString() {
        return "QueryCompanyLiveInfoReq{userId=" + userId + ", channelId=" + channelId + ", companyId=" + companyId + ", pageNo=" + pageNo + ", pageSize=" + pageSize + "}";
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public Integer getPageNo() {
        return pageNo;
    }

    public void setPageNo(Integer pageNo) {
        this.pageNo = pageNo;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }
}
