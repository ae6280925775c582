/*
 * Coupon list variant that only overrides BaseCouponFragment's coupon type, returning 2.
 */
package com.melnoro.leyaogo.ui.fragment.me.myaccount;

public class UsedCouponFragment extends BaseCouponFragment {

  public static UsedCouponFragment newInstance() {
    return new UsedCouponFragment();
  }

  @Override
  public int getCouponType() {
    return 2;
  }
}
