/*
 * Declares a getter and setter pair, named realmGet$ and realmSet$, for each persisted field of a
 * chat message record. Realm routes field access through these methods. msgTime is a boxed Long,
 * so it can be null, unlike the int fields.
 */
package io.realm;

public interface ImMessageRealmProxyInterface {
    public String realmGet$userId();
    public String realmGet$userLevel();
    public String realmGet$peerId();
    public int realmGet$msgFrom();
    public String realmGet$msgType();
    public String realmGet$content();
    public String realmGet$ext1();
    public String realmGet$localImg();
    public String realmGet$localVoice();
    public int realmGet$unRead();
    public Long realmGet$msgTime();
    public String realmGet$unique();
    public int realmGet$isShowTime();
    public int realmGet$sendState();
    public void realmSet$userId(String value);
    public void realmSet$userLevel(String value);
    public void realmSet$peerId(String value);
    public void realmSet$msgFrom(int value);
    public void realmSet$msgType(String value);
    public void realmSet$content(String value);
    public void realmSet$ext1(String value);
    public void realmSet$localImg(String value);
    public void realmSet$localVoice(String value);
    public void realmSet$unRead(int value);
    public void realmSet$msgTime(Long value);
    public void realmSet$unique(String value);
    public void realmSet$isShowTime(int value);
    public void realmSet$sendState(int value);
}
