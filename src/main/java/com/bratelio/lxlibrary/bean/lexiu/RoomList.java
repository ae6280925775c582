/*
 * List of RoomInfo entries plus a followLiveCount int, which defaults to 0 when never assigned.
 */
package com.bratelio.lxlibrary.bean.lexiu;

import com.bratelio.leyaoxiu2.live.protocol.room.RoomInfo;

import java.util.List;

public class RoomList {

    private List<RoomInfo> roomList;
    private int followLiveCount;

    public List<RoomInfo> getRoomList() {
        return roomList;
    }

    public int getFollowLiveCount() {
        return followLiveCount;
    }
}
