/*
 * Stores one private chat message as a Realm object keyed by its unique string. It holds the owner
 * and peer ids, read and send states, sender side, type, text, local media paths, time and level.
 * Every public getter and setter goes through the matching realmGet$ or realmSet$ method rather
 * than the field. Realm's managed proxy subclass overrides those methods to read and write the
 * database, while on an unmanaged instance they touch the plain fields here.
 */
package com.bratelio.leyaoxiu2.sqlite.entity;

import io.realm.ImMessageRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;

/**
 * 私聊消息：userId 为本人，peerId 为对方
 */
public class ImMessage extends RealmObject implements ImMessageRealmProxyInterface {

    /** 消息唯一标识 */
    @PrimaryKey
    @Index
    private String unique;

    /**
     * Id of the owner of this message, the self side; together with peerId it picks one
     * conversation.
     */
    private String userId;

    /**
     * Id of the other side of the conversation.
     */
    private String peerId;

    /** ImChatType.STATE_* */
    private int unRead;

    /** ImChatType.MSG_TYPE_* */
    private String msgType;

    private String content;

    private String localVoice;

    private String localImg;

    /**
     * A boxed Long, so the time may be null, unlike SystemMessage.msgTime, which is a primitive
     * long.
     */
    private Long msgTime;

    /** ImChatType.MSG_FROM_SELF / MSG_FORM_OTHER */
    private int msgFrom;

    /** ImChatType.SEND_STATE_* */
    private int sendState;

    /**
     * Stored as an int flag rather than a boolean.
     */
    private int isShowTime;

    private String ext1;

    private String userLevel;

    /**
     * Reads through realmGet$unique rather than the field, so a managed copy returns the value
     * stored in the database.
     */
    public String getUnique() {
        return realmGet$unique();
    }

    /**
     * Setting the primary key on a managed object is not a plain field write; Realm handles it
     * through the overridden realmSet$unique.
     */
    public void setUnique(String unique) {
        realmSet$unique(unique);
    }

    public String getUserId() {
        return realmGet$userId();
    }

    public void setUserId(String userId) {
        realmSet$userId(userId);
    }

    public String getPeerId() {
        return realmGet$peerId();
    }

    public void setPeerId(String peerId) {
        realmSet$peerId(peerId);
    }

    public int getUnRead() {
        return realmGet$unRead();
    }

    public void setUnRead(int unRead) {
        realmSet$unRead(unRead);
    }

    public String getMsgType() {
        return realmGet$msgType();
    }

    public void setMsgType(String msgType) {
        realmSet$msgType(msgType);
    }

    public String getContent() {
        return realmGet$content();
    }

    public void setContent(String content) {
        realmSet$content(content);
    }

    public String getLocalVoice() {
        return realmGet$localVoice();
    }

    public void setLocalVoice(String localVoice) {
        realmSet$localVoice(localVoice);
    }

    public String getLocalImg() {
        return realmGet$localImg();
    }

    public void setLocalImg(String localImg) {
        realmSet$localImg(localImg);
    }

    /**
     * May return null when no time was set; unboxing that into a long throws NullPointerException.
     */
    public Long getMsgTime() {
        return realmGet$msgTime();
    }

    public void setMsgTime(Long msgTime) {
        realmSet$msgTime(msgTime);
    }

    /**
     * Returns an ImChatType.MSG_FROM_SELF or MSG_FORM_OTHER code, as noted on the field.
     */
    public int getMsgFrom() {
        return realmGet$msgFrom();
    }

    public void setMsgFrom(int msgFrom) {
        realmSet$msgFrom(msgFrom);
    }

    public int getSendState() {
        return realmGet$sendState();
    }

    public void setSendState(int sendState) {
        realmSet$sendState(sendState);
    }

    public int getIsShowTime() {
        return realmGet$isShowTime();
    }

    public void setIsShowTime(int isShowTime) {
        realmSet$isShowTime(isShowTime);
    }

    public String getExt1() {
        return realmGet$ext1();
    }

    public void setExt1(String ext1) {
        realmSet$ext1(ext1);
    }

    public String getUserLevel() {
        return realmGet$userLevel();
    }

    public void setUserLevel(String userLevel) {
        realmSet$userLevel(userLevel);
    }

    /**
     * On an unmanaged instance, such as one built with new before it is saved, this returns the
     * plain field.
     */
    @Override
    public String realmGet$unique() {
        return unique;
    }

    /**
     * Writes only this object's field; for a managed object, Realm's proxy override writes to the
     * database instead.
     */
    @Override
    public void realmSet$unique(String value) {
        this.unique = value;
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
    public String realmGet$peerId() {
        return peerId;
    }

    @Override
    public void realmSet$peerId(String value) {
        this.peerId = value;
    }

    @Override
    public int realmGet$unRead() {
        return unRead;
    }

    @Override
    public void realmSet$unRead(int value) {
        this.unRead = value;
    }

    @Override
    public String realmGet$msgType() {
        return msgType;
    }

    @Override
    public void realmSet$msgType(String value) {
        this.msgType = value;
    }

    @Override
    public String realmGet$content() {
        return content;
    }

    @Override
    public void realmSet$content(String value) {
        this.content = value;
    }

    @Override
    public String realmGet$localVoice() {
        return localVoice;
    }

    @Override
    public void realmSet$localVoice(String value) {
        this.localVoice = value;
    }

    @Override
    public String realmGet$localImg() {
        return localImg;
    }

    @Override
    public void realmSet$localImg(String value) {
        this.localImg = value;
    }

    /**
     * Passes the boxed value through unchanged, so null stays null.
     */
    @Override
    public Long realmGet$msgTime() {
        return msgTime;
    }

    @Override
    public void realmSet$msgTime(Long value) {
        this.msgTime = value;
    }

    @Override
    public int realmGet$msgFrom() {
        return msgFrom;
    }

    @Override
    public void realmSet$msgFrom(int value) {
        this.msgFrom = value;
    }

    @Override
    public int realmGet$sendState() {
        return sendState;
    }

    @Override
    public void realmSet$sendState(int value) {
        this.sendState = value;
    }

    @Override
    public int realmGet$isShowTime() {
        return isShowTime;
    }

    @Override
    public void realmSet$isShowTime(int value) {
        this.isShowTime = value;
    }

    @Override
    public String realmGet$ext1() {
        return ext1;
    }

    @Override
    public void realmSet$ext1(String value) {
        this.ext1 = value;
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
