/*
 * Returns the RoomInfo of the room after a switch, held by reference and null until set. toString
 * prints it through RoomInfo's own toString.
 */
package com.bratelio.leyaoxiu2.live.protocol.room;

import com.bratelio.leyaoxiu2.live.protocol.base.BaseHttpResp;

/**
 * 切换后的直播间
 */
public class SwitchRoomResp extends BaseHttpResp {

    private RoomInfo roomInfo;

    @Override
    public String toString() {
        return "SwitchRoomResp{roomInfo=" + roomInfo + "}";
    }

    public RoomInfo getRoomInfo() {
        return roomInfo;
    }

    public void setRoomInfo(RoomInfo roomInfo) {
        this.roomInfo = roomInfo;
    }
}
