/*
 * Describes one gift purchase: the sender (userId), the room, the receiverId, the gift and how
 * many, plus a transactionId. All fields are plain strings or a boxed count with no validation.
 * toString prints every field, transactionId included, for logging.
 */
package com.bratelio.leyaoxiu2.live.protocol.gift;

import com.bratelio.leyaoxiu2.live.protocol.base.BaseHttpReq;

/**
 * 赠送礼物
 */
public class BuyGiftReq extends BaseHttpReq {

    private String userId;

    private String roomId;

    private String receiverId;

    /**
     * Nothing in this class generates or checks it; it stays null unless the caller sets it.
     */
    private String transactionId;

    private String giftId;

    /**
     * Boxed, so a missing count is null, not 0, and no lower bound is enforced here.
     */
    private Integer giftCount;

    @Override
    public String toString() {
        return "BuyGiftReq{userId=" + userId + ", roomId=" + roomId + ", receiverId=" + receiverId + ", transactionId=" + transactionId + ", giftId=" + giftId + ", giftCount=" + giftCount + "}";
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getReceiverId() {
        return receiverId;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public Integer getGiftCount() {
        return giftCount;
    }

    public void setGiftCount(Integer giftCount) {
        this.giftCount = giftCount;
    }
}
