/*
 * Builds and posts company-related requests: one page of a company's lives, and keyword searches
 * for users and for rooms. Each method fills a request object, then hands it to HttpReq.postReq
 * with the shared JSON media type, the caller's uuid and the expected response class. The same
 * uuid is both set on the request and passed to postReq. None of the methods returns anything.
 */
package com.bratelio.leyaoxiu2.live.logic;

import android.content.Context;

import com.bratelio.leyaoxiu2.live.common.constant.RequestConstant;
import com.bratelio.leyaoxiu2.live.common.utils.DeviceUtils;
import com.bratelio.leyaoxiu2.live.network.http.HttpReq;
import com.bratelio.leyaoxiu2.live.protocol.company.QueryCompanyLiveInfoReq;
import com.bratelio.leyaoxiu2.live.protocol.company.QueryCompanyLiveInfoResp;
import com.bratelio.leyaoxiu2.live.protocol.company.SearchRoomListReq;
import com.bratelio.leyaoxiu2.live.protocol.company.SearchRoomListResp;
import com.bratelio.leyaoxiu2.live.protocol.company.SearchUserListReq;
import com.bratelio.leyaoxiu2.live.protocol.company.SearchUserListResp;

public class CompanyLogic extends BaseLogic {

    private static final String TAG = CompanyLogic.class.getSimpleName();

    /**
     * Only this method adds device data, reading the channel id from the context and the OS type
     * from DeviceUtils. That is why it needs a live Context.
     */
    public static void queryCompanyDetailLiveReq(Context context, String uuid, String userId, String companyId, Integer pageNo, Integer pageSize) {
        QueryCompanyLiveInfoReq req = new QueryCompanyLiveInfoReq();
        req.setUserId(userId);
        req.setChannelId(DeviceUtils.getChannelId(context));
        req.setOsType(DeviceUtils.getOstype());
        req.setUuid(uuid);
        req.setPageNo(pageNo);
        req.setPageSize(pageSize);
        req.setCompanyId(companyId);
        HttpReq.postReq(RequestConstant.COMPANY.QUERY_COMPANYINFO_LIVE, req, MEDIA_TYPE, uuid, QueryCompanyLiveInfoResp.class);
    }


    /**
     * pageNo and pageSize are boxed Integers copied as given, so a null page value is forwarded
     * unchanged to the request.
     */
    public static void searchUserList(Context context, String uuid, String userId, Integer pageNo, Integer pageSize, String keyWord) {
        SearchUserListReq req = new SearchUserListReq();
        req.setUserId(userId);
        req.setUuid(uuid);
        req.setPageNo(pageNo);
        req.setPageSize(pageSize);
        req.setKeyWord(keyWord);
        HttpReq.postReq(RequestConstant.COMPANY.QUERY_SEARCH_USER, req, MEDIA_TYPE, uuid, SearchUserListResp.class);
    }

    /**
     * Same shape as searchUserList; only the request type, the endpoint and the response class
     * differ.
     */
    public static void searchRoomList(Context context, String uuid, String userId, Integer pageNo, Integer pageSize, String keyWord) {
        SearchRoomListReq req = new SearchRoomListReq();
        req.setUserId(userId);
        req.setUuid(uuid);
        req.setPageNo(pageNo);
        req.setPageSize(pageSize);
        req.setKeyWord(keyWord);
        HttpReq.postReq(RequestConstant.COMPANY.QUERY_SEARCH_LIVE, req, MEDIA_TYPE, uuid, SearchRoomListResp.class);
    }
}
