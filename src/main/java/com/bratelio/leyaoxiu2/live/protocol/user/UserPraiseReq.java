package com.bratelio.leyaoxiu2.live.protocol.user;

import com.bratelio.leyaoxiu2.live.protocol.base.BaseHttpReq;

/**
 * 用户点赞请求
 */
public class UserPraiseReq extends BaseHttpReq {

	/**
	 * 用户Id
	 */
	private String userId;
	
	/**
	 * 直播间Id
	 */
	private String roomId;
	
	/**
	 * 点赞数量
	 */
	private Integer praiseCount;
	
}
