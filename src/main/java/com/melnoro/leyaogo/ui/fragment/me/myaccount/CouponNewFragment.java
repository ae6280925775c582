/*
 * Shows coupons as two tabs, usable and used, inside the inherited tab frame. Titles come from
 * DataProviderUtils.getCouponCardTabs, and the tab strip gets 5 dp of side padding.
 */
package com.melnoro.leyaogo.ui.fragment.me.myaccount;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.ui.fragment.base.BaseTabFragment;
import com.melnoro.leyaogo.utils.DataProviderUtils;
import com.melnoro.leyaogo.utils.Utils;

import java.util.ArrayList;

public class CouponNewFragment extends BaseTabFragment {
    /**
     * getTabFragments appends to this list on every call and returns the same instance.
     */
    private ArrayList<Fragment> tabFragments = new ArrayList<>();

    public static CouponNewFragment newInstance() {
        return new CouponNewFragment();
    }


    @Override
    protected void loadData(Bundle savedInstanceState) {

    }

    @Override
    public String[] getTabTitles() {
        return DataProviderUtils.getCouponCardTabs();
    }

    @Override
    public ArrayList<Fragment> getTabFragments() {
        // The order of adding sets the order of the returned pages: usable first, then used.
        tabFragments.add(CanUseCouponFragment.newInstance());
        tabFragments.add(UsedCouponFragment.newInstance());
        return tabFragments;
    }

    @Override
    protected void initViews() {
        setToolbarTitle(getString(R.string.coupon));
        mSlidingTab.setPadding(Utils.dp2px(5.0F), 0, Utils.dp2px(5.0F), 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_coupon_tab;
    }
}
