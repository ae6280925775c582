/*
 * Carries the result of a follow action on a video user: the followed user's id and an attention
 * flag, added to the shared VBaseHttpResp fields.
 */
package com.alnolin.discover.http.protocol.video;

import com.alnolin.discover.http.protocol.VBaseHttpResp;

public class AttentionVideoUserResp extends VBaseHttpResp {

    private Long byFollowUserId;
    /**
     * The flag is a String, not a boolean, so callers compare text and must handle null until it
     * is set.
     */
    private String isAttention;

    @Override
    public String toString() {
        return "AttentionVideoUserResp{" +
                "byFollowUserId=" + byFollowUserId +
                ", isAttention='" + isAttention + '\'' +
                '}';
    }

    public Long getByFollowUserId() {
        return byFollowUserId;
    }

    public void setByFollowUserId(Long byFollowUserId) {
        this.byFollowUserId = byFollowUserId;
    }

    public String getIsAttention() {
        return isAttention;
    }

    public void setIsAttention(String isAttention) {
        this.isAttention = isAttention;
    }
}
