/*
 * Bean pairing an event id with an integer upload type; metadataInfo.DataBean keeps a list of
 * these as its event list.
 */
package com.sdk.xdao.sdk.entity;

/**
 * 后台配置的事件及其发送方式
 */
public class ResponseInfo {
    private String event_id;
    private int uploadType;

    public String getEvent_id() {
        return event_id;
    }

    public void setEvent_id(String event_id) {
        this.event_id = event_id;
    }

    public int getUploadType() {
        return uploadType;
    }

    public void setUploadType(int uploadType) {
        this.uploadType = uploadType;
    }
}
