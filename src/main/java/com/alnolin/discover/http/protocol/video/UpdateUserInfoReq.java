/*
 * Request to update user info, carrying a center user id and a center token id as strings over the
 * VBaseHttpReq fields.
 */
package com.alnolin.discover.http.protocol.video;

import com.alnolin.discover.http.protocol.VBaseHttpReq;

public class UpdateUserInfoReq extends VBaseHttpReq {

    private String centerUserId;
    /**
     * Both values are strings that are null until set; nothing here validates them.
     */
    private String centerTokenId;

    public String getCenterUserId() {
        return centerUserId;
    }

    public void setCenterUserId(String centerUserId) {
        this.centerUserId = centerUserId;
    }

    public String getCenterTokenId() {
        return centerTokenId;
    }

    public void setCenterTokenId(String centerTokenId) {
        this.centerTokenId = centerTokenId;
    }

    /**
     * Prints both values as quoted strings.
     */
    @Override
    public String toString() {
        return "UpdateUserInfoReq{" +
                "centerUserId='" + centerUserId + '\'' +
                ", centerTokenId='" + centerTokenId + '\'' +
                '}';
    }
}
