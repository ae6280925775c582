/*
 * Carries one fullPrice amount on top of whatever BaseActivityInfo holds; ActivitySubtract extends
 * it.
 */
package com.melnoro.leyaogo.model.response.shoppingcart;

public class ActivityFree extends BaseActivityInfo {
    private double fullPrice;

    public double getFullPrice() {
        return fullPrice;
    }

    public void setFullPrice(double fullPrice) {
        this.fullPrice = fullPrice;
    }
}
