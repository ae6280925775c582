/*
 * Response to a user info update, carrying a storage root URL next to the inherited base response
 * fields.
 */
package com.bratelio.leyaoxiu2.live.protocol.user;

import com.bratelio.leyaoxiu2.live.protocol.base.BaseHttpResp;

/**
 * 更新用户信息响应
 */
public class UpdateUserInfoResp extends BaseHttpResp {

    /**
     * Null until set; toString wraps it in quotes, so an unset value prints as 'null'.
     */
    private String storageRootUrl;

    public String getStorageRootUrl() {
        return storageRootUrl;
    }

    public void setStorageRootUrl(String storageRootUrl) {
        this.storageRootUrl = storageRootUrl;
    }

    @Override
    public String toString() {
        return "UpdateUserInfoResp{" +
                "storageRootUrl='" + storageRootUrl + '\'' +
                '}';
    }
}
