/*
 * One product shown in a live room: id, name, icon, price, unit, description, commission ratio and
 * on-shelf state. It is Serializable, so it can be passed between screens, and it has a getter and
 * setter for each field and a toString of all eight fields.
 */
package com.bratelio.leyaoxiu2.live.protocol.company;

import java.io.Serializable;

/**
 * 直播间商品信息
 */
public class CompanyGoodsInfo implements Serializable {

    private String goodsId;

    private String goodsName;

    private String goodsIcon;

    /**
     * A boxed Double, so the price is null until set, and unboxing it then throws a
     * NullPointerException.
     */
    private Double goodsPrice;

    /** 单位 */
    private String unit;

    /**
     * Free-form description text, printed in full by toString.
     */
    private String describe;

    /** 佣金比例 */
    private String percentage;

    /** 1 上架，0 下架 */
    private int isOnline;

    @Override
    public String toString() {
        return "CompanyGoodsInfo{goodsId=" + goodsId + ", goodsName=" + goodsName + ", goodsIcon=" + goodsIcon + ", goodsPrice=" + goodsPrice + ", unit=" + unit + ", describe=" + describe + ", percentage=" + percentage + ", isOnline=" + isOnline + "}";
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsIcon() {
        return goodsIcon;
    }

    public void setGoodsIcon(String goodsIcon) {
        this.goodsIcon = goodsIcon;
    }

    /**
     * May return null; see the note on the field.
     */
    public Double getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(Double goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    /**
     * The commission ratio is kept as a String, so it must be parsed before any arithmetic.
     */
    public String getPercentage() {
        return percentage;
    }

    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }

    /**
     * The int field starts at 0, so an object whose state was never set reads as 0, which the
     * field's comment defines as 下架.
     */
    public int getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(int isOnline) {
        this.isOnline = isOnline;
    }
}
