/*
 * Asks to put one goods item in a room online or offline on behalf of userId. The switch is a
 * primitive int, so a request built without calling setIsOnline sends 0, which the field's comment
 * defines as taking the item off.
 */
package com.bratelio.leyaoxiu2.live.protocol.goods;

import com.bratelio.leyaoxiu2.live.protocol.base.BaseHttpReq;

/**
 * 商品上下架
 */
public class GoodsGoundingReq extends BaseHttpReq {

    private String userId;

    private String roomId;

    private String goodsId;

    /** 1 上架，0 下架 */
    private int isOnline;

    @Override
    public String toString() {
        return "GoodsGoundingReq{userId=" + userId + ", roomId=" + roomId + ", goodsId=" + goodsId + ", isOnline=" + isOnline + "}";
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

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    /**
     * Any int is accepted; only 1 and 0 have a meaning defined here.
     */
    public int getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(int isOnline) {
        this.isOnline = isOnline;
    }
}
