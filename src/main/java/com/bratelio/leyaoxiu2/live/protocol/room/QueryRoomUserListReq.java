/*
 * Carries a paged request for the users in one room on behalf of userId. It has the same fields as
 * the room gift query; the setters store values unchecked and toString prints all four.
 */
package com.bratelio.leyaoxiu2.live.protocol.room;

import com.bratelio.leyaoxiu2.live.protocol.base.BaseHttpReq;

/**
 * 直播间用户列表
 */
public class QueryRoomUserListReq extends BaseHttpReq {

    private String userId;

    private String roomId;

    /**
     * Null when unset. This class sets no first-page number, so callers decide whether paging
     * starts at 0 or 1.
     */
    private Integer pageNo;

    private Integer pageSize;

    @Override
    public String toString() {
        return "QueryRoomUserListReq{userId=" + userId + ", roomId=" + roomId + ", pageNo=" + pageNo + ", pageSize=" + pageSize + "}";
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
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
