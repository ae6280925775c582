/*
 * Loads BalanceFragment, which takes no arguments, into the shared container only on a fresh
 * start, since after recreation it is restored. No fragment animator is set here.
 */
package com.melnoro.leyaogo.ui.activity.me.moneyaccount;

import android.os.Bundle;

import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.ui.activity.base.BaseOkHttpActivity;
import com.melnoro.leyaogo.ui.fragment.me.myaccount.BalanceFragment;

/**
 * 余额管理
 */
public class BalanceActivity extends BaseOkHttpActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_container;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            loadRootFragment(R.id.fl_container, BalanceFragment.newInstance());
        }
    }
}
