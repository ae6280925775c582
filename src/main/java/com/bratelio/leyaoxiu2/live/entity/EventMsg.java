/*
 * Carries one app event as a string type code plus an optional payload object. The static
 * constants are the type codes; they are all distinct strings, with 101 and 102 set apart from the
 * 1 to 13 run. Type and payload stay mutable after construction through the setters.
 */
package com.bratelio.leyaoxiu2.live.entity;

public class EventMsg {
    public static final String MSG_LIVE_LIST_REFRESH = "1";
    public static final String MSG_NETWORK_STATE_MOBLIE = "2";
    public static final String MSG_NETWORK_STATE_NO_NET = "3";
    public static final String MSG_SWITCH_ROOM = "4";
    public static final String MSG_STOP_PUSH_OR_PULL = "5";
    public static final String MSG_ATTENTION_ANCHOR = "6";
    public static final String MSG_NETWORK_STATE_WIFI = "7";
    public static final String MSG_REFRESH_USER_INFO = "8";
    public static final String MSG_TOKEN_ERROR = "9";
    public static final String MSG_MQTT_RECONNECT = "10";
    public static final String MSG_START_ROOM_FLOAT = "11";
    public static final String MSG_SCREEN_CHANGE = "12";
    public static final String MSG_HOME_CLICK = "101";
    public static final String MSG_ROOM_CLIENT_RECONNECT = "13";
    public static final String MSG_SCREEN_OFF = "102";

    /**
     * Sets both the type code and the payload; a caller that has no payload can use the
     * one-argument constructor instead.
     */
    public EventMsg(String type, Object object) {
        this.type = type;
        this.object = object;
    }


    /**
     * 事件类型
     */
    private String type;
    private Object object;

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    /**
     * Leaves the payload null, so a receiver must null-check getObject() for type-only events.
     */
    public EventMsg(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "EventMsg{" +
                "type='" + type + '\'' +
                ", object=" + object +
                '}';
    }
}
