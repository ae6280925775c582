/*
 * Request for one page of a room's contribution ranking; page and pageSize are boxed, so unset
 * means null.
 */
package com.bratelio.leyaoxiu2.live.protocol.user;

import com.bratelio.leyaoxiu2.live.protocol.base.BaseHttpReq;

/**
 * 直播间贡献值排行榜请求
 */
public class RoomUserRankReq extends BaseHttpReq {
	
	/**
	 * 直播间Id
	 */
	private String roomId;
	
	private String userId;
	/**
	 * 页码
	 */
	private Integer page;
	
	/**
	 * 每页大小
	 */
	private Integer pageSize;
	
	

}
