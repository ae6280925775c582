/*
 * Adds a cutPrice amount to ActivityFree's fullPrice; ActivityNSale extends it in turn.
 */
package com.melnoro.leyaogo.model.response.shoppingcart;

public class ActivitySubtract extends ActivityFree {
    private double cutPrice;

    public double getCutPrice() {
        return cutPrice;
    }

    public void setCutPrice(double cutPrice) {
        this.cutPrice = cutPrice;
    }
}
