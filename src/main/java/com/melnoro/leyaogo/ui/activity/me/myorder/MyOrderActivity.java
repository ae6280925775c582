/*
 * Hosts the my-orders screen in the shared fragment-container layout. The "order_page" intent
 * extra is forwarded to MyOrderFragment, which is loaded as the root fragment on first creation,
 * and transitions slide horizontally.
 */
package com.melnoro.leyaogo.ui.activity.me.myorder;

import android.os.Bundle;

import com.taldavio.fragmentation.anim.DefaultHorizontalAnimator;
import com.taldavio.fragmentation.anim.FragmentAnimator;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.ui.activity.base.BaseOkHttpActivity;
import com.melnoro.leyaogo.ui.fragment.me.myorder.MyOrderFragment;

/**
 * 我的订单
 */

public class MyOrderActivity extends BaseOkHttpActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_container;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        if ( savedInstanceState == null) {
            // If the caller set no "order_page" extra, 0 is passed; a caller that put 2 gets
            // MyOrderFragment.newInstance(2). The value is read only on a fresh start.
            loadRootFragment(R.id.fl_container, MyOrderFragment.newInstance( getIntent().getIntExtra("order_page" ,0) ) );
        }
    }
    @Override
    protected FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultHorizontalAnimator();
    }
}
