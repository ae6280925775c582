/*
 * Asks for a paged contribution ranking of one broadcast, identifying the room, its anchorId and
 * the requesting userId. Values are stored as given and printed together by toString.
 */
package com.bratelio.leyaoxiu2.live.protocol.room;

import com.bratelio.leyaoxiu2.live.protocol.base.BaseHttpReq;

/**
 * 本场贡献排行
 */
public class QueryRoomRankReq extends BaseHttpReq {

    private String userId;

    private String roomId;

    /**
     * Sent alongside roomId; this class does not check that the two belong together.
     */
    private String anchorId;

    /**
     * Page values are boxed and unchecked, so null, zero or negative numbers pass through
     * unchanged.
     */
    private Integer pageNo;

    private Integer pageSize;

    @Override
    public String toString() {
        return "QueryRoomRankReq{userId=" + userId + ", roomId=" + roomId + ", anchorId=" + anchorId + ", pageNo=" + pageNo + ", pageSize=" + pageSize + "}";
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

    public String getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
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
