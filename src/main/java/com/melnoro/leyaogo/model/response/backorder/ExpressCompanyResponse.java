/*
 * Wraps a single String, expressCompany, with a plain getter and setter. An unset value reads as
 * null.
 */
package com.melnoro.leyaogo.model.response.backorder;

public class ExpressCompanyResponse {

    /**
     * expressCompany : 顺丰
     */

    private String expressCompany;

    public String getExpressCompany() {
        return expressCompany;
    }

    public void setExpressCompany(String expressCompany) {
        this.expressCompany = expressCompany;
    }
}
