/*
 * Holds the live room list as RoomInfo entries, stored and returned by reference. toString prints
 * roomList=null when nothing was set.
 */
package com.bratelio.leyaoxiu2.live.protocol.room;

import com.bratelio.leyaoxiu2.live.protocol.base.BaseHttpResp;
import java.util.List;

/**
 * 直播列表
 */
public class QueryRoomInfosResp extends BaseHttpResp {

    private List<RoomInfo> roomList;

    @Override
    public String toString() {
        return "QueryRoomInfosResp{roomList=" + roomList + "}";
    }

    public List<RoomInfo> getRoomList() {
        return roomList;
    }

    public void setRoomList(List<RoomInfo> roomList) {
        this.roomList = roomList;
    }
}
