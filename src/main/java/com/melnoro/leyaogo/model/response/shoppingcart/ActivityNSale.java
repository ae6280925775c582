/*
 * Adds two integer counts, fullNumber and orderNumber, to the cut and full prices inherited from
 * ActivitySubtract; each is 0 until set.
 */
package com.melnoro.leyaogo.model.response.shoppingcart;

public class ActivityNSale extends ActivitySubtract {

    private int fullNumber;
    private int orderNumber;

    public int getFullNumber() {
        return fullNumber;
    }

    public void setFullNumber(int fullNumber) {
        this.fullNumber = fullNumber;
    }

    public int getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(int orderNumber) {
        this.orderNumber = orderNumber;
    }

}
