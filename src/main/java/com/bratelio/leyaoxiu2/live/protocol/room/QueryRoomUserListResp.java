/*
 * Returns the users present in a live room as a list of QueryUserInfo entries, on top of the
 * BaseHttpResp fields.
 */
package com.bratelio.leyaoxiu2.live.protocol.room;

import com.bratelio.leyaoxiu2.live.protocol.base.BaseHttpResp;
import com.bratelio.leyaoxiu2.live.protocol.user.QueryUserInfo;

import java.util.List;

/**
 * 查询直播间用户
 * 
 */
public class QueryRoomUserListResp extends BaseHttpResp {

	/**
	 * userInfos has no access modifier, so any class in this package can read or replace it
	 * directly without going through the setter.
	 */
	List<QueryUserInfo> userInfos;

	public List<QueryUserInfo> getUserInfos() {
		return userInfos;
	}

	public void setUserInfos(List<QueryUserInfo> userInfos) {
		this.userInfos = userInfos;
	}

	@Override
	public String toString() {
		return "QueryRoomUserListResp{userInfos=" + userInfos + "}";
	}

}
