/*
 * Returns a batch of rooms looked up by id as a RoomInfo list stored by reference. Its shape
 * matches the room list and room search responses, differing only in class name.
 */
package com.bratelio.leyaoxiu2.live.protocol.room;

import com.bratelio.leyaoxiu2.live.protocol.base.BaseHttpResp;
import java.util.List;

/**
 * 按id批量查询的房间
 */
public class QueryRoomInfosByIdResp extends BaseHttpResp {

    private List<RoomInfo> roomList;

    @Override
    public String toString() {
        return "QueryRoomInfosByIdResp{roomList=" + roomList + "}";
    }

    public List<RoomInfo> getRoomList() {
        return roomList;
    }

    public void setRoomList(List<RoomInfo> roomList) {
        this.roomList = roomList;
    }
}
