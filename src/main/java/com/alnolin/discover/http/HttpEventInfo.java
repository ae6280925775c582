/*
 * Plain holder for one request's result: an id string, the response class to build, the result
 * code and message, and the raw body text. It only stores and returns what it is given, and it
 * neither checks nor defaults any field.
 */
package com.alnolin.discover.http;

import com.alnolin.discover.http.protocol.VBaseHttpResp;

/**
 * One request's outcome on its way from HttpUtil.postReq to postEvent.
 */
public class HttpEventInfo {

    private String uuid;
    /**
     * The bound admits VBaseHttpResp or any subclass of it.
     */
    private Class<? extends VBaseHttpResp> obj;
    private String resultCode;
    private String resultMsg;
    private String body;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public Class<? extends VBaseHttpResp> getObj() {
        return obj;
    }

    public void setObj(Class<? extends VBaseHttpResp> obj) {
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
