/*
 * Carries one chat message in a room: the sender's id, nickName, iconUrl and room level, plus
 * msgType and content. setUserInfo fills the four sender fields from a UserInfo in one call, while
 * msgType and content are set separately. FilterMsgResp returns this object with a check result.
 */
package com.bratelio.leyaoxiu2.live.protocol.tcp;

import com.bratelio.leyaoxiu2.live.entity.UserInfo;

/**
 * 直播间聊天消息
 */
public class RoomMsgNotify {

    private String userId;

    private String nickName;

    private String iconUrl;

    /** 发送者等级 */
    private String userRoomLevel;

    /** 1 文本 */
    private String msgType;

    private String content;

    @Override
    public String toString() {
        // Prints only userId, nickName, msgType and content; iconUrl and userRoomLevel never
        // appear in this output.
        return "RoomMsgNotify{userId=" + userId + ", nickName=" + nickName + ", msgType=" + msgType + ", content=" + content + "}";
    }

    /**
     * 以当前用户作为发送者
     */
    public void setUserInfo(UserInfo userInfo) {
        // A null UserInfo is ignored and leaves the sender fields as they were. Otherwise all four
        // are overwritten, so a nickname set earlier with setNickName is replaced, while one set
        // afterwards wins.
        if (userInfo != null) {
            this.userId = userInfo.getUserId();
            this.nickName = userInfo.getNickName();
            this.iconUrl = userInfo.getIconUrl();
            // The UserInfo's userLevel is stored under userRoomLevel, since this class has no
            // userLevel field.
            this.userRoomLevel = userInfo.getUserLevel();
        }
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    public String getUserRoomLevel() {
        return userRoomLevel;
    }

    public void setUserRoomLevel(String userRoomLevel) {
        this.userRoomLevel = userRoomLevel;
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
}
