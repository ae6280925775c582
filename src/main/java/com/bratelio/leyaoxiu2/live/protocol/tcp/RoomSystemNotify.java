/*
 * Plain data holder for one system notice about a live room: the room id, a string type code, a
 * text body and the user the notice is about. It is filled and read only through its accessors,
 * and toString prints all four fields for logging.
 */
package com.bratelio.leyaoxiu2.live.protocol.tcp;

/**
 * 直播间系统通知
 */
public class RoomSystemNotify {

    private String roomId;

    /** 2 禁言，3 解禁，4 关闭直播间 */
    private String msgType;

    private String msgContent;

    /**
     * Stays null until setTargetUserId is called, and toString then prints the word null.
     */
    private String targetUserId;

    @Override
    public String toString() {
        return "RoomSystemNotify{roomId=" + roomId + ", msgType=" + msgType + ", msgContent=" + msgContent + ", targetUserId=" + targetUserId + "}";
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public String getTargetUserId() {
        return targetUserId;
    }

    public void setTargetUserId(String targetUserId) {
        this.targetUserId = targetUserId;
    }
}
