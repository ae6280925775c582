/*
 * Describes one after-sale order as a read-only record: its id and number, type and status codes,
 * the refunded amount and the goods lines it covers, each an EnquiryProgressOrderItem.
 */
package com.melnoro.leyaogo.model.response.backorder;

import java.util.List;

/**
 * One after-sale order in the progress list (backOrder/getBackOrderList).
 */
public class EnquiryProgressResponse {
    private long backOrderId;
    private String backOrderNo;
    private int backOrderType;
    private int statusCode;
    private double actualRefundAmount;
    /**
     * Stays null when the data carries no list, since the field has no initializer, so check it
     * before iterating.
     */
    private List<EnquiryProgressOrderItem> backOrderItemList;

    public long getBackOrderId() {
        return backOrderId;
    }

    public String getBackOrderNo() {
        return backOrderNo;
    }

    public int getBackOrderType() {
        return backOrderType;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public double getActualRefundAmount() {
        return actualRefundAmount;
    }

    public List<EnquiryProgressOrderItem> getBackOrderItemList() {
        return backOrderItemList;
    }
}
