/*
 * Serializable topic record with channel id, topic id, name and number; only the name can change
 * after creation. All fields are Strings, so Java serialization needs no further Serializable
 * types.
 */
package com.bratelio.lxlibrary.bean.lexiu;

import java.io.Serializable;

public class Topic implements Serializable {

    private String channelId;
    private String topicId;
    private String topicName;
    private String number;

    public String getChannelId() {
        return channelId;
    }

    public String getTopicId() {
        return topicId;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public String getNumber() {
        return number;
    }
}
