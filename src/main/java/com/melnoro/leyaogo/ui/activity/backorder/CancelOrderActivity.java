/*
 * Hosts the fragment for cancelling a return application and builds it from the launching intent's
 * extras. The fragment is loaded only on first creation and only when extras exist.
 */
package com.melnoro.leyaogo.ui.activity.backorder;

import android.os.Bundle;

import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.ui.activity.base.BaseOkHttpActivity;
import com.melnoro.leyaogo.ui.fragment.backorder.CancelOrderFragment;

/**
 * 取消退货申请
 */
public class CancelOrderActivity extends BaseOkHttpActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_container;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Recreation with saved state restores the fragment already, so it is loaded only on a
        // fresh start.
        if (savedInstanceState == null &&  getIntent().getExtras() != null) {
            loadRootFragment(R.id.fl_container, CancelOrderFragment.newInstance(getIntent().getExtras()));
        }
    }

}
