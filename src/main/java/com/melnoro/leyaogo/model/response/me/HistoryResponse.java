/*
 * Holds one balance record: a business type text, income and cost amounts and a creation time.
 */
package com.melnoro.leyaogo.model.response.me;

/**
 * One balance record (pay/getFundRecordPageList).
 */
public class HistoryResponse {
    private String businessType;
    private double incomeAmount;
    private double costAmount;
    private long createTime;
    /**
     * Sits on each record rather than on a page wrapper, so an empty page has no record to read it
     * from.
     */
    private int total; //记录总数

    public String getBusinessType() {
        return businessType;
    }

    public double getIncomeAmount() {
        return incomeAmount;
    }

    public double getCostAmount() {
        return costAmount;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getTotal() {
        return total;
    }
}
