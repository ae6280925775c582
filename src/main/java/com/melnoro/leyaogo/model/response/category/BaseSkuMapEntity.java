/*
 * Holds the fields every spec entry of a goods item shares, tying the entry to a goods item and a
 * sku by id, while subclasses add the list of the spec's values. Each field has a getter and a
 * setter, so entries can be built in code as well as loaded. A subclass serializes only if its own
 * fields are serializable too.
 */
package com.melnoro.leyaogo.model.response.category;

import java.io.Serializable;

/**
 * Fields shared by a sku map entry whatever form its item list takes.
 */
public class BaseSkuMapEntity implements Serializable {
    /**
     * Primitive ids read 0 when absent, so 0 cannot be told apart from a missing id.
     */
    private long goodsSkuMapId;
    private long goodsId;
    private long skuId;
    private String skuName;
    private String strVal1;
    private String comments;

    public long getGoodsSkuMapId() {
        return goodsSkuMapId;
    }

    public void setGoodsSkuMapId(long goodsSkuMapId) {
        this.goodsSkuMapId = goodsSkuMapId;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public long getSkuId() {
        return skuId;
    }

    public void setSkuId(long skuId) {
        this.skuId = skuId;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public String getStrVal1() {
        return strVal1;
    }

    public void setStrVal1(String strVal1) {
        this.strVal1 = strVal1;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }
}
