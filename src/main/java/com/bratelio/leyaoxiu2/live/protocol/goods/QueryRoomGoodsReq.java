/*
 * Carries a paged query for the goods of a room. It names the room, its anchorId and the
 * requester's userId, plus a type that says whether the requester is the anchor or a viewer. All
 * values are stored unchecked and printed by toString.
 */
package com.bratelio.leyaoxiu2.live.protocol.goods;

import com.bratelio.leyaoxiu2.live.protocol.base.BaseHttpReq;

/**
 * 查询直播间商品
 */
public class QueryRoomGoodsReq extends BaseHttpReq {

    private String userId;

    private String roomId;

    private String anchorId;

    private Integer pageNo;

    private Integer pageSize;

    /** 0 主播，1 观众 */
    private String type;

    @Override
    public String toString() {
        return "QueryRoomGoodsReq{userId=" + userId + ", roomId=" + roomId + ", anchorId=" + anchorId + ", pageNo=" + pageNo + ", pageSize=" + pageSize + ", type=" + type + "}";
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

    /**
     * Held as a String, so the codes travel as the text "0" or "1". The coding runs opposite to
     * RoomHeartbeatReq.isAnthor, where 1 means the anchor and 0 a viewer.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
