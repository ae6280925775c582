/*
 * Login data kept as four strings. Only the token can be read back through this class; the id,
 * name and icon have setters and no getters.
 */
package com.alnolin.discover.http.protocol;

/**
 * 发现页的登录用户（由乐秀登录同步过来），以 JSON 存在 DiscoverUserManager 里
 */
public class DiscoverUser {

    private String token;
    private String userId;
    private String userName;
    private String userIcon;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }
}
