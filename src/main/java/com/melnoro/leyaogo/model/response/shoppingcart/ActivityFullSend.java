/*
 * Adds a list of give-goods entries, each a goods id and SKU id pair, to the counts and prices
 * inherited through ActivityNSale, ActivitySubtract and ActivityFree.
 */
package com.melnoro.leyaogo.model.response.shoppingcart;

import java.io.Serializable;
import java.util.List;

public class ActivityFullSend extends ActivityNSale {

    /**
     * Null until setGiveGoods runs; the getter hands back this same list, so changes made to it
     * change this object.
     */
    private List<GiveGoodsBean> giveGoods;

    public List<GiveGoodsBean> getGiveGoods() {
        return giveGoods;
    }

    public void setGiveGoods(List<GiveGoodsBean> giveGoods) {
        this.giveGoods = giveGoods;
    }

    public static class GiveGoodsBean implements Serializable{
        private long goodsId;
        private long goodsSkuId;

        public long getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(long goodsId) {
            this.goodsId = goodsId;
        }

        public long getGoodsSkuId() {
            return goodsSkuId;
        }

        public void setGoodsSkuId(long goodsSkuId) {
            this.goodsSkuId = goodsSkuId;
        }
    }
}
