/*
 * Request body for the banner query, adding userId and channelId to the token, OS type, ucenter id
 * and operator id that the BaseHttpReq constructor copies from UserManager when the request object
 * is created.
 */
package com.bratelio.leyaoxiu2.live.protocol.banner;

import com.bratelio.leyaoxiu2.live.protocol.base.BaseHttpReq;

/**
 * 查询轮播图
 */
public class GetBannerInfoReq extends BaseHttpReq {

    private String userId;

    private String channelId;

    @Override
    public String toString() {
        return "GetBannerInfoReq{userId=" + userId + ", channelId=" + channelId + "}";
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }
}
