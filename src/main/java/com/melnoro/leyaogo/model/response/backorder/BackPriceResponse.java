/*
 * Wraps one amount, backPrice, kept as a String, so callers must parse it before any arithmetic.
 */
package com.melnoro.leyaogo.model.response.backorder;

/**
 * Use：申请退款返回的金额
 */

public class BackPriceResponse {

    /**
     * backPrice : 0
     */

    private String backPrice;

    public String getBackPrice() {
        return backPrice;
    }

    public void setBackPrice(String backPrice) {
        this.backPrice = backPrice;
    }
}
