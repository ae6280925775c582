/*
 * Request type that adds the mobile number to send a validation code to, on top of BaseHttpReq.
 */
package com.bratelio.leyaoxiu2.live.protocol.user;

import com.bratelio.leyaoxiu2.live.protocol.base.BaseHttpReq;

/**
 * 获取验证码
 */
public class GetValidCodeReq extends BaseHttpReq {

    /**
     * Held as a string, so leading zeros or a plus sign survive as typed.
     */
    private String userMobile;

    @Override
    public String toString() {
        return "GetValidCodeReq{userMobile=" + userMobile + "}";
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }
}
