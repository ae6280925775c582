/*
 * Sends a piece of text (comment) and a type string for a content check. Neither value is
 * validated here, and the meaning of type is not defined in this class.
 */
package com.bratelio.leyaoxiu2.live.protocol.room;

import com.bratelio.leyaoxiu2.live.protocol.base.BaseHttpReq;

/**
 * 消息内容检查
 */
public class FilterMsgReq extends BaseHttpReq {

    private String comment;

    private String type;

    @Override
    public String toString() {
        return "FilterMsgReq{comment=" + comment + ", type=" + type + "}";
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
