/*
 * Describes one live room as a serializable data carrier. It covers identity and stream address,
 * the anchor's profile, room presentation, audience and currency counts, company ties, moderation
 * and gift flags, replay timing, appointment details and pinning. Fields mix boxed and primitive
 * types: Integer, Long and Boolean fields read null when unset, while int fields read 0 and
 * boolean fields read false. Every accessor reads or writes its field directly, with no validation
 * and no derived values.
 */
package com.bratelio.leyaoxiu2.live.protocol.room;

import java.io.Serializable;

/**
 * 房间信息
 * 
 */
public class RoomInfo implements Serializable {

	/**
	 * roomId, anchorId, anchorName and videoUrl are stored as given; nothing here checks that an
	 * id is present or that videoUrl is a well-formed address.
	 */
	private String roomId;

	private String anchorId;

	private String anchorName;

	private String videoUrl;

	// 主播所在地
	private String anchorLocation;

	// 主播头像地址
	private String anchorIconUrl;

	// 主播等级
	private String anchorLevel;

	// 性别
	private String anchorSex;

	// 房间名称
	private String roomTitle;

	// 房间话题标签
	private String roomTopic;

	// 房间背景图
	private String roomBackground;

	// 累计观看人数
	private Integer peopleCount;

	// 房间创建时间
	private String createTime;

	// 交易ID
	private String transactionId;

	// 钻石
	private int capital;

	// 乐豆
	private int ledouCount;

	// 开播时长
	private String liveTime;

	/**
	 * 主播的房间类型
	 */
	private int roomType;

	// 我是否已经关注过该直播间
	// null 默认状态 ， false 未关注 ， true 已经关注过
	private Boolean isFocusedByMe = null;

	// 主播公司类型
	private int isCompanyType;

	// 公司 id
	private String companyId;

	// 公司名称
	private String companyName;

	/** 是否被封杀 true：被封杀 false:未被封杀 */
	private Boolean isStop;

	// 是否是荣耀俊才
	private Boolean isSalesAssociate;

	// 是否赠过礼物
	private Boolean isGiveGift;

	// 分享H5页面地址
	private String h5ShareUrl;

	/** 本场直播类型：现场直播或历史直播 */
	private int type;

	/** 房间背景类型 */
	private String roomBackgroundType;

	/** 播放时间 */
	private Long playTime;

	/** 播放倒计时 */
	private Long overTime;

	/** 屏幕类型 */
	private String screenType;

	/** 预约开播 id */
	private String appointId;
	/** 预约开播开始时间 */
	private Long appointStartTime;

	/** 是否已预约订阅过 */
	private boolean appointSubscribed;

	// 是否置顶房间
	private boolean isShowTop = false;

	/**
	 * String fields are quoted while numbers and flags are not, so an unset Boolean such as
	 * isFocusedByMe prints as null and an unset int such as capital prints as 0.
	 */
	@Override
	public String toString() {
		return "RoomInfo{roomId='" + roomId + "', anchorId='" + anchorId + "', anchorName='" + anchorName + "', videoUrl='" + videoUrl + "', anchorLocation='" + anchorLocation + "', anchorIconUrl='" + anchorIconUrl + "', anchorLevel='" + anchorLevel + "', anchorSex='" + anchorSex + "', roomTitle='" + roomTitle + "', roomTopic='" + roomTopic + "', roomBackground='" + roomBackground + "', peopleCount=" + peopleCount + ", createTime='" + createTime + "', transactionId='" + transactionId + "', capital=" + capital + ", ledouCount=" + ledouCount + ", liveTime='" + liveTime + "', roomType=" + roomType + ", isFocusedByMe=" + isFocusedByMe + ", isCompanyType=" + isCompanyType + ", companyId='" + companyId + "', companyName='" + companyName + "', isStop=" + isStop + ", isSalesAssociate=" + isSalesAssociate + ", isGiveGift=" + isGiveGift + ", h5ShareUrl='" + h5ShareUrl + "', type=" + type + ", roomBackgroundType='" + roomBackgroundType + "', playTime=" + playTime + ", overTime=" + overTime + ", screenType='" + screenType + "', appointId='" + appointId + "', appointStartTime=" + appointStartTime + ", appointSubscribed=" + appointSubscribed + "}";
	}

	/**
	 * isShowTop starts false through its initializer, so a room is unpinned unless
	 * setShowTop(true) is called.
	 */
	public boolean isShowTop() {
		return isShowTop;
	}

	public void setShowTop(boolean showTop) {
		isShowTop = showTop;
	}

	public String getAppointId() {
		return appointId;
	}

	public void setAppointId(String appointId) {
		this.appointId = appointId;
	}

	/**
	 * appointStartTime is a boxed Long and stays null for a room with no appointment.
	 * appointSubscribed is a primitive and reads false in that case.
	 */
	public Long getAppointStartTime() {
		return appointStartTime;
	}

	public void setAppointStartTime(Long appointStartTime) {
		this.appointStartTime = appointStartTime;
	}

	public boolean isAppointSubscribed() {
		return appointSubscribed;
	}

	public void setAppointSubscribed(boolean appointSubscribed) {
		this.appointSubscribed = appointSubscribed;
	}

	/**
	 * type and roomType are two separate int codes that both default to 0; nothing here ties one
	 * to the other.
	 */
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getRoomBackgroundType() {
		return roomBackgroundType;
	}

