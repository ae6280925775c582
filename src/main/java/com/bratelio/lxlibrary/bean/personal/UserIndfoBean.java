/*
 * Holds a user's profile: nickname, avatar, sex, age, birthday, signature, rank, four counts and
 * two relationship flags. It implements Serializable so the whole object can go through Java
 * serialization. Only nickname, sex, birthday and signature have setters, so the counts and flags
 * keep whatever values the object was filled with.
 */
package com.bratelio.lxlibrary.bean.personal;

import java.io.Serializable;

public class UserIndfoBean implements Serializable {

    private String nickname;
    private String headImageUrl;
    private String sex;
    private String age;
    private String birthday;
    private String signature;
    private String rank;
    /**
     * The four counts are ints and stay 0 when never filled.
     */
    private int fansCount;
    private int followCount;
    private int uploadCount;
    private int relayCount;
    /**
     * Both flags stay false when never filled and are read through getIsFollow and getIsDefriend.
     */
    private boolean isFollow;
    private boolean isDefriend;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * age is stored apart from birthday; setBirthday does not change it.
     */
    public String getAge() {
        return age;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getRank() {
        return rank;
    }

    public int getFansCount() {
        return fansCount;
    }

    public int getFollowCount() {
        return followCount;
    }

    public int getUploadCount() {
        return uploadCount;
    }

    public int getRelayCount() {
        return relayCount;
    }

    public boolean getIsFollow() {
        return isFollow;
    }

    public boolean getIsDefriend() {
        return isDefriend;
    }
}
