/*
 * Loads CouponNewFragment, built without arguments, as the container root on a fresh start, and
 * uses horizontal slide animations between fragments.
 */
package com.melnoro.leyaogo.ui.activity.me.moneyaccount;

import android.os.Bundle;

import com.taldavio.fragmentation.anim.DefaultHorizontalAnimator;
import com.taldavio.fragmentation.anim.FragmentAnimator;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.ui.activity.base.BaseOkHttpActivity;
import com.melnoro.leyaogo.ui.fragment.me.myaccount.CouponNewFragment;

/**
 * 优惠券
 */

public class CouponActivity extends BaseOkHttpActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_container;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // A restored activity already holds the fragment, so loading is skipped whenever saved
        // state exists.
        if (savedInstanceState == null) {
            loadRootFragment(R.id.fl_container, CouponNewFragment.newInstance());
        }
    }

    @Override
    protected FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultHorizontalAnimator();
    }
}
