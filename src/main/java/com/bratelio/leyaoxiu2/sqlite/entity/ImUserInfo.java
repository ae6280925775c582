/*
 * Keeps the profile of a chat peer, with nickname, avatar URL and level, as one Realm row per
 * userId, which is the primary key. The public accessors call the realmGet$ and realmSet$ pair, so
 * a managed Realm proxy can serve them from the database. The pair itself only touches the fields
 * of an unmanaged instance.
 */
package com.bratelio.leyaoxiu2.sqlite.entity;

import io.realm.ImUserInfoRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * 私聊对方的资料
 */
public class ImUserInfo extends RealmObject implements ImUserInfoRealmProxyInterface {

    /**
     * Primary key: Realm allows one row per userId, so saving a profile again for the same peer
     * has to update the existing row rather than insert a new one.
     */
    @PrimaryKey
    private String userId;

    private String nickName;

    private String iconUrl;

    /**
     * Level is kept as a String, as it is in ImMessage.userLevel and SystemMessage.userLevel.
     */
    private String userLevel;

    /**
     * Reads through realmGet$userId so a managed object returns the value stored in the database.
     */
    public String getUserId() {
        return realmGet$userId();
    }

    public void setUserId(String userId) {
        realmSet$userId(userId);
    }

    public String getNickName() {
        return realmGet$nickName();
    }

    public void setNickName(String nickName) {
        realmSet$nickName(nickName);
    }

    public String getIconUrl() {
        return realmGet$iconUrl();
    }

    public void setIconUrl(String iconUrl) {
        realmSet$iconUrl(iconUrl);
    }

    public String getUserLevel() {
        return realmGet$userLevel();
    }

    public void setUserLevel(String userLevel) {
        realmSet$userLevel(userLevel);
    }

    /**
     * Plain field access, used as is on an unmanaged instance.
     */
    @Override
    public String realmGet$userId() {
        return userId;
    }

    @Override
    public void realmSet$userId(String value) {
        this.userId = value;
    }

    @Override
    public String realmGet$nickName() {
        return nickName;
    }

    @Override
    public void realmSet$nickName(String value) {
        this.nickName = value;
    }

    @Override
    public String realmGet$iconUrl() {
        return iconUrl;
    }

    @Override
    public void realmSet$iconUrl(String value) {
        this.iconUrl = value;
    }

    @Override
    public String realmGet$userLevel() {
        return userLevel;
    }

    @Override
    public void realmSet$userLevel(String value) {
        this.userLevel = value;
    }
}
