/*
 * The logged-in user's ids, nickname, icon URL, token, operator id and level, all held as strings.
 * It is Serializable, so it can be passed in an Intent or Bundle. Plain getters and setters expose
 * each field, and toString prints all seven fields.
 */
package com.bratelio.leyaoxiu2.live.entity;

import java.io.Serializable;

/**
 * 当前登录用户
 */
public class UserInfo implements Serializable {

    private String userId;

    private String uCenterId;

    private String nickName;

    private String iconUrl;

    private String usetToken;

    private String operatorId;

    /**
     * Kept as a String, so any numeric comparison needs parsing first.
     */
    private String userLevel;

    @Override
    public String toString() {
        return "UserInfo{userId=" + userId + ", uCenterId=" + uCenterId + ", nickName=" + nickName + ", iconUrl=" + iconUrl + ", usetToken=" + usetToken + ", operatorId=" + operatorId + ", userLevel=" + userLevel + "}";
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * The accessors keep the field's lowercase u, so they are named getuCenterId and setuCenterId.
     */
    public String getuCenterId() {
        return uCenterId;
    }

    public void setuCenterId(String uCenterId) {
        this.uCenterId = uCenterId;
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

    public String getUsetToken() {
        return usetToken;
    }

    public void setUsetToken(String usetToken) {
        this.usetToken = usetToken;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public String getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(String userLevel) {
        this.userLevel = userLevel;
    }
}
