package com.bratelio.leyaoxiu2.live.protocol.tcp;

/**
 * 直播间聊天消息类型
 */
public class RoomMsgType {
	
	/**
	 * 文字聊天消息
	 */
	public final static String TYPE_MSG_CHAT = "1";

}
