/*
 * Pairs a refund reason text with a type code saying which after-sale kind the reason is offered
 * for.
 */
package com.melnoro.leyaogo.model.response.backorder;

public class RefundReason {
    private String reason;
    private int type; //1 退款, 2 退货, 其他 换货

    public String getReason() {
        return reason;
    }

    public int getType() {
        return type;
    }
}
