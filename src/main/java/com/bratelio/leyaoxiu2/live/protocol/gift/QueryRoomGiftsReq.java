/*
 * Carries a paged query for the gifts of one room, identified by roomId and made on behalf of
 * userId. The setters store values unchecked, and toString prints all four fields.
 */
package com.bratelio.leyaoxiu2.live.protocol.gift;

import com.bratelio.leyaoxiu2.live.protocol.base.BaseHttpReq;

/**
 * 查询直播间礼物
 */
public class QueryRoomGiftsReq extends BaseHttpReq {

    private String userId;

    private String roomId;

    /**
     * Page fields are boxed, so unset values stay null; this class applies no paging defaults or
     * bounds.
     */
    private Integer pageNo;

    private Integer pageSize;

    @Override
    public String toString() {
        return "QueryRoomGiftsReq{userId=" + userId + ", roomId=" + roomId + ", pageNo=" + pageNo + ", pageSize=" + pageSize + "}";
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
