/*
 * Adds to ActivityFree a list of exchange entries. Each entry names a goods id and a SKU id with a
 * price.
 */
package com.melnoro.leyaogo.model.response.shoppingcart;

import java.io.Serializable;
import java.util.List;

/**
 * Full-price exchange: above fullPrice the listed goods can be bought at their price.
 */
public class ActivityFullExchange extends ActivityFree {
    private List<ExchangeListBean> exchangeList;

    /**
     * Returns the stored list itself, which is null until the field has been filled.
     */
    public List<ExchangeListBean> getExchangeList() {
        return exchangeList;
    }

    /**
     * Serializable on its own, so the entries can travel inside a serialized list.
     */
    public static class ExchangeListBean implements Serializable {
        private long goodsId;
        private long goodsSkuId;
        private double price;

        public long getGoodsId() {
            return goodsId;
        }

        public long getGoodsSkuId() {
            return goodsSkuId;
        }

        public double getPrice() {
            return price;
        }
    }
}
