/*
 * Carries the figures shown when a broadcast ends: a person count, a star count and the live
 * duration, on top of whatever BaseHttpResp holds. Both counts are boxed Integers and read null
 * rather than 0 until set. liveTime is kept as text, not as a number.
 */
package com.bratelio.leyaoxiu2.live.protocol.room;

import com.bratelio.leyaoxiu2.live.protocol.base.BaseHttpResp;

/**
 * 结束开播的 直播结果页
 * 
 */
public class FinishCreateRoomResp extends BaseHttpResp {

	/** 开播人数 */
	private Integer personCount;

	/** 星光数量 */
	private Integer starCount;

	/** 开播时长 */
	private String liveTime;

	public Integer getPersonCount() {
		return personCount;
	}

	public void setPersonCount(Integer personCount) {
		this.personCount = personCount;
	}

	public Integer getStarCount() {
		return starCount;
	}

	public void setStarCount(Integer starCount) {
		this.starCount = starCount;
	}

	public String getLiveTime() {
		return liveTime;
	}

	public void setLiveTime(String liveTime) {
		this.liveTime = liveTime;
	}

	@Override
	public String toString() {
		return "FinishCreateRoomResp{personCount=" + personCount + ", starCount=" + starCount + ", liveTime='" + liveTime + "'}";
	}

}
