/*
 * Hosts the customer-comment fragment in one container layout and passes it the intent's extras.
 * Nothing is loaded on recreation or when the intent has no extras.
 */
package com.melnoro.leyaogo.ui.activity.backorder;

import android.os.Bundle;

import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.ui.activity.base.BaseOkHttpActivity;
import com.melnoro.leyaogo.ui.fragment.backorder.CustomerCommentFragment;

/**
 * 客户评价
 */
public class CustomerCommentActivity extends BaseOkHttpActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_container;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // With saved state present, the existing fragment is restored rather than added twice.
        if (savedInstanceState == null &&  getIntent().getExtras() != null) {
            loadRootFragment(R.id.fl_container, CustomerCommentFragment.newInstance(getIntent().getExtras()));
        }
    }
}
