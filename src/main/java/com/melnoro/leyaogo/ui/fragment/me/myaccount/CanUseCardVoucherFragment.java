/*
 * A card voucher list that asks for voucher type 1 and inherits all other behavior from
 * BaseCardVoucherFragment.
 */
package com.melnoro.leyaogo.ui.fragment.me.myaccount;

public class CanUseCardVoucherFragment extends BaseCardVoucherFragment {
    public static CanUseCardVoucherFragment newInstance() {
        return new CanUseCardVoucherFragment();
    }

    @Override
    public int getVoucherType() {
        return 1;
    }

}
