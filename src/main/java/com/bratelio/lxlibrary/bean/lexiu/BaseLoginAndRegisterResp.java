/*
 * Read-only result holding a list of UserData records together with a user id and an access token
 * string, all exposed through getters only.
 */
package com.bratelio.lxlibrary.bean.lexiu;

import com.bratelio.lxlibrary.bean.base.UserData;

import java.util.List;

public class BaseLoginAndRegisterResp {

    private List<UserData> data;
    private String userId;
    private String accessToken;

    public List<UserData> getData() {
        return data;
    }

    public String getUserId() {
        return userId;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
