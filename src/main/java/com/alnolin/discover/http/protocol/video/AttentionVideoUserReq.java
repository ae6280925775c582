/*
 * Request naming the user to follow by a Long id; the follow flag is a string, not a boolean, and
 * both fields can only be set.
 */
package com.alnolin.discover.http.protocol.video;

import com.alnolin.discover.http.protocol.VBaseHttpReq;

public class AttentionVideoUserReq extends VBaseHttpReq {

    private Long byFollowUserId;
    private String isAttention;

    public void setByFollowUserId(Long byFollowUserId) {
        this.byFollowUserId = byFollowUserId;
    }

    public void setIsAttention(String isAttention) {
        this.isAttention = isAttention;
    }
}
