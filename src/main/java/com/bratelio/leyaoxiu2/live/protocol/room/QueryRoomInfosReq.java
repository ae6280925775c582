/*
 * Carries a paged request for the live room list, with the caller's userId, a type filter and a
 * version string alongside pageNo and pageSize. This class neither interprets nor checks any of
 * these values, and toString prints all five.
 */
package com.bratelio.leyaoxiu2.live.protocol.room;

import com.bratelio.leyaoxiu2.live.protocol.base.BaseHttpReq;

/**
 * 查询直播列表
 */
public class QueryRoomInfosReq extends BaseHttpReq {

    private String userId;

    /**
     * Free text; the codes it accepts are not defined in this class.
     */
    private String type;

    private Integer pageNo;

    /**
     * Boxed, so an unset size is null rather than 0.
     */
    private Integer pageSize;

    private String version;

    @Override
    public String toString() {
        return "QueryRoomInfosReq{userId=" + userId + ", type=" + type + ", pageNo=" + pageNo + ", pageSize=" + pageSize + ", version=" + version + "}";
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
