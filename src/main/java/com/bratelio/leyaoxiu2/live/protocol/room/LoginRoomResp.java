/*
 * Returns the RoomInfo of the room just entered, held by reference. It is null until set, which
 * toString prints as roomInfo=null.
 */
package com.bratelio.leyaoxiu2.live.protocol.room;

import com.bratelio.leyaoxiu2.live.protocol.base.BaseHttpResp;

/**
 * 进入直播间结果
 */
public class LoginRoomResp extends BaseHttpResp {

    private RoomInfo roomInfo;

    @Override
    public String toString() {
        return "LoginRoomResp{roomInfo=" + roomInfo + "}";
    }

    public RoomInfo getRoomInfo() {
        return roomInfo;
    }

    public void setRoomInfo(RoomInfo roomInfo) {
        this.roomInfo = roomInfo;
    }
}
