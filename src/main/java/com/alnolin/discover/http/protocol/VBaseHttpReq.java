/*
 * Base body for the requests HttpUtil.postReq serializes to JSON. The constructor snapshots the
 * token and user ids from DiscoverUserManager, so a request built before a re-login still carries
 * the old token; build each request right before sending it.
 */
package com.alnolin.discover.http.protocol;

import com.alnolin.discover.app.DiscoverUserManager;

public class VBaseHttpReq {

    private String token;

    private String osType;

    private String uCenterId;

    private String operatorId;

    /**
     * Part of the JSON body and separate from the uuid passed to postReq, which only tags the
     * response; VideoLogic never sets this one.
     */
    private String uuid;

    /**
     * osType is always "android"; subclasses get all four fields filled through the implicit
     * super() call.
     */
    public VBaseHttpReq(){
        this.token = DiscoverUserManager.getInstance().getToken();
        this.osType = "android";
        this.uCenterId = DiscoverUserManager.getInstance().getuCenterId();
        this.operatorId =  DiscoverUserManager.getInstance().getOperatorId();
    }

    @Override
    public String toString() {
        return "VBaseHttpReq{" +
                "token='" + token + '\'' +
                ", osType='" + osType + '\'' +
                ", uCenterId='" + uCenterId + '\'' +
                ", operatorId='" + operatorId + '\'' +
                ", uuid='" + uuid + '\'' +
                '}';
    }

    public String getuCenterId() {
        return uCenterId;
    }

    public void setuCenterId(String uCenterId) {
        this.uCenterId = uCenterId;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }


    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getOsType() {
        return osType;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }


}
