/*
 * Carries mac, ip, appVersion and clientType strings, each filled by its own setter and null until
 * then.
 */
package com.bratelio.lxlibrary.bean.lexiu;

public class TouristLoginReq {

    private String mac;
    private String ip;
    private String appVersion;
    private String clientType;

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }
}
