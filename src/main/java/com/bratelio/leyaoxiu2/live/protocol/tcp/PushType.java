package com.bratelio.leyaoxiu2.live.protocol.tcp;

/**
 * 推送消息类型
 */
public class PushType {
	
	/**
	 * 推送 - 用户登陆
	 */
	public static final String TYPE_USER_LOGIN = "1";
	
	/**
	 * 推送 - 用户登出
	 */
	public static final String TYPE_USER_LOGOUT = "2";
	
	/**
	 * 推送 - 直播间聊天
	 */
	public static final String TYPE_ROOM_MSG = "3";
	
	/**
	 * 推送 - 直播间礼物
	 */
	public static final String TYPE_ROOM_GIFT = "4";
	
	/**
	 * 推送 - 直播间系统消息
	 */
	public static final String TYPE_ROOM_SYSTEM = "6";
	
	/**
	 * 推送 - 私聊消息
	 */
	public static final String TYPE_PRIVATE_CHAT = "101";

}
