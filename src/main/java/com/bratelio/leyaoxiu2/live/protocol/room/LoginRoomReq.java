/*
 * Names the user and the room for entering a live room. Both are strings stored unchecked and
 * printed by toString.
 */
package com.bratelio.leyaoxiu2.live.protocol.room;

import com.bratelio.leyaoxiu2.live.protocol.base.BaseHttpReq;

/**
 * 进入直播间
 */
public class LoginRoomReq extends BaseHttpReq {

    private String userId;

    /**
     * Null until set; nothing here checks that the room exists.
     */
    private String roomId;

    @Override
    public String toString() {
        return "LoginRoomReq{userId=" + userId + ", roomId=" + roomId + "}";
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
