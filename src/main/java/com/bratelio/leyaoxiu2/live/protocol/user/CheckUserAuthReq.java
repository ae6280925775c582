/*
 * Request type that adds one userId to BaseHttpReq for the anchor auth-status query.
 */
package com.bratelio.leyaoxiu2.live.protocol.user;

import com.bratelio.leyaoxiu2.live.protocol.base.BaseHttpReq;

/**
 * 查询主播认证状态
 */
public class CheckUserAuthReq extends BaseHttpReq {

    private String userId;

    @Override
    public String toString() {
        return "CheckUserAuthReq{userId=" + userId + "}";
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
