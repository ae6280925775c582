/*
 * Hosts the customer-service detail fragment in one container layout and builds it from the
 * launching intent's extras. No fragment is added when extras are missing or the activity is
 * recreated.
 */
package com.melnoro.leyaogo.ui.activity.backorder;

import android.os.Bundle;

import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.ui.activity.base.BaseOkHttpActivity;
import com.melnoro.leyaogo.ui.fragment.backorder.CustomerServiceDetailFragment;

/**
 * 客服详情
 */

public class CustomerServiceDetailActivity extends BaseOkHttpActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_container;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Skipping recreation avoids stacking a second fragment over the restored one.
        if (savedInstanceState == null &&  getIntent().getExtras() != null) {
            loadRootFragment(R.id.fl_container, CustomerServiceDetailFragment.newInstance(getIntent().getExtras()));
        }
    }

}
