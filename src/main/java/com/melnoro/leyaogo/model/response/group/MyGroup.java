/*
 * Holds one group-buy the user is in: group and order ids, goods text and picture, type name,
 * quantity, status and member price. Setters exist only for the group id and the display text and
 * picture, so these can be changed before the object is handed on, while the order id, quantity,
 * status and price keep their loaded values.
 */
package com.melnoro.leyaogo.model.response.group;

import java.io.Serializable;

/**
 * A group the user opened or joined. Passed to the share dialog, so it is Serializable.
 */
public class MyGroup implements Serializable {
    private long grouponId;
    private long orderId;
    private String activityName;
    private String goodsDesc;
    private String goodsPic;
    private String typeName;
    private int buyNumber;
    /**
     * Other values match none of the listed states.
     */
    private int statusCode; //0 待成团, 1 已成团, 2 拼团失败
    private double memberPrice;

    public long getGrouponId() {
        return grouponId;
    }

    public void setGrouponId(long grouponId) {
        this.grouponId = grouponId;
    }

    public long getOrderId() {
        return orderId;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public String getGoodsPic() {
        return goodsPic;
    }

    public void setGoodsPic(String goodsPic) {
        this.goodsPic = goodsPic;
    }

    public String getTypeName() {
        return typeName;
    }

    public int getBuyNumber() {
        return buyNumber;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public double getMemberPrice() {
        return memberPrice;
    }
}
