/*
 * Holds a batch of room gift notifications in one object, stored and returned exactly as given.
 */
package com.bratelio.leyaoxiu2.live.protocol.tcp;

import java.util.List;

/**
 * 直播间礼物通知列表
 */
public class RoomGiftNotifyList {

	@Override
	public String toString() {
		return "RoomGiftNotifyList{" +
				"giftNotifyList=" + giftNotifyList +
				'}';
	}

	/**
	 * Null until set; toString then prints null for it.
	 */
	private List<RoomGiftNotify> giftNotifyList;

	public List<RoomGiftNotify> getGiftNotifyList() {
		return giftNotifyList;
	}

	public void setGiftNotifyList(List<RoomGiftNotify> giftNotifyList) {
		this.giftNotifyList = giftNotifyList;
	}
}
