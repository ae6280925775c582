/*
 * A coupon list that asks for coupon type 1 and takes all other behavior from BaseCouponFragment.
 */
package com.melnoro.leyaogo.ui.fragment.me.myaccount;

public class CanUseCouponFragment extends BaseCouponFragment {
    public static CanUseCouponFragment newInstance() {
        return new CanUseCouponFragment();
    }

    @Override
    public int getCouponType() {
        return 1;
    }

}
