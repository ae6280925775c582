/*
 * Asks for room details by id on behalf of a given user.
 */
package com.bratelio.leyaoxiu2.live.protocol.room;

import com.bratelio.leyaoxiu2.live.protocol.base.BaseHttpReq;

/**
 * 查询房间信息
 * 
 */
public class QueryRoomInfosByIdReq extends BaseHttpReq {

	/** 用户id */
	private String userId;

	/** 房间号 List */
	private String roomIds;

	@Override
	public String toString() {
		return "QueryRoomInfosByIdReq{userId='" + userId + "', roomIds='" + roomIds + "'}";
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	/**
	 * Although its comment calls it a list, roomIds is a single String. This class does no
	 * splitting or checking of how several ids are joined inside it.
	 */
	public String getRoomIds() {
		return roomIds;
	}

	public void setRoomIds(String roomIds) {
		this.roomIds = roomIds;
	}

}
