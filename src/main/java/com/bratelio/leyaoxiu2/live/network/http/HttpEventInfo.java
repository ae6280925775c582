package com.bratelio.leyaoxiu2.live.network.http;

import com.bratelio.leyaoxiu2.live.protocol.base.BaseHttpResp;

/**
 * One request's outcome on its way to HttpReq.postEvent: the caller's uuid and response class,
 * plus the envelope's code, message and raw data.
 */
public class HttpEventInfo {

    private String uuid;

    private Class<? extends BaseHttpResp> obj;

    private String resultCode;

    private String resultMsg;

    private String body;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public Class<? extends BaseHttpResp> getObj() {
        return obj;
    }

    public void setObj(Class<? extends BaseHttpResp> obj) {
        this.obj = obj;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
