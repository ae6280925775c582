package com.bratelio.leyaoxiu2.live.protocol.base;

import com.bratelio.leyaoxiu2.live.UserManager;

/**
 * Common fields of every request body, copied from the logged-in user when the request is built.
 */
public class BaseHttpReq {

    private String token;

    private String osType;

    private String uCenterId;

    private String operatorId;

    private String uuid;

    public BaseHttpReq() {
        this.token = UserManager.getInstance().getToken();
        this.osType = "android";
        this.uCenterId = UserManager.getInstance().getUCenterId();
        this.operatorId = UserManager.getInstance().getOperatorId();
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
