/*
 * Response carrying a goods id and an int isOnline flag beside the base result fields.
 */
package com.bratelio.leyaoxiu2.live.protocol.goods;

import com.bratelio.leyaoxiu2.live.protocol.base.BaseHttpResp;

public class GoodsGoundingResp extends BaseHttpResp {
    String goodsId;
    /**
     * Primitive int, so it reads 0 rather than null when the JSON omits it.
     */
    int isOnline;

    @Override
    public String toString() {
        return "GoodsGoundingResp{" +
                "goodsId='" + goodsId + '\'' +
                ", isOnline=" + isOnline +
                '}';
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public int getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(int isOnline) {
        this.isOnline = isOnline;
    }
}
