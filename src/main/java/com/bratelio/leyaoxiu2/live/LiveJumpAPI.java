/*
 * Forwards live-room and search navigation to a settable LiveJumpCallback. While no callback is
 * set, each jump request is silently dropped.
 */
package com.bratelio.leyaoxiu2.live;

import android.content.Context;

import com.bratelio.leyaoxiu2.live.protocol.room.RoomInfo;

public class LiveJumpAPI {
	LiveJumpCallback callback;

	public void setLiveJumpCallback(LiveJumpCallback callback) {
		this.callback = callback;
	}

	public void jumpToLiveRoomActivity(Context context,
			RoomInfo roomInfo) {
		if (callback != null) {
			callback.jumpToLiveRoomActivity(context, roomInfo);
		}
	}

	public void jumpToLiveSearchActivity(Context context) {
		if (callback != null) {
			callback.jumpToLiveSearchActivity(context);
		}
	}
}
