/*
 * Request type for anchor identity verification. On top of BaseHttpReq it carries the user id,
 * real name, ID number, ID picture reference, mobile number and a mobile code. All six are plain
 * strings with no validation here, so format checks must happen before sending or on the receiving
 * side.
 */
package com.bratelio.leyaoxiu2.live.protocol.user;

import com.bratelio.leyaoxiu2.live.protocol.base.BaseHttpReq;

/**
 * 主播实名认证
 */
public class UserLiveAuthReq extends BaseHttpReq {

    private String userId;

    private String realName;

    /**
     * A string, so an ID number ending in a letter or with leading zeros keeps its exact form.
     */
    private String idCard;

    private String idCardPic;

    private String mobileCode;

    private String mobileNo;

    @Override
    public String toString() {
        // Prints every field in full, including the real name, ID number and mobile number, so any
        // log of this object holds those values as they are.
        return "UserLiveAuthReq{userId=" + userId + ", realName=" + realName + ", idCard=" + idCard + ", idCardPic=" + idCardPic + ", mobileCode=" + mobileCode + ", mobileNo=" + mobileNo + "}";
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getIdCardPic() {
        return idCardPic;
    }

    public void setIdCardPic(String idCardPic) {
        this.idCardPic = idCardPic;
    }

    public String getMobileCode() {
        return mobileCode;
    }

    public void setMobileCode(String mobileCode) {
        this.mobileCode = mobileCode;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }
}
