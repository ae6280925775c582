/*
 * Response to a balance query, holding the ledou count next to the base response fields.
 */
package com.bratelio.leyaoxiu2.live.protocol.user;

import com.bratelio.leyaoxiu2.live.protocol.base.BaseHttpResp;

/**
 * 查询用户余额响应
 */
public class QueryUserLedouResp extends BaseHttpResp{

	/**
	 * A primitive, so a response that never sets it reads 0, the same as a real zero balance.
	 */
	private int ledouCount;

	public int getLedouCount() {
		return ledouCount;
	}

	public void setLedouCount(int ledouCount) {
		this.ledouCount = ledouCount;
	}

	@Override
	public String toString() {
		return "QueryUserLedouResp{" +
				"ledouCount=" + ledouCount +
				'}';
	}
}
