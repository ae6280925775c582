/*
 * Holds whether the refund service list is shown expanded; the flag is set only at construction
 * and has no setter.
 */
package com.melnoro.leyaogo.ui.adapter.backorder.refundservicegoods;

public class RefundServiceExpand {
    private boolean expanded;

    public RefundServiceExpand(boolean expanded) {
        this.expanded = expanded;
    }

    public boolean isExpanded() {
        return expanded;
    }
}
