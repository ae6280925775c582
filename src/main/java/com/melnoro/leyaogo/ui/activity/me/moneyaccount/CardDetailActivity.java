/*
 * Hosts CardDetailFragment and hands it the intent's extras. The fragment is loaded only on a
 * fresh start and only when an intent is present.
 */
package com.melnoro.leyaogo.ui.activity.me.moneyaccount;

import android.os.Bundle;

import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.ui.activity.base.BaseOkHttpActivity;
import com.melnoro.leyaogo.ui.fragment.me.myaccount.CardDetailFragment;

/**
 * 充值卡及会员卡详情
 */
public class CardDetailActivity extends BaseOkHttpActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_container;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        if (savedInstanceState == null && getIntent() != null) {
            loadRootFragment(R.id.fl_container, CardDetailFragment.newInstance(getIntent().getExtras()));
        }
    }
}
