package com.bratelio.leyaoxiu2.live.protocol.tcp;

/**
 * 推送消息体
 */
public class PushNotify {
	
	/**
	 * 消息类型
	 */
	private String type;

	/**
	 * 推送内容
	 */
	private String data;
	
	

}
