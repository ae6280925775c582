/*
 * Carries a gift event in a room: the sender's id and display details, the gift's id, name and
 * URL, and two counters, continuityCount and anchorStarCount. Beside giftId it repeats the gift's
 * name and URL as giftName and giftUrl, but unlike GiftInfo it carries no price or roomId. All
 * fields are set one at a time and printed by toString.
 */
package com.bratelio.leyaoxiu2.live.protocol.tcp;

/**
 * 直播间礼物通知
 */
public class RoomGiftNotify {

    private String userId;

    private String nickName;

    private String iconUrl;

    /**
     * Same String name as PrivateChatNotify's userLevel, while RoomMsgNotify calls this value
     * userRoomLevel.
     */
    private String userLevel;

    private String giftId;

    private String giftName;

    private String giftUrl;

    /**
     * Boxed and unchecked; null when unset, and no rule here ties it to any other count.
     */
    private Integer continuityCount;

    /**
     * Also boxed; nothing in this class computes or sums it, so it holds exactly what the sender
     * set.
     */
    private Integer anchorStarCount;

    @Override
    public String toString() {
        return "RoomGiftNotify{userId=" + userId + ", nickName=" + nickName + ", iconUrl=" + iconUrl + ", userLevel=" + userLevel + ", giftId=" + giftId + ", giftName=" + giftName + ", giftUrl=" + giftUrl + ", continuityCount=" + continuityCount + ", anchorStarCount=" + anchorStarCount + "}";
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

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }

    public Integer getContinuityCount() {
        return continuityCount;
    }

    public void setContinuityCount(Integer continuityCount) {
        this.continuityCount = continuityCount;
    }

    public Integer getAnchorStarCount() {
        return anchorStarCount;
    }

    public void setAnchorStarCount(Integer anchorStarCount) {
        this.anchorStarCount = anchorStarCount;
    }
}
