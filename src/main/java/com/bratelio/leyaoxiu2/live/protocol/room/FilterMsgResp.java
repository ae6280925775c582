/*
 * Pairs a content check result and msg with the RoomMsgNotify that was checked. It extends no base
 * response class and overrides no toString, so printing it gives only Object's class-name-and-hash
 * form.
 */
package com.bratelio.leyaoxiu2.live.protocol.room;

import com.bratelio.leyaoxiu2.live.protocol.tcp.RoomMsgNotify;

/**
 * 消息内容检查结果，带着被检查的消息
 */
public class FilterMsgResp {

    private String result;

    private String msg;

    private RoomMsgNotify notify;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public RoomMsgNotify getNotify() {
        return notify;
    }

    public void setNotify(RoomMsgNotify notify) {
        this.notify = notify;
    }
}
