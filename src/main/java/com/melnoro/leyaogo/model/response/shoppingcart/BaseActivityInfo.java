/*
 * Serializable holder for one list of goods. Each good carries goods and SKU ids, a per-good buy
 * limit, a price type and a price.
 */
package com.melnoro.leyaogo.model.response.shoppingcart;

import java.io.Serializable;
import java.util.List;

/**
 * Goods that join a cart activity, parsed from the activity JSON.
 */
public class BaseActivityInfo implements Serializable {
    private List<Good> goodsList;

    /**
     * Null until the field is filled. The list is returned directly, not copied.
     */
    public List<Good> getGoodsList() {
        return goodsList;
    }

    public static class Good implements Serializable {
        private long goodsId;
        private long goodsSkuId;
        private int limitBuyNumber;
        private int priceType; //0 固定价, 其他 折扣
        /**
         * This value is read according to priceType, and this class computes no final price.
         */
        private double price;

        public long getGoodsId() {
            return goodsId;
        }

        public long getGoodsSkuId() {
            return goodsSkuId;
        }

        public int getLimitBuyNumber() {
            return limitBuyNumber;
        }

        public int getPriceType() {
            return priceType;
        }

        public double getPrice() {
            return price;
        }
    }
}
