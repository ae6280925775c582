/*
 * Hosts the order-detail screen in the shared fragment-container layout. The activity passes its
 * whole intent extras bundle to OrderDetailsNewFragment, which it loads as the root fragment on
 * first creation, and transitions slide horizontally.
 */
package com.melnoro.leyaogo.ui.activity.me.myorder;

import android.os.Bundle;

import com.taldavio.fragmentation.anim.DefaultHorizontalAnimator;
import com.taldavio.fragmentation.anim.FragmentAnimator;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.ui.activity.base.BaseOkHttpActivity;
import com.melnoro.leyaogo.ui.fragment.me.myorder.OrderDetailsNewFragment;

/**
 * 订单详情
 */

public class OrderDetailActivity extends BaseOkHttpActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_container;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            // Hands over all extras unchanged, so the fragment sees exactly the keys the caller
            // put in the intent. getExtras() returns null when the intent carries none.
            loadRootFragment(R.id.fl_container, OrderDetailsNewFragment.newInstance(getIntent().getExtras()));
        }
    }

    @Override
    protected FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultHorizontalAnimator();
    }

}
