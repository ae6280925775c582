/*
 * Response for a room's user ranking, carrying the ranked users as a list of UserInfo entries.
 */
package com.bratelio.leyaoxiu2.live.protocol.user;

import com.bratelio.leyaoxiu2.live.entity.UserInfo;
import com.bratelio.leyaoxiu2.live.protocol.base.BaseHttpResp;

import java.util.List;

/**
 * 直播间用户排行响应
 */
public class RoomUserRankResp extends BaseHttpResp {

	private List<UserInfo> userInfos;

}
