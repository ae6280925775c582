/*
 * Request type that adds one userId to BaseHttpReq for the Ledou query.
 */
package com.bratelio.leyaoxiu2.live.protocol.user;

import com.bratelio.leyaoxiu2.live.protocol.base.BaseHttpReq;

/**
 * 查询乐豆
 */
public class QueryUserLedouReq extends BaseHttpReq {

    private String userId;

    @Override
    public String toString() {
        return "QueryUserLedouReq{userId=" + userId + "}";
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
