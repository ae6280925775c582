package com.bratelio.leyaoxiu2.live.protocol.tcp;

import com.bratelio.leyaoxiu2.live.protocol.base.BaseHttpReq;

/**
 * 发送消息请求
 */
public class SendMsgReq extends BaseHttpReq {

	/**
	 * 用户Id
	 */
	private String userId;
	
	/**
	 * 直播间Id
	 */
	private String roomId;
	
	/**
	 * 聊天内容
	 */
	private String content;
	
	

}
