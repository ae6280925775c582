/*
 * Holds one advertised item's data as plain fields with matching getters and setters. No setter
 * checks or converts its value, so whatever a caller stores is returned unchanged. It implements
 * Serializable, so instances can be written out with Java serialization, including every String
 * field and the boolean.
 */
package com.bratelio.lxlibrary.bean.lexiu;

import java.io.Serializable;

public class AdvertList implements Serializable {

    private String goodsId;
    private String goodsLink;
    private String advertUrl;
    /**
     * Price, discount and order value are kept as text, so any arithmetic or ordering must first
     * parse them and handle text that is not a number.
     */
    private String price;
    private String linkMode;
    /**
     * A primitive boolean, so an ad whose flag was never set reads as false rather than as absent.
     */
    private boolean isIVA;
    private String discount;
    private String describe;
    private String title;
    private String orderValue;

    private String content;
    private String auditState;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsLink() {
        return goodsLink;
    }

    public void setGoodsLink(String goodsLink) {
        this.goodsLink = goodsLink;
    }

    public String getAdvertUrl() {
        return advertUrl;
    }

    public void setAdvertUrl(String advertUrl) {
        this.advertUrl = advertUrl;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getLinkMode() {
        return linkMode;
    }

    public void setLinkMode(String linkMode) {
        this.linkMode = linkMode;
    }

    /**
     * The getter is named isIVA() and the setter setIsIVA(...), so callers must use these two
     * names exactly as written.
     */
    public boolean isIVA() {
        return isIVA;
    }

    public void setIsIVA(boolean IVA) {
        isIVA = IVA;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getOrderValue() {
        return orderValue;
    }

    public void setOrderValue(String orderValue) {
        this.orderValue = orderValue;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAuditState() {
        return auditState;
    }

    public void setAuditState(String auditState) {
        this.auditState = auditState;
    }

    /**
     * Builds the text by string concatenation, so unset fields print as the word null. goodsId and
     * goodsLink are left out, so two ads that differ only in those fields print identically.
     */
    @Override
    public String toString() {
        return "AdvertList{" +
                "advertUrl='" + advertUrl + '\'' +
                ", price='" + price + '\'' +
                ", linkMode='" + linkMode + '\'' +
                ", isIVA=" + isIVA +
                ", discount='" + discount + '\'' +
                ", describe='" + describe + '\'' +
                ", title='" + title + '\'' +
                ", orderValue='" + orderValue + '\'' +
                ", content='" + content + '\'' +
                ", auditState='" + auditState + '\'' +
                '}';
    }
}
