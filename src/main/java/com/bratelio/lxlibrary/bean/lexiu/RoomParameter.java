/*
 * Request fields token, uCenterId, operatorId and queryUserId, each set only through its own
 * setter and null until then.
 */
package com.bratelio.lxlibrary.bean.lexiu;

public class RoomParameter {

    private String token;
    /**
     * The setter keeps the lower-case u, so it is setuCenterId.
     */
    private String uCenterId;
    private String operatorId;
    private String queryUserId;

    public void setToken(String token) {
        this.token = token;
    }

    public void setuCenterId(String uCenterId) {
        this.uCenterId = uCenterId;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public void setQueryUserId(String queryUserId) {
        this.queryUserId = queryUserId;
    }
}
