/*
 * Data holder for a notice that one user left a room. It carries that user's id, nickname, icon
 * URL and level as strings, plus the room's head count after the change and a type string.
 * Everything is set and read through plain accessors.
 */
package com.bratelio.leyaoxiu2.live.protocol.tcp;

/**
 * 用户退出直播间通知
 */
public class UserLogoutNotify {

    private String type;

    private String userId;

    private String nickName;

    private String iconUrl;

    /**
     * Kept as a string, so comparing two levels numerically means parsing them first.
     */
    private String userLevel;

    /**
     * Boxed Integer, so a missing count reads as null, not 0.
     */
    private Integer peopleCount;

    @Override
    public String toString() {
        // All six fields are printed, and unset ones appear as null.
        return "UserLogoutNotify{type=" + type + ", userId=" + userId + ", nickName=" + nickName + ", iconUrl=" + iconUrl + ", userLevel=" + userLevel + ", peopleCount=" + peopleCount + "}";
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public String getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(String userLevel) {
        this.userLevel = userLevel;
    }

    public Integer getPeopleCount() {
        return peopleCount;
    }

    public void setPeopleCount(Integer peopleCount) {
        this.peopleCount = peopleCount;
    }
}
