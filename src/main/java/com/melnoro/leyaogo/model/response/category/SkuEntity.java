/*
 * Describes one sku of a goods item: its name, the spec value ids and texts that pick it, price
 * and mPrice, stock and the activity fields, all read-only. itemIds links a sku to the item ids in
 * SkuMapEntity value lists, so matching a choice needs the ids joined in the same order the data
 * uses.
 */
package com.melnoro.leyaogo.model.response.category;

import java.io.Serializable;

/**
 * One sku of a goods item.
 */
public class SkuEntity implements Serializable {
    private int goodsSkuId;
    private String goodsSkuName;
    private String itemIds; //规格值 id, 以 "-" 连接
    private String itemVals;
    private String comments;
    private double price;
    private double mPrice;
    private int stockNumber;
    private int activityId;
    private int activityType;
    private int grouponActivityId;
    private String activityName;
    private String activitySign;

    public int getGoodsSkuId() {
        return goodsSkuId;
    }

    public String getGoodsSkuName() {
        return goodsSkuName;
    }

    public String getItemIds() {
        return itemIds;
    }

    public String getItemVals() {
        return itemVals;
    }

    public String getComments() {
        return comments;
    }

    public double getPrice() {
        return price;
    }

    /**
     * Because the getter is named getMPrice, bean tools that derive property names see the
     * property as MPrice, not mPrice.
     */
    public double getMPrice() {
        return mPrice;
    }

    public int getStockNumber() {
        return stockNumber;
    }

    public int getActivityId() {
        return activityId;
    }

    public int getActivityType() {
        return activityType;
    }

    public int getGrouponActivityId() {
        return grouponActivityId;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getActivitySign() {
        return activitySign;
    }
}
