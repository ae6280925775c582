/*
 * Shows the return-order list by placing its fragment in one container layout. The fragment is
 * built from the intent's extras, and nothing is loaded when those extras are absent.
 */
package com.melnoro.leyaogo.ui.activity.backorder;

import android.os.Bundle;

import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.ui.activity.base.BaseOkHttpActivity;
import com.melnoro.leyaogo.ui.fragment.backorder.BackOrderListFragment;

/**
 * 退货列表
 */
public class BackOrderListActivity extends BaseOkHttpActivity {

    /**
     * 布局id
     * @return
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_container;
    }

    /**
     * Activity初始化
     * @param savedInstanceState
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        // A saved-state bundle means the fragment is restored by the system. Skipping it here
        // keeps a second copy from being added on top.
        if (savedInstanceState == null && getIntent().getExtras() != null) {
            loadRootFragment(R.id.fl_container, BackOrderListFragment.newInstance(getIntent().getExtras()));
        }
    }

}
