/*
 * The {type, data} envelope of a push message, with a toString for logging.
 */
package com.bratelio.leyaoxiu2.live.entity;

/**
 * MQTT 消息体 {type,data}
 */
public class PushDataModel {

    private String type;

    /**
     * Declared as Object, so the runtime type of data depends on whatever code fills it.
     */
    private Object data;

    @Override
    public String toString() {
        return "PushDataModel{type=" + type + ", data=" + data + "}";
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
