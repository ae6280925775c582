/*
 * Response type that adds one userId to whatever BaseHttpResp carries.
 */
package com.bratelio.leyaoxiu2.live.protocol.user;

import com.bratelio.leyaoxiu2.live.protocol.base.BaseHttpResp;

/**
 * 关注结果
 */
public class AttentionResp extends BaseHttpResp {

    private String userId;

    @Override
    public String toString() {
        // Prints only the field declared here and doesn't call super.toString().
        return "AttentionResp{userId=" + userId + "}";
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
