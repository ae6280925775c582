/*
 * Read-only result holding an order-wide activity price and the list of OrderItem entries. The
 * list is returned directly and may be null.
 */
package com.melnoro.leyaogo.model.response.shoppingcart;

import java.util.List;

/**
 * Checked order before pay (order/validateOrder).
 */
public class ValidateOrder {
    private double activityPrice;
    private List<OrderItem> orderItem;

    public double getActivityPrice() {
        return activityPrice;
    }

    public List<OrderItem> getOrderItem() {
        return orderItem;
    }
}
