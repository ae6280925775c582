/*
 * Request to mute or unmute one user in one room. It names who acts, who is affected, the room and
 * a single direction flag, on top of the BaseHttpReq fields.
 */
package com.bratelio.leyaoxiu2.live.protocol.room;

import com.bratelio.leyaoxiu2.live.protocol.base.BaseHttpReq;

/**
 * 禁ta发言
 * 
 */
public class GagUserReq extends BaseHttpReq {

    /** 禁言人的用户id */
    private String userId;

    /** 被禁止说话的用户id */
    private String stopUserId;

    /** 房间Id */
    private String roomId;

    /** 禁言标志 true为禁言 false设置为解禁 */
    private boolean isStop;

    @Override
    public String toString() {
        return "GagUserReq{userId='" + userId + "', stopUserId='" + stopUserId + "', roomId='" + roomId + "', isStop=" + isStop + "}";
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getStopUserId() {
        return stopUserId;
    }

    public void setStopUserId(String stopUserId) {
        this.stopUserId = stopUserId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    /**
     * isStop is a primitive, so a request built without calling setStop defaults to false and asks
     * to lift a mute. JavaBeans naming turns this pair into the property stop.
     */
    public boolean isStop() {
        return isStop;
    }

    public void setStop(boolean isStop) {
        this.isStop = isStop;
    }

}
