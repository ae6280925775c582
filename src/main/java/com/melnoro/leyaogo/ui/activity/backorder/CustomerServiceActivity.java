/*
 * Hosts the customer-service fragment in one container layout and passes it the intent's extras.
 * The fragment is loaded only on first creation.
 */
package com.melnoro.leyaogo.ui.activity.backorder;

import android.os.Bundle;

import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.ui.activity.base.BaseOkHttpActivity;
import com.melnoro.leyaogo.ui.fragment.backorder.CustomerServiceFragment;

/**
 * 客服界面
 */

public class CustomerServiceActivity extends BaseOkHttpActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_container;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Only the intent is checked, not its extras, so a null extras bundle reaches the fragment
        // factory as is.
        if (savedInstanceState == null && getIntent()!=null) {
            loadRootFragment(R.id.fl_container, CustomerServiceFragment.newInstance(getIntent().getExtras()));
        }
    }
}
