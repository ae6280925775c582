/*
 * A read-only code and message pair from a reply envelope; with no setters or constructor, both
 * fields stay null unless something writes them directly.
 */
package com.bratelio.leyaoxiu2.live.protocol.base;

/**
 * The {code,msg} part of a reply envelope.
 */
public class ResponseResult {

    private String code;

    private String msg;

    @Override
    public String toString() {
        return "ResponseResult{code=" + code + ", msg=" + msg + "}";
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
