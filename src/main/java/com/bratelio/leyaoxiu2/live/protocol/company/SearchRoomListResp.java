/*
 * Holds the rooms found by a keyword room search. The setter keeps the caller's list reference
 * without copying, and toString prints roomList=null when no list was set.
 */
package com.bratelio.leyaoxiu2.live.protocol.company;

import com.bratelio.leyaoxiu2.live.protocol.base.BaseHttpResp;
import com.bratelio.leyaoxiu2.live.protocol.room.RoomInfo;
import java.util.List;

/**
 * 直播搜索结果
 */
public class SearchRoomListResp extends BaseHttpResp {

    private List<RoomInfo> roomList;

    @Override
    public String toString() {
        return "SearchRoomListResp{roomList=" + roomList + "}";
    }

    public List<RoomInfo> getRoomList() {
        return roomList;
    }

    public void setRoomList(List<RoomInfo> roomList) {
        this.roomList = roomList;
    }
}
