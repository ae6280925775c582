/*
 * Loads RechargeSaleCardFragment with no arguments as the root of the shared container, and
 * switches between fragments with horizontal slides.
 */
package com.melnoro.leyaogo.ui.activity.me.moneyaccount;

import android.os.Bundle;

import com.taldavio.fragmentation.anim.DefaultHorizontalAnimator;
import com.taldavio.fragmentation.anim.FragmentAnimator;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.ui.activity.base.BaseOkHttpActivity;
import com.melnoro.leyaogo.ui.fragment.me.myaccount.RechargeSaleCardFragment;

/**
 * 特惠卡
 */

public class RechargeSaleCardActivity extends BaseOkHttpActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_container;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Guarded so that a recreated activity keeps its restored fragment instead of receiving a
        // second root.
        if (savedInstanceState == null) {
            loadRootFragment(R.id.fl_container, RechargeSaleCardFragment.newInstance());
        }
    }

    @Override
    protected FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultHorizontalAnimator();
    }
}
