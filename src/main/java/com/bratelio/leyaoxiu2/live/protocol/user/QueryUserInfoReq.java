/*
 * Request type that adds two user ids, userId and queryUserId, to BaseHttpReq for a profile
 * lookup.
 */
package com.bratelio.leyaoxiu2.live.protocol.user;

import com.bratelio.leyaoxiu2.live.protocol.base.BaseHttpReq;

/**
 * 查询用户信息
 */
public class QueryUserInfoReq extends BaseHttpReq {

    private String userId;

    /**
     * Separate from userId, so the two may be equal or differ. Nothing here checks either one.
     */
    private String queryUserId;

    @Override
    public String toString() {
        return "QueryUserInfoReq{userId=" + userId + ", queryUserId=" + queryUserId + "}";
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getQueryUserId() {
        return queryUserId;
    }

    public void setQueryUserId(String queryUserId) {
        this.queryUserId = queryUserId;
    }
}
