/*
 * Collects what is needed to open a live room: the owner's userId, title, topic, background and
 * background type, the user's location, and a room type coded "1" normal or "2" VR. Every value is
 * a String stored as given, with no defaults or checks. toString prints all seven fields, so the
 * location and background text appear in any log of the request.
 */
package com.bratelio.leyaoxiu2.live.protocol.room;

import com.bratelio.leyaoxiu2.live.protocol.base.BaseHttpReq;

/**
 * 创建直播间
 */
public class CreateRoomReq extends BaseHttpReq {

    private String userId;

    private String roomTitle;

    private String roomTopic;

    private String roomBackground;

    private String userLocation;

    /** 1 普通，2 VR */
    private String type;

    /**
     * Paired with roomBackground; its codes are not defined in this class.
     */
    private String roomBackgroundType;

    @Override
    public String toString() {
        return "CreateRoomReq{userId=" + userId + ", roomTitle=" + roomTitle + ", roomTopic=" + roomTopic + ", roomBackground=" + roomBackground + ", userLocation=" + userLocation + ", type=" + type + ", roomBackgroundType=" + roomBackgroundType + "}";
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRoomTitle() {
        return roomTitle;
    }

    public void setRoomTitle(String roomTitle) {
        this.roomTitle = roomTitle;
    }

    public String getRoomTopic() {
        return roomTopic;
    }

    public void setRoomTopic(String roomTopic) {
        this.roomTopic = roomTopic;
    }

    public String getRoomBackground() {
        return roomBackground;
    }

    public void setRoomBackground(String roomBackground) {
        this.roomBackground = roomBackground;
    }

    public String getUserLocation() {
        return userLocation;
    }

    public void setUserLocation(String userLocation) {
        this.userLocation = userLocation;
    }

    /**
     * Held as a String, so the codes travel as text ("1", "2"), not as numbers, and an unset type
     * is null.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRoomBackgroundType() {
        return roomBackgroundType;
    }

    public void setRoomBackgroundType(String roomBackgroundType) {
        this.roomBackgroundType = roomBackgroundType;
    }
}
