/*
 * Coupon-centre entry made of numeric limits, counts and amounts. Every field has a getter, but
 * only getNumber and receiveNum have setters, so these two counts are the only values that callers
 * can change after an instance is populated.
 */
package com.melnoro.leyaogo.model.response.me;

/**
 * A coupon of the coupon centre (coupons/getCouponsList).
 */
public class TakeCoupon {
    private long couponsId;
    private int couponsType;
    /**
     * Amounts are doubles, while the limits and counts below are ints.
     */
    private double couponsVal;
    private double couponsLimitPrice;
    private int couponsLimit;
    private int dayLimit;
    private int dayNumber;
    /**
     * endDay is a long and is not interpreted anywhere in this class.
     */
    private long endDay;
    private int couponsNumber;
    private int getLimit;
    private int getNumber;
    private int receiveNum;

    public long getCouponsId() {
        return couponsId;
    }

    public int getCouponsType() {
        return couponsType;
    }

    public double getCouponsVal() {
        return couponsVal;
    }

    public double getCouponsLimitPrice() {
        return couponsLimitPrice;
    }

    public int getCouponsLimit() {
        return couponsLimit;
    }

    public int getDayLimit() {
        return dayLimit;
    }

    public int getDayNumber() {
        return dayNumber;
    }

    public long getEndDay() {
        return endDay;
    }

    public int getCouponsNumber() {
        return couponsNumber;
    }

    public int getGetLimit() {
        return getLimit;
    }

    public int getGetNumber() {
        return getNumber;
    }

    /**
     * These setters only change this object's local count, and nothing here recomputes the related
     * limits.
     */
    public void setGetNumber(int getNumber) {
        this.getNumber = getNumber;
    }

    public int getReceiveNum() {
        return receiveNum;
    }

    public void setReceiveNum(int receiveNum) {
        this.receiveNum = receiveNum;
    }
}
