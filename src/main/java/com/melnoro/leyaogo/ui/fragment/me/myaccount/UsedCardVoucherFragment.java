/*
 * Card-voucher list variant that differs from BaseCardVoucherFragment only by returning voucher
 * type 2.
 */
package com.melnoro.leyaogo.ui.fragment.me.myaccount;

public class UsedCardVoucherFragment extends BaseCardVoucherFragment {
  public static UsedCardVoucherFragment newInstance() {
    return new UsedCardVoucherFragment();
  }

  @Override
  public int getVoucherType() {
    return 2;
  }
}
