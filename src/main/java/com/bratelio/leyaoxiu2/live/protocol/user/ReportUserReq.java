/*
 * Request type that adds three ids to BaseHttpReq: userId, the reported user and the room the
 * report concerns.
 */
package com.bratelio.leyaoxiu2.live.protocol.user;

import com.bratelio.leyaoxiu2.live.protocol.base.BaseHttpReq;

/**
 * 举报用户
 */
public class ReportUserReq extends BaseHttpReq {

    private String userId;

    /**
     * Independent of userId, and nothing here stops the two from matching.
     */
    private String reportUserId;

    /**
     * Also a plain string, and no link to a room object is checked.
     */
    private String reportRoomId;

    @Override
    public String toString() {
        return "ReportUserReq{userId=" + userId + ", reportUserId=" + reportUserId + ", reportRoomId=" + reportRoomId + "}";
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getReportUserId() {
        return reportUserId;
    }

    public void setReportUserId(String reportUserId) {
        this.reportUserId = reportUserId;
    }

    public String getReportRoomId() {
        return reportRoomId;
    }

    public void setReportRoomId(String reportRoomId) {
        this.reportRoomId = reportRoomId;
    }
}
