/*
 * Result bean for a data submission: an integer code and a message, exposed through plain getters
 * and setters.
 */
package com.sdk.xdao.sdk.entity;

/**
 * 数据提交返回结果
 */
public class ResponseCode {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
