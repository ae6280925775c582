/*
 * Read-only entry of a validated order. It identifies the goods and its SKU and carries two price
 * amounts as doubles.
 */
package com.melnoro.leyaogo.model.response.shoppingcart;

public class OrderItem {
    private long goodsId;
    private long goodsSkuId;
    private double amountPrice;
    private double orderAllotPrice;

    public long getGoodsId() {
        return goodsId;
    }

    public long getGoodsSkuId() {
        return goodsSkuId;
    }

    public double getAmountPrice() {
        return amountPrice;
    }

    public double getOrderAllotPrice() {
        return orderAllotPrice;
    }
}
