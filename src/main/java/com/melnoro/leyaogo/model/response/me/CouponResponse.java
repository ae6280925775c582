/*
 * Holds one coupon record as plain fields, each with a getter and a setter, and implements
 * Serializable so a whole instance can go through Java serialization or anywhere a Serializable is
 * expected. No method computes or checks anything, so every value reads back exactly as it was
 * last set.
 */
package com.melnoro.leyaogo.model.response.me;

import java.io.Serializable;

/**
 * Function: 优惠券
 */

public class CouponResponse implements Serializable {

    /**
     * beginDay and endDay are longs, like the fields ending in Dtm. Nothing here converts or
     * compares them, so they keep whatever unit the producer used.
     */
    private long beginDay;
    /**
     * String fields start as null and stay null if never set. Numeric fields start at 0, so an id
     * that was never filled cannot be told apart from a real id of 0.
     */
    private String couponsCode;
    private long couponsId;
    private long couponsItemId;
    /**
     * couponsLimit and couponsLimitPrice are stored apart from couponsVal. No method here compares
     * an order price with the limit, so any such rule lives in the callers.
     */
    private int couponsLimit;
    /**
     * Amounts are doubles, so arithmetic on them is binary floating point. For example, 0.1 plus
     * 0.2 gives 0.30000000000000004, so round before you display or compare totals.
     */
    private double couponsLimitPrice;
    private String couponsName;
    private int couponsType;
    private long couponsUseDtm;
    private double couponsVal;
    private long createdDtm;
    private int dayLimit;
    private int dayNumber;
    private long endDay;
    private String orderCode;
    private long orderId;
    private long shopId;
    /**
     * statusCode and couponsType are raw ints with no constants or range checks here. The setters
     * accept any value, including negatives.
     */
    private int statusCode;
    private long userGetDtm;
    private long userId;

    public long getBeginDay() {
        return beginDay;
    }

    public void setBeginDay(long beginDay) {
        this.beginDay = beginDay;
    }

    public String getCouponsCode() {
        return couponsCode;
    }

    public void setCouponsCode(String couponsCode) {
        this.couponsCode = couponsCode;
    }

    public long getCouponsId() {
        return couponsId;
    }

    public void setCouponsId(long couponsId) {
        this.couponsId = couponsId;
    }

    public long getCouponsItemId() {
        return couponsItemId;
    }

    public void setCouponsItemId(long couponsItemId) {
        this.couponsItemId = couponsItemId;
    }

    public int getCouponsLimit() {
        return couponsLimit;
    }

    public void setCouponsLimit(int couponsLimit) {
        this.couponsLimit = couponsLimit;
    }

    public double getCouponsLimitPrice() {
        return couponsLimitPrice;
    }

    public void setCouponsLimitPrice(double couponsLimitPrice) {
        this.couponsLimitPrice = couponsLimitPrice;
    }

    public String getCouponsName() {
        return couponsName;
    }

    public void setCouponsName(String couponsName) {
        this.couponsName = couponsName;
    }

    public int getCouponsType() {
        return couponsType;
    }

    public void setCouponsType(int couponsType) {
        this.couponsType = couponsType;
    }

    public long getCouponsUseDtm() {
        return couponsUseDtm;
    }

    public void setCouponsUseDtm(long couponsUseDtm) {
        this.couponsUseDtm = couponsUseDtm;
    }

    public double getCouponsVal() {
        return couponsVal;
    }

    public void setCouponsVal(double couponsVal) {
        this.couponsVal = couponsVal;
    }

    public long getCreatedDtm() {
        return createdDtm;
    }

    public void setCreatedDtm(long createdDtm) {
        this.createdDtm = createdDtm;
    }

    public int getDayLimit() {
        return dayLimit;
    }

    public void setDayLimit(int dayLimit) {
        this.dayLimit = dayLimit;
    }

    public int getDayNumber() {
        return dayNumber;
    }

    public void setDayNumber(int dayNumber) {
        this.dayNumber = dayNumber;
    }

    public long getEndDay() {
        return endDay;
    }

    public void setEndDay(long endDay) {
        this.endDay = endDay;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public long getShopId() {
        return shopId;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public long getUserGetDtm() {
        return userGetDtm;
    }

    public void setUserGetDtm(long userGetDtm) {
        this.userGetDtm = userGetDtm;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
