/*
 * Identifies who sends a room heartbeat and in which room, plus whether the sender is the anchor.
 * isAnthor is a primitive int, so a request that never calls setIsAnthor reports 0, which means a
 * viewer under the field's coding.
 */
package com.bratelio.leyaoxiu2.live.protocol.room;

import com.bratelio.leyaoxiu2.live.protocol.base.BaseHttpReq;

/**
 * 直播间心跳
 */
public class RoomHeartbeatReq extends BaseHttpReq {

    private String userId;

    private String roomId;

    /** 1 主播，0 观众 */
    private int isAnthor;

    @Override
    public String toString() {
        return "RoomHeartbeatReq{userId=" + userId + ", roomId=" + roomId + ", isAnthor=" + isAnthor + "}";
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

    public int getIsAnthor() {
        return isAnthor;
    }

    public void setIsAnthor(int isAnthor) {
        this.isAnthor = isAnthor;
    }
}
