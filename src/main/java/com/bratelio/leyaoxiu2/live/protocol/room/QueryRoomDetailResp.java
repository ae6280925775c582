/*
 * Wraps a single RoomInfo with a room's details. The setter stores the reference without copying,
 * and toString embeds RoomInfo's own toString.
 */
package com.bratelio.leyaoxiu2.live.protocol.room;

import com.bratelio.leyaoxiu2.live.protocol.base.BaseHttpResp;

/**
 * 直播间详情
 */
public class QueryRoomDetailResp extends BaseHttpResp {

    private RoomInfo roomInfo;

    @Override
    public String toString() {
        return "QueryRoomDetailResp{roomInfo=" + roomInfo + "}";
    }

    public RoomInfo getRoomInfo() {
        return roomInfo;
    }

    public void setRoomInfo(RoomInfo roomInfo) {
        this.roomInfo = roomInfo;
    }
}
