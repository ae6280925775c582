/*
 * Hosts the return-shipping fragment in one container layout and builds it from the launching
 * intent's extras. No fragment is added when the intent has no extras.
 */
package com.melnoro.leyaogo.ui.activity.backorder;

import android.os.Bundle;

import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.ui.activity.base.BaseOkHttpActivity;
import com.melnoro.leyaogo.ui.fragment.backorder.BackAddressFragment;

/**
 * 退货寄件Acitvity
 */
public class BackAddressActivity extends BaseOkHttpActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_container;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // A non-null bundle means the activity is being recreated and the fragment is restored for
        // it. Loading the fragment again would stack a duplicate.
        if (savedInstanceState == null &&  getIntent().getExtras() != null) {
            loadRootFragment(R.id.fl_container, BackAddressFragment.newInstance(getIntent().getExtras()));
        }
    }
}
