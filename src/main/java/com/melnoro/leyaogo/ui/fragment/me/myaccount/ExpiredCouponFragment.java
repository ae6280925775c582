/*
 * Fixes the coupon type at 3 for the inherited BaseCouponFragment list.
 */
package com.melnoro.leyaogo.ui.fragment.me.myaccount;

public class ExpiredCouponFragment extends BaseCouponFragment {

    @Override
    public int getCouponType() {
        return 3;
    }

}
