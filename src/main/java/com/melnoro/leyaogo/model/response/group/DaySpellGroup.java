/*
 * Read-only summary of one group-buy goods item: activity, goods and sku ids, name, text and
 * picture, and three prices for the leader, the sale and the sku.
 */
package com.melnoro.leyaogo.model.response.group;

public class DaySpellGroup {
    private long activityId;
    private long goodsId;
    private long goodSkuId;
    private String activityName;
    private String goodsDesc;
    private String goodsPic;
    /**
     * The three prices are separate fields and nothing here relates them, so a saving must be
     * worked out by the caller, e.g. skuPrice 20 and leaderPrice 15 give 5.
     */
    private double leaderPrice;
    private double salePrice;
    private double skuPrice;

    public long getActivityId() {
        return activityId;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public long getGoodSkuId() {
        return goodSkuId;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public String getGoodsPic() {
        return goodsPic;
    }

    public double getLeaderPrice() {
        return leaderPrice;
    }

    public double getSalePrice() {
        return salePrice;
    }

    public double getSkuPrice() {
        return skuPrice;
    }
}
