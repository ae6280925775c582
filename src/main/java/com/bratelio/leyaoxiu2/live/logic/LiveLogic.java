/*
 * Posts requests for the live home screen: a page of the live room list, the banners of a channel,
 * and the hot search words. Each method builds its request and calls HttpReq.postReq with the
 * shared JSON media type and the caller's uuid. That uuid goes only to postReq and is never set on
 * the request itself.
 */
package com.bratelio.leyaoxiu2.live.logic;

import android.content.Context;

import com.bratelio.leyaoxiu2.live.common.constant.RequestConstant;
import com.bratelio.leyaoxiu2.live.network.http.HttpReq;
import com.bratelio.leyaoxiu2.live.protocol.banner.GetBannerInfoReq;
import com.bratelio.leyaoxiu2.live.protocol.banner.GetBannerInfoResp;
import com.bratelio.leyaoxiu2.live.protocol.room.QueryHotWordResp;
import com.bratelio.leyaoxiu2.live.protocol.room.QueryHotWorldReq;
import com.bratelio.leyaoxiu2.live.protocol.room.QueryRoomInfosReq;
import com.bratelio.leyaoxiu2.live.protocol.room.QueryRoomInfosResp;

public class LiveLogic extends BaseLogic {

    private static final String TAG = LiveLogic.class.getSimpleName();

    public static void queryLiveListReq(String userId, String type, Integer pageNo, Integer pageSize, String uuid) {
        QueryRoomInfosReq req = new QueryRoomInfosReq();
        req.setUserId(userId);
        req.setType(type);
        req.setPageNo(pageNo);
        req.setPageSize(pageSize);
        // Every list query carries the fixed version "2.0"; the caller cannot choose it.
        req.setVersion("2.0");
        HttpReq.postReq(RequestConstant.LIVE.QUERY_LIVE_LIST, req, MEDIA_TYPE, uuid, QueryRoomInfosResp.class);
    }

    /**
     * channelId is the live channel id whose banners are asked for.
     */
    public static void queryBannerInfoReq(Context context, String userId, String channelId, String uuid) {
        // The context parameter is not read; only userId and channelId go into the request.
        GetBannerInfoReq req = new GetBannerInfoReq();
        req.setUserId(userId);
        req.setChannelId(channelId);
        HttpReq.postReq(RequestConstant.LIVE.QUERY_BANNER, req, MEDIA_TYPE, uuid, GetBannerInfoResp.class);
    }

    public static void queryHotWoldsReq(String uuid) {
        // The request is sent with no fields set. It is posted to the COMPANY search hot-words
        // endpoint, even though this method lives in LiveLogic.
        QueryHotWorldReq req = new QueryHotWorldReq();
        HttpReq.postReq(RequestConstant.COMPANY.QUERY_SEARCH_HOT_WORDS, req, MEDIA_TYPE, uuid, QueryHotWordResp.class);
    }
}
