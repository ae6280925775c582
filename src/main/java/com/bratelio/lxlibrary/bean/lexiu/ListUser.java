/*
 * One user in a list: id, nickname, avatar URL, role and sex as an int, plus a follow flag that
 * setIsFollow can change.
 */
package com.bratelio.lxlibrary.bean.lexiu;

public class ListUser {

    private String userID;
    private String nickname;
    private String headImageUrl;
    private String role;
    private int sex;
    /**
     * Primitive boolean, so an unset follow state reads as false.
     */
    private boolean isFollow;

    public String getUserID() {
        return userID;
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

    public int getSex() {
        return sex;
    }

    public boolean getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(boolean isFollow) {
        this.isFollow = isFollow;
    }
}
