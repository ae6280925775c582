/*
 * Holds the order created for a top-up or a card purchase: order, supplier and user ids, the order
 * number and the price to pay.
 */
package com.melnoro.leyaogo.model.response.me;

/**
 * The order made for a top-up or a card purchase.
 */
public class RechargeResponse {
    private long orderId;
    private long supplierId;
    private long userId;
    private String orderNo;
    private double paymentPrice;

    public long getOrderId() {
        return orderId;
    }

    public long getSupplierId() {
        return supplierId;
    }

    public long getUserId() {
        return userId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public double getPaymentPrice() {
        return paymentPrice;
    }
}
