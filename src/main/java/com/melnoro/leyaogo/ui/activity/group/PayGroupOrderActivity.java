/*
 * Hosts PayGroupOrderFragment in fl_container of the shared fragment_container layout, with
 * horizontal fragment animations, handing it the launching intent's extras as its arguments.
 */
package com.melnoro.leyaogo.ui.activity.group;

import android.os.Bundle;

import com.taldavio.fragmentation.anim.DefaultHorizontalAnimator;
import com.taldavio.fragmentation.anim.FragmentAnimator;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.ui.activity.base.BaseOkHttpActivity;
import com.melnoro.leyaogo.ui.fragment.group.PayGroupOrderFragment;

/**
 * des:支付拼团订单
 */

public class PayGroupOrderActivity extends BaseOkHttpActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_container;
    }

    @Override
    protected FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultHorizontalAnimator();
    }

    @Override
    protected void initViews(Bundle saveInstanceState) {
        // Runs only on first creation to avoid stacking a second root over the restored one;
        // getExtras is passed as is, even if it is null.
        if (saveInstanceState == null) {
            loadRootFragment(R.id.fl_container, PayGroupOrderFragment.newInstance(getIntent().getExtras()));
        }
    }
}
