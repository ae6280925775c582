/*
 * Response to a user info query, wrapping one QueryUserInfo next to the inherited base response
 * fields.
 */
package com.bratelio.leyaoxiu2.live.protocol.user;

import com.bratelio.leyaoxiu2.live.protocol.base.BaseHttpResp;

/**
 * 查询用户信息响应协议对象
 */
public class QueryUserInfoResp extends BaseHttpResp{
	
	private QueryUserInfo userInfo;

	public QueryUserInfo getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(QueryUserInfo userInfo) {
		this.userInfo = userInfo;
	}

	/**
	 * Prints only this class's field, not the inherited ones.
	 */
	@Override
	public String toString() {
		return "QueryUserInfoResp{" +
				"userInfo=" + userInfo +
				'}';
	}
}
