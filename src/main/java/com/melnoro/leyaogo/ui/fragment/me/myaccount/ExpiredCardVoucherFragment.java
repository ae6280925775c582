/*
 * Fixes the voucher type at 3 for the inherited BaseCardVoucherFragment list.
 */
package com.melnoro.leyaogo.ui.fragment.me.myaccount;

public class ExpiredCardVoucherFragment extends BaseCardVoucherFragment {

    @Override
    public int getVoucherType() {
        return 3;
    }
}
