/*
 * Navigation hooks for opening a live room for a RoomInfo or the search screen; LiveInitService
 * supplies an implementation.
 */
package com.bratelio.leyaoxiu2.live;

import android.content.Context;

import com.bratelio.leyaoxiu2.live.protocol.room.RoomInfo;

public abstract interface LiveJumpCallback {
    public abstract void jumpToLiveRoomActivity(Context context, RoomInfo roomInfo);
    
    public abstract void jumpToLiveSearchActivity(Context context);
}
