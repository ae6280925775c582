/*
 * Holds one goods line of an after-sale order with name, picture, quantity and unit price; with no
 * setters, every value stays as loaded.
 */
package com.melnoro.leyaogo.model.response.backorder;

public class EnquiryProgressOrderItem {
    private String goodsName;
    private String goodsPic;
    private int number;
    private double unitPrice;

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsPic() {
        return goodsPic;
    }

    public int getNumber() {
        return number;
    }

    public double getUnitPrice() {
        return unitPrice;
    }
}
