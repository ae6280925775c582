/*
 * Login result read through getters; only tokenId and userPic can be changed after creation.
 * Because it is Serializable, it can be saved with DataKeeper.saveObject. If the class changes,
 * old saved data may no longer read back, and readObject then returns null.
 */
package com.melnoro.leyaogo.model.response;

import java.io.Serializable;

/**
 * Login reply. Kept in the data keeper under "userLoginInfo", so it is Serializable.
 */
public class UserLoginInfo implements Serializable {
    private long userId;
    private String tokenId;
    private String userAlias;
    private String userPic;
    private String userMobile;

    public long getUserId() {
        return userId;
    }

    public String getTokenId() {
        return tokenId;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public String getUserAlias() {
        return userAlias;
    }

    public String getUserPic() {
        return userPic;
    }

    public void setUserPic(String userPic) {
        this.userPic = userPic;
    }

    public String getUserMobile() {
        return userMobile;
    }
}
