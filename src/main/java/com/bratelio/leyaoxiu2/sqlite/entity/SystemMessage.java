/*
 * Holds one row of the conversation list as a Realm object: the peer's id, name and avatar, the
 * last message's text, type and time, and an unread count, keyed by msgUnique. The key comes from
 * ImChatType.getSystemMsgUnique(userId, peerId), so every row for the same owner and peer uses the
 * same primary key. As in ImMessage, the public accessors go through the realmGet$ and realmSet$
 * methods so a managed Realm proxy can redirect them to the database.
 */
package com.bratelio.leyaoxiu2.sqlite.entity;

import io.realm.SystemMessageRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * 会话列表的一行：本人与一位对方的最后一条消息和未读数
 */
public class SystemMessage extends RealmObject implements SystemMessageRealmProxyInterface {

    /** ImChatType.getSystemMsgUnique(userId, peerId) */
    @PrimaryKey
    private String msgUnique;

    /**
     * Conversation type; the key builder always uses ImChatType.SYSTEM_TYPE_IM as its prefix.
     */
    private String systemMsgType;

    /**
     * Id of the other side; with userId it makes up msgUnique.
     */
    private String peerId;

    private String nickName;

    private String iconUrl;

    /**
     * Text of the newest message in the conversation, as listed in the class comment.
     */
    private String lastMsg;

    private String lastMsgType;

    /**
     * Unread messages in this conversation; as a primitive int, a row that never set it reads 0.
     */
    private int unReadCount;

    /**
     * A primitive long, unlike ImMessage's boxed Long, so a missing time reads 0 and never null.
     */
    private long msgTime;

    /**
     * Owner account id; the key is built with it first and peerId second.
     */
    private String userId;

    private String userLevel;

    /**
     * Reads through realmGet$msgUnique so a managed row returns its stored key.
     */
    public String getMsgUnique() {
        return realmGet$msgUnique();
    }

    public void setMsgUnique(String msgUnique) {
        realmSet$msgUnique(msgUnique);
    }

    public String getSystemMsgType() {
        return realmGet$systemMsgType();
    }

    public void setSystemMsgType(String systemMsgType) {
        realmSet$systemMsgType(systemMsgType);
    }

    public String getPeerId() {
        return realmGet$peerId();
    }

    public void setPeerId(String peerId) {
        realmSet$peerId(peerId);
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

    public String getLastMsg() {
        return realmGet$lastMsg();
    }

    public void setLastMsg(String lastMsg) {
        realmSet$lastMsg(lastMsg);
    }

    public String getLastMsgType() {
        return realmGet$lastMsgType();
    }

    public void setLastMsgType(String lastMsgType) {
        realmSet$lastMsgType(lastMsgType);
    }

    public int getUnReadCount() {
        return realmGet$unReadCount();
    }

    public void setUnReadCount(int unReadCount) {
        realmSet$unReadCount(unReadCount);
    }

    /**
     * Returns a primitive long, so callers never see null here.
     */
    public long getMsgTime() {
        return realmGet$msgTime();
    }

    public void setMsgTime(long msgTime) {
        realmSet$msgTime(msgTime);
    }

    public String getUserId() {
        return realmGet$userId();
    }

    public void setUserId(String userId) {
        realmSet$userId(userId);
    }

    public String getUserLevel() {
        return realmGet$userLevel();
    }

    public void setUserLevel(String userLevel) {
        realmSet$userLevel(userLevel);
    }

    /**
     * Plain field access for an unmanaged row; Realm's proxy override replaces it on a managed
     * one.
     */
    @Override
    public String realmGet$msgUnique() {
        return msgUnique;
    }

    @Override
    public void realmSet$msgUnique(String value) {
        this.msgUnique = value;
    }

    @Override
    public String realmGet$systemMsgType() {
        return systemMsgType;
    }

    @Override
    public void realmSet$systemMsgType(String value) {
        this.systemMsgType = value;
    }

    @Override
    public String realmGet$peerId() {
        return peerId;
    }

    @Override
    public void realmSet$peerId(String value) {
        this.peerId = value;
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
    public String realmGet$lastMsg() {
        return lastMsg;
    }

    @Override
    public void realmSet$lastMsg(String value) {
        this.lastMsg = value;
    }

    @Override
    public String realmGet$lastMsgType() {
        return lastMsgType;
    }

    @Override
    public void realmSet$lastMsgType(String value) {
        this.lastMsgType = value;
    }

    @Override
    public int realmGet$unReadCount() {
        return unReadCount;
    }

    @Override
    public void realmSet$unReadCount(int value) {
        this.unReadCount = value;
    }

    /**
     * Returns the plain field, which defaults to 0 on a new instance.
     */
    @Override
    public long realmGet$msgTime() {
        return msgTime;
    }

    @Override
    public void realmSet$msgTime(long value) {
        this.msgTime = value;
    }

    @Override
    public String realmGet$userId() {
        return userId;
    }

    @Override
    public void realmSet$userId(String value) {
        this.userId = value;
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
