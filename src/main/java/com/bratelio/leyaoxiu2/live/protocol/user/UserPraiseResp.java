package com.bratelio.leyaoxiu2.live.protocol.user;

import com.bratelio.leyaoxiu2.live.protocol.base.BaseHttpResp;

/**
 * 用户点赞响应
 */
public class UserPraiseResp extends BaseHttpResp {
	
	/**
	 * 点赞总量
	 */
	private Integer praiseCount;
	
	

}