	public void setRoomBackgroundType(String roomBackgroundType) {
		this.roomBackgroundType = roomBackgroundType;
	}

	/**
	 * playTime and overTime are boxed Longs and read null until set, so callers doing arithmetic
	 * on them must check for null before unboxing.
	 */
	public Long getPlayTime() {
		return playTime;
	}

	public void setPlayTime(Long playTime) {
		this.playTime = playTime;
	}

	public Long getOverTime() {
		return overTime;
	}

	public void setOverTime(Long overTime) {
		this.overTime = overTime;
	}

	public String getScreenType() {
		return screenType;
	}

	public void setScreenType(String screenType) {
		this.screenType = screenType;
	}

	public String getH5ShareUrl() {
		return h5ShareUrl;
	}

	public void setH5ShareUrl(String h5ShareUrl) {
		this.h5ShareUrl = h5ShareUrl;
	}

	/**
	 * Boolean wrapper accessors take the get prefix, so this pair forms the property giveGift. The
	 * value may be null as well as true or false.
	 */
	public Boolean getGiveGift() {
		return isGiveGift;
	}

	public void setGiveGift(Boolean giveGift) {
		isGiveGift = giveGift;
	}

	/**
	 * Same pattern as giveGift: the field isSalesAssociate surfaces as the property salesAssociate
	 * and may be null.
	 */
	public Boolean getSalesAssociate() {
		return isSalesAssociate;
	}

	public void setSalesAssociate(Boolean salesAssociate) {
		isSalesAssociate = salesAssociate;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	/**
	 * anchorSex is a String here, while AppointmentInfo keeps the anchor's sex as an int. Copying
	 * between the two therefore needs a conversion, for example from 1 to "1".
	 */
	public String getAnchorSex() {
		return anchorSex;
	}

	public void setAnchorSex(String anchorSex) {
		this.anchorSex = anchorSex;
	}

	/**
	 * The field isStop surfaces as the property stop through getStop, not isStop, because it is a
	 * Boolean wrapper. Unset, it returns null.
	 */
	public Boolean getStop() {
		return isStop;
	}

	public void setStop(Boolean stop) {
		isStop = stop;
	}

	public String getRoomId() {
		return roomId;
	}

	public void setRoomId(String roomId) {
		this.roomId = roomId;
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

	public String getVideoUrl() {
		return videoUrl;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	public String getAnchorLocation() {
		return anchorLocation;
	}

	public void setAnchorLocation(String anchorLocation) {
		this.anchorLocation = anchorLocation;
	}

	public String getAnchorIconUrl() {
		return anchorIconUrl;
	}

	public void setAnchorIconUrl(String anchorIconUrl) {
		this.anchorIconUrl = anchorIconUrl;
	}

	/**
	 * anchorLevel is kept as text, so any comparison of levels has to parse it first.
	 */
	public String getAnchorLevel() {
		return anchorLevel;
	}

	public void setAnchorLevel(String anchorLevel) {
		this.anchorLevel = anchorLevel;
	}

	public String getRoomTitle() {
		return roomTitle;
	}

	public void setRoomTitle(String roomTitle) {
		this.roomTitle = roomTitle;
	}

	public String getRoomTopic() {
		return roomTopic;
	}

	public void setRoomTopic(String roomTopic) {
		this.roomTopic = roomTopic;
	}

	public String getRoomBackground() {
		return roomBackground;
	}

	public void setRoomBackground(String roomBackground) {
		this.roomBackground = roomBackground;
	}

	/**
	 * peopleCount is a boxed Integer and returns null when unset; adding to it without a null
	 * check would throw on unboxing.
	 */
	public Integer getPeopleCount() {
		return peopleCount;
	}

	public void setPeopleCount(Integer peopleCount) {
		this.peopleCount = peopleCount;
	}

	/**
	 * createTime, like liveTime, is held as a String, so this class does no date parsing or
	 * formatting.
	 */
	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getTransactionId() {
		return transactionId;
	}

	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}

	/**
	 * capital here is a primitive int that reads 0 when unset, whereas RoomHeartbeatResp reports
	 * capital as a nullable Integer. A null from there cannot be stored here without choosing a
	 * default.
	 */
	public int getCapital() {
		return capital;
	}

	public void setCapital(int capital) {
		this.capital = capital;
	}

	public int getLedouCount() {
		return ledouCount;
	}

	public void setLedouCount(int ledouCount) {
		this.ledouCount = ledouCount;
	}

	public String getLiveTime() {
		return liveTime;
	}

	public void setLiveTime(String liveTime) {
		this.liveTime = liveTime;
	}

	public int getRoomType() {
		return roomType;
	}

	public void setRoomType(int roomType) {
		this.roomType = roomType;
	}

	/**
	 * Returns the three-state follow flag unchanged, where null means not yet known. Assigning it
	 * to a boolean unboxes it, which throws NullPointerException when the value is null.
	 */
	public Boolean getFocusedByMe() {
		return isFocusedByMe;
	}

	public void setFocusedByMe(Boolean focusedByMe) {
		isFocusedByMe = focusedByMe;
	}

	/**
	 * Unlike the boolean-named fields, isCompanyType is an int, so its accessors keep the full
	 * name and form the property isCompanyType.
	 */
	public int getIsCompanyType() {
		return isCompanyType;
	}

	public void setIsCompanyType(int isCompanyType) {
		this.isCompanyType = isCompanyType;
	}

	public String getCompanyId() {
		return companyId;
	}

	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}

}
