/*
 * Hosts the order payment screen: on first creation it places PayOrderFragment in the common
 * container layout with the launching intent's extras, and slides fragments horizontally.
 */
package com.melnoro.leyaogo.ui.activity.shoppingcart;

import android.os.Bundle;

import com.taldavio.fragmentation.anim.DefaultHorizontalAnimator;
import com.taldavio.fragmentation.anim.FragmentAnimator;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.ui.activity.base.BaseOkHttpActivity;
import com.melnoro.leyaogo.ui.fragment.shoppingcart.PayOrderFragment;

public class PayOrderActivity extends BaseOkHttpActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_container;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Only on a fresh start; after recreation the restored fragment is kept rather than
        // stacked again.
        if (savedInstanceState == null) {
            loadRootFragment(R.id.fl_container, PayOrderFragment.newInstance(getIntent().getExtras()));
        }
    }

    @Override
    protected FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultHorizontalAnimator();
    }
}
