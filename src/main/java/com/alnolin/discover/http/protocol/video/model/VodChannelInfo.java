/*
 * Read-only channel record with an Integer id, a name and an icon URL; the class never assigns
 * them, so each getter returns null until other code fills the object.
 */
package com.alnolin.discover.http.protocol.video.model;

/**
 * 视频频道
 */
public class VodChannelInfo {

    private Integer channelId;                                  // 频道id
    private String channelName;                                 // 频道名称
    private String imageUrl;                                    // 频道图标

    public Integer getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
