/*
 * Holds one shop's details and the ShopActivityInfo entries attached to it, as a plain mutable
 * bean whose getters and setters only read and assign fields, with no checks or derived values.
 */
package com.melnoro.leyaogo.model.response.shoppingcart;

import java.util.List;

public class ShopActivityList {

    private long shopId;
    private long supplierId;
    /**
     * Kept as an int rather than a boolean, so whatever value the setter receives is stored
     * unchanged; nothing here gives particular values a meaning.
     */
    private int isMyself;
    private String shopName;
    private String shopKeywords;
    private String description;
    private int isCod;
    private double shopFreePrice;
    /**
     * Null until setActivityList is called, so a new instance returns null, not an empty list; the
     * setter keeps the caller's list itself, so later changes to that list show through
     * getActivityList.
     */
    private List<ShopActivityInfo> activityList;

    public long getShopId() {
        return shopId;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public long getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(long supplierId) {
        this.supplierId = supplierId;
    }

    public int getIsMyself() {
        return isMyself;
    }

    public void setIsMyself(int isMyself) {
        this.isMyself = isMyself;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopKeywords() {
        return shopKeywords;
    }

    public void setShopKeywords(String shopKeywords) {
        this.shopKeywords = shopKeywords;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getIsCod() {
        return isCod;
    }

    public void setIsCod(int isCod) {
        this.isCod = isCod;
    }

    public double getShopFreePrice() {
        return shopFreePrice;
    }

    public void setShopFreePrice(double shopFreePrice) {
        this.shopFreePrice = shopFreePrice;
    }

    public List<ShopActivityInfo> getActivityList() {
        return activityList;
    }

    public void setActivityList(List<ShopActivityInfo> activityList) {
        this.activityList = activityList;
    }


}
