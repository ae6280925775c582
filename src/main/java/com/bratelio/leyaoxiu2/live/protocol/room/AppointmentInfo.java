/*
 * Holds one scheduled live broadcast for display and subscription. It carries the appointment id,
 * the room's title and background, the anchor's id, name, icon and sex, a share page address, the
 * start time and the viewer's subscription flag. Each field is private and is reached only through
 * its own getter and setter. These read or write the field directly with no checks, so any value,
 * null included, is stored exactly as given.
 */
package com.bratelio.leyaoxiu2.live.protocol.room;

/***
 * 预约信息
 * 
 */
public class AppointmentInfo {

	/** 预约id */
	private String appointId;

	/** 预约直播间标题 */
	private String roomTitle;

	/** 预约直播间的背景图 */
	private String roomBackground;
	/** 主播头像url */
	private String anchorIconUrl;

	/** 主播id */
	private String anchorId;

	/** 主播昵称 */
	private String anchorName;

	/** 性别 */
	private int anchorSex;

	/** 分享H5页面地址 */
	private String h5ShareUrl;

	/** 预约开始时间 */
	private Long startTime;

	/** 是否预约订阅过 */
	private boolean isSubscribe;

	public String getAppointId() {
		return appointId;
	}

	public void setAppointId(String appointId) {
		this.appointId = appointId;
	}

	public String getRoomTitle() {
		return roomTitle;
	}

	public void setRoomTitle(String roomTitle) {
		this.roomTitle = roomTitle;
	}

	public String getRoomBackground() {
		return roomBackground;
	}

	public void setRoomBackground(String roomBackground) {
		this.roomBackground = roomBackground;
	}

	public String getAnchorIconUrl() {
		return anchorIconUrl;
	}

	public void setAnchorIconUrl(String anchorIconUrl) {
		this.anchorIconUrl = anchorIconUrl;
	}

	public String getAnchorId() {
		return anchorId;
	}

	public void setAnchorId(String anchorId) {
		this.anchorId = anchorId;
	}

	public String getAnchorName() {
		return anchorName;
	}

	public void setAnchorName(String anchorName) {
		this.anchorName = anchorName;
	}

	public int getAnchorSex() {
		return anchorSex;
	}

	public void setAnchorSex(int anchorSex) {
		this.anchorSex = anchorSex;
	}

	public String getH5ShareUrl() {
		return h5ShareUrl;
	}

	public void setH5ShareUrl(String h5ShareUrl) {
		this.h5ShareUrl = h5ShareUrl;
	}

	/**
	 * startTime is a boxed Long, so it stays null until set. By contrast, anchorSex reads 0 and
	 * isSubscribe reads false when never assigned.
	 */
	public Long getStartTime() {
		return startTime;
	}

	public void setStartTime(Long startTime) {
		this.startTime = startTime;
	}

	/**
	 * Under JavaBeans naming, this pair exposes the field isSubscribe as a property called
	 * subscribe, not isSubscribe.
	 */
	public boolean isSubscribe() {
		return isSubscribe;
	}

	public void setSubscribe(boolean isSubscribe) {
		this.isSubscribe = isSubscribe;
	}

	/**
	 * String fields are wrapped in single quotes and numbers and flags are not, so an unset
	 * anchorName prints as 'null' while an unset anchorSex prints as 0.
	 */
	@Override
	public String toString() {
		return "AppointmentInfo{appointId='" + appointId + "', roomTitle='" + roomTitle + "', roomBackground='" + roomBackground + "', anchorIconUrl='" + anchorIconUrl + "', anchorId='" + anchorId + "', anchorName='" + anchorName + "', anchorSex=" + anchorSex + ", h5ShareUrl='" + h5ShareUrl + "', startTime=" + startTime + ", isSubscribe=" + isSubscribe + "}";
	}
	
}
