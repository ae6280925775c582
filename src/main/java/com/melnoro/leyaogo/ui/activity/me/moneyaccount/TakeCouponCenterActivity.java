/*
 * Hosts the coupon-collecting screen inside the shared fragment-container layout. On first
 * creation it loads TakeCouponCenterFragment as the root fragment into fl_container, and fragment
 * transitions use horizontal slide animations.
 */
package com.melnoro.leyaogo.ui.activity.me.moneyaccount;

import android.os.Bundle;

import com.taldavio.fragmentation.anim.DefaultHorizontalAnimator;
import com.taldavio.fragmentation.anim.FragmentAnimator;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.ui.activity.base.BaseOkHttpActivity;
import com.melnoro.leyaogo.ui.fragment.me.myaccount.TakeCouponCenterFragment;

/**
 * 领券中心
 */
public class TakeCouponCenterActivity extends BaseOkHttpActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_container;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Loads the fragment only on a fresh start. After recreation the fragment manager restores
        // the existing fragment, so loading it again would stack a duplicate.
        if (null == savedInstanceState) {
            loadRootFragment(R.id.fl_container, TakeCouponCenterFragment.newInstance());
        }
    }

    @Override
    protected FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultHorizontalAnimator();
    }
}
