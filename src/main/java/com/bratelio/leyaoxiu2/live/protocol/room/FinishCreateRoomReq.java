/*
 * Identifies the room to end and the user asking, as two plain strings. Both are null until set,
 * and toString prints both for logging.
 */
package com.bratelio.leyaoxiu2.live.protocol.room;

import com.bratelio.leyaoxiu2.live.protocol.base.BaseHttpReq;

/**
 * 结束直播
 */
public class FinishCreateRoomReq extends BaseHttpReq {

    private String userId;

    private String roomId;

    @Override
    public String toString() {
        return "FinishCreateRoomReq{userId=" + userId + ", roomId=" + roomId + "}";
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
}
