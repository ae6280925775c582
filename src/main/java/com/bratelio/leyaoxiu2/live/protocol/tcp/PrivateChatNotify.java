/*
 * Carries one private chat message: the sender and receiver ids, the sender's nickName, iconUrl
 * and userLevel, the message type, content, ext1, a msgTime and a unique string. It is a plain
 * holder with no validation. Unlike RoomMsgNotify it has no helper that fills sender details from
 * a UserInfo, so each field is set one by one. toString prints every field, message content
 * included.
 */
package com.bratelio.leyaoxiu2.live.protocol.tcp;

/**
 * 私聊消息通知
 */
public class PrivateChatNotify {

    /** 发送者 */
    private String userId;

    /** 接收者 */
    private String peerId;

    private String nickName;

    private String iconUrl;

    /**
     * Kept as a String under the name userLevel, while RoomMsgNotify stores the sender level as
     * userRoomLevel.
     */
    private String userLevel;

    /**
     * Its codes are not defined in this class.
     */
    private String msgType;

    private String content;

    private String ext1;

    /**
     * Boxed Long; this class does not state its unit, and an unset time is null, not 0.
     */
    private Long msgTime;

    private String unique;

    @Override
    public String toString() {
        return "PrivateChatNotify{userId=" + userId + ", peerId=" + peerId + ", nickName=" + nickName + ", iconUrl=" + iconUrl + ", userLevel=" + userLevel + ", msgType=" + msgType + ", content=" + content + ", ext1=" + ext1 + ", msgTime=" + msgTime + ", unique=" + unique + "}";
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPeerId() {
        return peerId;
    }

    public void setPeerId(String peerId) {
        this.peerId = peerId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(String userLevel) {
        this.userLevel = userLevel;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getExt1() {
        return ext1;
    }

    public void setExt1(String ext1) {
        this.ext1 = ext1;
    }

    public Long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(Long msgTime) {
        this.msgTime = msgTime;
    }

    public String getUnique() {
        return unique;
    }

    public void setUnique(String unique) {
        this.unique = unique;
    }
}
