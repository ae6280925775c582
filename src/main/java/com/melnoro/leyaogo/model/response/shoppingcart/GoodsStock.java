/*
 * Holds a goods item's stock and limit numbers, sale timing, status ints and an error code, as
 * plain fields with get and set pairs.
 */
package com.melnoro.leyaogo.model.response.shoppingcart;

public class GoodsStock {

    /**
     * Public int constants; nothing in this class reads them or assigns them to errorCode.
     */
    public static final int STOCK_NO = 10020;

    public static final int BUY_LIMIT = 10051;

    private long goodsId;
    private int stockType;
    private int stockNumber;
    private int limitNumber;
    private int saleTimeType;
    /**
     * saleDtm is an unparsed String here, while FullSendGoodInfo holds its saleDtm as a long.
     */
    private String saleDtm;
    private int statusCode;
    private int deleteFlag;

    /**
     * 0 until setErrorCode is called; no method here checks it against STOCK_NO or BUY_LIMIT.
     */
    private int errorCode;

    public long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public int getStockType() {
        return stockType;
    }

    public void setStockType(int stockType) {
        this.stockType = stockType;
    }

    public int getStockNumber() {
        return stockNumber;
    }

    public void setStockNumber(int stockNumber) {
        this.stockNumber = stockNumber;
    }

    /**
     * limitNumber and stockNumber are stored independently; nothing here compares a quantity
     * against either.
     */
    public int getLimitNumber() {
        return limitNumber;
    }

    public void setLimitNumber(int limitNumber) {
        this.limitNumber = limitNumber;
    }

    public int getSaleTimeType() {
        return saleTimeType;
    }

    public void setSaleTimeType(int saleTimeType) {
        this.saleTimeType = saleTimeType;
    }

    public String getSaleDtm() {
        return saleDtm;
    }

    public void setSaleDtm(String saleDtm) {
        this.saleDtm = saleDtm;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(int deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}
