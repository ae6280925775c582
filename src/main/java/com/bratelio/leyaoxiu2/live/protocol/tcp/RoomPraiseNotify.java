package com.bratelio.leyaoxiu2.live.protocol.tcp;

/**
 * 直播间点赞通知消息
 */
public class RoomPraiseNotify {
	
	/**
	 * 点赞总量
	 */
	private Integer count;
	
	

}
