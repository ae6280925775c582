/*
 * Reads a coupon id and a limit price from the intent and gives both to SeeAvalibleGoodsFragment
 * as its arguments, with horizontal slide transitions.
 */
package com.melnoro.leyaogo.ui.activity.me.moneyaccount;

import android.content.Intent;
import android.os.Bundle;

import com.taldavio.fragmentation.anim.DefaultHorizontalAnimator;
import com.taldavio.fragmentation.anim.FragmentAnimator;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.ui.activity.base.BaseOkHttpActivity;
import com.melnoro.leyaogo.ui.fragment.me.myaccount.SeeAvalibleGoodsFragment;

/**
 * 可以购买的商品
 */

public class SeeAvalibleGoodsActivity extends BaseOkHttpActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_container;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        Intent intent = getIntent();
        // Missing extras fall back to 0 for both values. An intent without them still opens the
        // screen, with id 0 and limit price 0.
        long id = intent.getLongExtra("couponsId", 0);
        int limitPrice = intent.getIntExtra("couponsLimitPrice", 0);
        // The extras are read on every creation, but the fragment is built only on a fresh start;
        // after recreation the restored fragment keeps its own arguments.
        if (savedInstanceState == null) {
            loadRootFragment(R.id.fl_container, SeeAvalibleGoodsFragment.newInstance(id, limitPrice));
        }
    }

    @Override
    protected FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultHorizontalAnimator();
    }
}
