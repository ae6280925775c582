/*
 * Returns the contribution ranking for the current broadcast: a list of QueryUserInfo entries and
 * a total star count. Both read null until set.
 */
package com.bratelio.leyaoxiu2.live.protocol.room;

import com.bratelio.leyaoxiu2.live.protocol.base.BaseHttpResp;
import com.bratelio.leyaoxiu2.live.protocol.user.QueryUserInfo;

import java.util.List;

/**
 * 本场贡献排行榜
 * 
 */
public class QueryRoomRankResp extends BaseHttpResp {

	/** 星光值排行榜内容 */
	private List<QueryUserInfo> rankList;

	/** 本场星光总数 */
	private Long sumStar;

	/**
	 * toString prints sumStar before rankList, the reverse of their declaration order.
	 */
	@Override
	public String toString() {
		return "QueryRoomRankResp{sumStar=" + sumStar + ", rankList=" + rankList + "}";
	}

	public Long getSumStar() {
		return sumStar;
	}

	public void setSumStar(Long sumStar) {
		this.sumStar = sumStar;
	}

	public List<QueryUserInfo> getRankList() {
		return rankList;
	}

	public void setRankList(List<QueryUserInfo> rankList) {
		this.rankList = rankList;
	}

}
