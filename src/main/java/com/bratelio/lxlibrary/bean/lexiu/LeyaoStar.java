/*
 * Read-only profile summary with user id, nickname, avatar URL, role, a hot marker and a number,
 * all kept as Strings.
 */
package com.bratelio.lxlibrary.bean.lexiu;

public class LeyaoStar {

    private String userId;
    private String nickname;
    private String headImageUrl;
    private String role;
    /**
     * isHot is a String, not a boolean, so any test against it is a text comparison.
     */
    private String isHot;
    private String number;

    public String getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public String getRole() {
        return role;
    }

    public String getIsHot() {
        return isHot;
    }

    public String getNumber() {
        return number;
    }
}
