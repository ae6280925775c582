/*
 * Wraps a single RoomInfo from the live room protocol package, exposed through one getter.
 */
package com.bratelio.lxlibrary.bean.lexiu;

import com.bratelio.leyaoxiu2.live.protocol.room.RoomInfo;

public class MyRoomInfo {

    private RoomInfo roomInfo;

    public RoomInfo getRoomInfo() {
        return roomInfo;
    }
}
