/*
 * Passes the launching intent's extras to RechargeGoodsDetailsFragment and loads it as the
 * container root when there is no saved state. No animator override is given, so the default
 * fragment animation applies.
 */
package com.melnoro.leyaogo.ui.activity.me.moneyaccount;

import android.os.Bundle;

import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.ui.activity.base.BaseOkHttpActivity;
import com.melnoro.leyaogo.ui.fragment.me.myaccount.RechargeGoodsDetailsFragment;

/**
 * 充值卡详情
 */

public class RechargeGoodsDetailsActivity extends BaseOkHttpActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_container;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            loadRootFragment(R.id.fl_container, RechargeGoodsDetailsFragment.newInstance(getIntent().getExtras()));
        }
    }
}
