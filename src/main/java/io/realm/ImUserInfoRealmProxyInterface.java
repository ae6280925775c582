/*
 * Declares realmGet$ and realmSet$ accessor pairs for the four string fields of a chat user
 * record.
 */
package io.realm;

public interface ImUserInfoRealmProxyInterface {
    public String realmGet$userId();
    public String realmGet$nickName();
    public String realmGet$iconUrl();
    public String realmGet$userLevel();
    public void realmSet$userId(String value);
    public void realmSet$nickName(String value);
    public void realmSet$iconUrl(String value);
    public void realmSet$userLevel(String value);
}
