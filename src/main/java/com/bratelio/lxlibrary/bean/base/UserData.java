/*
 * Plain holder for the user data returned after login: account name, nickname, token, MQTT
 * credentials, avatar, rank, id and several share strings. It has only getters, setters and
 * toString, with no checks, so every field stays null until it is set.
 */
package com.bratelio.lxlibrary.bean.base;

/**
 * 功能：登录之后的用户信息
 */
public class UserData {
    private String username;//用户账号
    private String nickname;//昵称
    /**
     * Read back through getToken; nothing in this class ties it to the username or limits its
     * lifetime.
     */
    private String token;//用户Token
    /**
     * Paired in meaning with mqttUsername below, but the two are stored and set independently.
     */
    private String mqttPassword;//mqtt密码
    /**
     * Kept as a string, so no time format is checked.
     */
    private String loginTime;
    private String headImageUrl;//头像地址
    /**
     * Also a string, so it is not parsed or ordered as a number here.
     */
    private String rank;//排名
    private String mqttUsername;//mqtt用户名
    private String userId;//通用Id
    private String shareUrl;//分享H5地址
    /**
     * These three share strings sit beside shareUrl but have no fixed relation to it in this
     * class.
     */
    private String winningShare;
    private String shakeShare;
    private String videoShare;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMqttUsername() {
        return mqttUsername;
    }

    public void setMqttUsername(String mqttUsername) {
        this.mqttUsername = mqttUsername;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getMqttPassword() {
        return mqttPassword;
    }

    public void setMqttPassword(String mqttPassword) {
        this.mqttPassword = mqttPassword;
    }

    public String getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(String loginTime) {
        this.loginTime = loginTime;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getWinningShare() {
        return winningShare;
    }

    public void setWinningShare(String winningShare) {
        this.winningShare = winningShare;
    }

    public String getVideoShare() {
        return videoShare;
    }

    public void setVideoShare(String videoShare) {
        this.videoShare = videoShare;
    }

    public String getShakeShare() {
        return shakeShare;
    }

    public void setShakeShare(String shakeShare) {
        this.shakeShare = shakeShare;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public String toString() {
        // Lists all thirteen fields in declaration order and prints unset ones as null; token
        // appears under the label userToken.
        return "UserData{" +
                "username='" + username + '\'' +
                ", nickname='" + nickname + '\'' +
                ", userToken='" + token + '\'' +
                ", mqttPassword='" + mqttPassword + '\'' +
                ", loginTime='" + loginTime + '\'' +
                ", headImageUrl='" + headImageUrl + '\'' +
                ", rank='" + rank + '\'' +
                ", mqttUsername='" + mqttUsername + '\'' +
                ", userId='" + userId + '\'' +
                ", shareUrl='" + shareUrl + '\'' +
                ", winningShare='" + winningShare + '\'' +
                ", shakeShare='" + shakeShare + '\'' +
                ", videoShare='" + videoShare + '\'' +
                '}';
    }
}
