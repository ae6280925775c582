/*
 * Profile model. userId, realName, userMobile and userEmail are read-only, while alias, nickname,
 * picture, birthday and sex can be changed through setters.
 */
package com.melnoro.leyaogo.model.response.me;

import java.io.Serializable;

/**
 * User profile from userRest/getBaseUserById. Saved in the data keeper, so it is Serializable.
 */
public class UserDetailsInfo implements Serializable {
    /**
     * No serialVersionUID is declared, so Java derives one from the class structure. Adding,
     * removing or retyping fields can make copies saved earlier fail to deserialize.
     */
    private long userId;
    private String userAlias;
    private String nickName;
    private String realName;
    private String userMobile;
    private String userEmail;
    private String userPic;
    /**
     * Birthday is kept as a plain string, and this class neither parses nor checks its format.
     */
    private String birthday;
    private int sex; //0 男, 1 女, 2 未知

    public long getUserId() {
        return userId;
    }

    public String getUserAlias() {
        return userAlias;
    }

    public void setUserAlias(String userAlias) {
        this.userAlias = userAlias;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getRealName() {
        return realName;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public String getUserPic() {
        return userPic;
    }

    public void setUserPic(String userPic) {
        this.userPic = userPic;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getSex() {
        return sex;
    }

    /**
     * Any int is accepted here, and nothing checks it against the three codes listed beside the
     * field.
     */
    public void setSex(int sex) {
        this.sex = sex;
    }
}
