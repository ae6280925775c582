/*
 * Holds one order line as a flat mutable bean, read and written only through paired getters and
 * setters with no checks and no derived values. Much of its data matches
 * MyOrderResponse.OrderItemBean, and it adds fields that bean lacks, such as deleteFlag,
 * activityPrice, createdUserId, lastDtm, lastUserId and statusCode. Nothing here converts between
 * the two classes, so values copied across must be mapped field by field.
 */
package com.melnoro.leyaogo.model.response.me;

import java.io.Serializable;

/**
 * Like the order classes, it declares no serialVersionUID, so changing the field list changes the
 * computed value and breaks reading of previously serialized instances.
 */
public class OrderItemJson implements Serializable {

    /**
     * With no constructor, unset numeric fields read as 0 and unset Strings read as null, so an
     * explicit 0 cannot be told apart from a missing value.
     */
    private String goodsSkuName;
    private int deleteFlag;
    private long orderItemId;
    private long orderId;
    private long goodsId;
    private long goodsSkuId;
    private double unitPrice;
    /**
     * number, unitPrice and totalPrice are stored independently. For example, setting number to 3
     * leaves totalPrice at whatever it held before.
     */
    private int number;
    private double totalPrice;
    private double activityPrice;
    private double amountPrice;
    private double orderAllotPrice;
    private int isComment;
    private int isBack;
    private double couponsPrice;
    private long createdDtm;
    private long createdUserId;
    private long lastDtm;
    private long lastUserId;
    private int intVal1;
    private int intVal2;
    /**
     * decVal1 and decVal2 are int, so they hold whole numbers only. Storing a double in them needs
     * an explicit cast, which truncates: (int) 2.9 becomes 2.
     */
    private int decVal1;
    private int decVal2;
    private String goodsPic;
    private String goodsName;
    private String goodsFullName;
    private String goodsDesc;
    /**
     * statusCode accepts any int and is not tied to deleteFlag or isBack; each of the three is set
     * on its own.
     */
    private int statusCode;

    public String getGoodsSkuName() {
        return goodsSkuName;
    }

    public void setGoodsSkuName(String goodsSkuName) {
        this.goodsSkuName = goodsSkuName;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public double getCouponsPrice() {
        return couponsPrice;
    }

    public void setCouponsPrice(double couponsPrice) {
        this.couponsPrice = couponsPrice;
    }

    public int getIntVal2() {
        return intVal2;
    }

    public void setIntVal2(int intVal2) {
        this.intVal2 = intVal2;
    }

    public int getIsBack() {
        return isBack;
    }

    public void setIsBack(int isBack) {
        this.isBack = isBack;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public double getAmountPrice() {
        return amountPrice;
    }

    public void setAmountPrice(double amountPrice) {
        this.amountPrice = amountPrice;
    }

    public int getDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(int deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public String getGoodsPic() {
        return goodsPic;
    }

    public void setGoodsPic(String goodsPic) {
        this.goodsPic = goodsPic;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public long getCreatedDtm() {
        return createdDtm;
    }

    public void setCreatedDtm(long createdDtm) {
        this.createdDtm = createdDtm;
    }

    public long getGoodsSkuId() {
        return goodsSkuId;
    }

    public void setGoodsSkuId(long goodsSkuId) {
        this.goodsSkuId = goodsSkuId;
    }

    public long getLastDtm() {
        return lastDtm;
    }

    public void setLastDtm(long lastDtm) {
        this.lastDtm = lastDtm;
    }

    public long getLastUserId() {
        return lastUserId;
    }

    public void setLastUserId(long lastUserId) {
        this.lastUserId = lastUserId;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public long getOrderItemId() {
        return orderItemId;
    }

    public void setOrderItemId(long orderItemId) {
        this.orderItemId = orderItemId;
    }

    public int getDecVal1() {
        return decVal1;
    }

    public void setDecVal1(int decVal1) {
        this.decVal1 = decVal1;
    }

    public int getDecVal2() {
        return decVal2;
    }

    public void setDecVal2(int decVal2) {
        this.decVal2 = decVal2;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public double getOrderAllotPrice() {
        return orderAllotPrice;
    }

    public void setOrderAllotPrice(double orderAllotPrice) {
        this.orderAllotPrice = orderAllotPrice;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getGoodsFullName() {
        return goodsFullName;
    }

    public void setGoodsFullName(String goodsFullName) {
        this.goodsFullName = goodsFullName;
    }

    public int getIsComment() {
        return isComment;
    }

    public void setIsComment(int isComment) {
        this.isComment = isComment;
    }

    public long getCreatedUserId() {
        return createdUserId;
    }

    public void setCreatedUserId(long createdUserId) {
        this.createdUserId = createdUserId;
    }

    public double getActivityPrice() {
        return activityPrice;
    }

    public void setActivityPrice(double activityPrice) {
        this.activityPrice = activityPrice;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    /**
     * intVal1 and intVal2 are plain ints with no range or meaning enforced by this class.
     */
    public int getIntVal1() {
        return intVal1;
    }

    public void setIntVal1(int intVal1) {
        this.intVal1 = intVal1;
    }
}
