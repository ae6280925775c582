/*
 * Declares realmGet$ and realmSet$ accessor pairs for each field of a system message summary.
 * Realm routes field access through them. msgTime here is a primitive long, so unlike the chat
 * message record it cannot be null.
 */
package io.realm;

public interface SystemMessageRealmProxyInterface {
    public String realmGet$msgUnique();
    public String realmGet$systemMsgType();
    public String realmGet$peerId();
    public String realmGet$nickName();
    public String realmGet$iconUrl();
    public String realmGet$lastMsg();
    public String realmGet$lastMsgType();
    public int realmGet$unReadCount();
    public long realmGet$msgTime();
    public String realmGet$userId();
    public String realmGet$userLevel();
    public void realmSet$msgUnique(String value);
    public void realmSet$systemMsgType(String value);
    public void realmSet$peerId(String value);
    public void realmSet$nickName(String value);
    public void realmSet$iconUrl(String value);
    public void realmSet$lastMsg(String value);
    public void realmSet$lastMsgType(String value);
    public void realmSet$unReadCount(int value);
    public void realmSet$msgTime(long value);
    public void realmSet$userId(String value);
    public void realmSet$userLevel(String value);
}
