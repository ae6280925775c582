/*
 * Serializable profile of one user: identity, display fields, follow counts, star totals,
 * signature and auth text. UserLoginNotify carries a list of these, and the search adapter reads
 * the icon and nickname from it. Being Serializable lets it travel through Java serialization, for
 * example as an Intent extra.
 */
package com.bratelio.leyaoxiu2.live.protocol.user;

import java.io.Serializable;

/**
 * 用户信息
 */
public class QueryUserInfo implements Serializable {

    /**
     * Only one sex value is documented, so any other value is left to the caller to treat.
     */
    private String userId;

    private String nickName;

    private String iconUrl;

    /** 1 男 */
    private String sex;

    /**
     * A string level, as in UserLogoutNotify.
     */
    private String userLevel;

    private String address;

    /** 我是否已关注 */
    private boolean isFocusedByMe;

    /**
     * fansNum and focusNum are boxed Integers, and starsReceived and starsSend are boxed Longs.
     * Any of them can be null when absent, and unboxing it then throws a NullPointerException.
     */
    private Integer fansNum;

    private Integer focusNum;

    /**
     * The star totals use Long rather than Integer, so they can pass about 2.1 billion without
     * overflow.
     */
    private Long starsReceived;

    private Long starsSend;

    /** 个性签名 */
    private String subject;

    /** 认证信息 */
    private String userAuth;

    @Override
    public String toString() {
        // Prints all thirteen fields in declaration order, with null for unset object fields.
        return "QueryUserInfo{userId=" + userId + ", nickName=" + nickName + ", iconUrl=" + iconUrl + ", sex=" + sex + ", userLevel=" + userLevel + ", address=" + address + ", isFocusedByMe=" + isFocusedByMe + ", fansNum=" + fansNum + ", focusNum=" + focusNum + ", starsReceived=" + starsReceived + ", starsSend=" + starsSend + ", subject=" + subject + ", userAuth=" + userAuth + "}";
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

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(String userLevel) {
        this.userLevel = userLevel;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean isFocusedByMe() {
        return isFocusedByMe;
    }

    public void setFocusedByMe(boolean isFocusedByMe) {
        this.isFocusedByMe = isFocusedByMe;
    }

    public Integer getFansNum() {
        return fansNum;
    }

    public void setFansNum(Integer fansNum) {
        this.fansNum = fansNum;
    }

    public Integer getFocusNum() {
        return focusNum;
    }

    public void setFocusNum(Integer focusNum) {
        this.focusNum = focusNum;
    }

    public Long getStarsReceived() {
        return starsReceived;
    }

    public void setStarsReceived(Long starsReceived) {
        this.starsReceived = starsReceived;
    }

    public Long getStarsSend() {
        return starsSend;
    }

    public void setStarsSend(Long starsSend) {
        this.starsSend = starsSend;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getUserAuth() {
        return userAuth;
    }

    public void setUserAuth(String userAuth) {
        this.userAuth = userAuth;
    }
}
