/*
 * Asks whether a user is muted in roomId. It holds two user ids: userId, as in the other requests,
 * and queryUserId, a separate field for the user whose muted state is asked about. Swapping the
 * two asks about the wrong person.
 */
package com.bratelio.leyaoxiu2.live.protocol.room;

import com.bratelio.leyaoxiu2.live.protocol.base.BaseHttpReq;

/**
 * 查询用户是否被禁言
 */
public class IsStopTalkingReq extends BaseHttpReq {

    private String userId;

    /**
     * Kept apart from userId, so one user can ask about another.
     */
    private String queryUserId;

    private String roomId;

    @Override
    public String toString() {
        return "IsStopTalkingReq{userId=" + userId + ", queryUserId=" + queryUserId + ", roomId=" + roomId + "}";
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

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
