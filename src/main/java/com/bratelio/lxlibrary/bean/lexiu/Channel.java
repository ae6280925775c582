/*
 * Describes one channel by id, name, URL and a number string; after the object exists, only the
 * name can change, through setChannelName.
 */
package com.bratelio.lxlibrary.bean.lexiu;

public class Channel {

    private String channelId;
    private String channelName;
    private String channelUrl;
    private String number;

    public String getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getChannelUrl() {
        return channelUrl;
    }

    public String getNumber() {
        return number;
    }
}
