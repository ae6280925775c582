/*
 * Describes one gift: giftId, name, price, giftUrl and the roomId it is tied to. It is the element
 * type of QueryRoomGiftsResp's list. It implements Serializable without declaring
 * serialVersionUID, so the JVM derives one from the class shape, and adding or removing a field
 * changes it.
 */
package com.bratelio.leyaoxiu2.live.protocol.gift;

import java.io.Serializable;

/**
 * 礼物信息
 */
public class GiftInfo implements Serializable {

    private String giftId;

    private String name;

    /**
     * Boxed; null when no price was supplied.
     */
    private Integer price;

    private String giftUrl;

    private String roomId;

    @Override
    public String toString() {
        return "GiftInfo{giftId=" + giftId + ", name=" + name + ", price=" + price + ", giftUrl=" + giftUrl + ", roomId=" + roomId + "}";
    }

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
