/*
 * Hosts the service-and-refund list fragment in one container layout and passes it the intent's
 * extras. Loading happens only on a fresh start with extras present.
 */
package com.melnoro.leyaogo.ui.activity.backorder;

import android.os.Bundle;

import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.ui.activity.base.BaseOkHttpActivity;
import com.melnoro.leyaogo.ui.fragment.backorder.RefundAndServiceFragment;

/**
 * 服务和退款列表页面Activity
 */
public class RefundAndServiceActivity extends BaseOkHttpActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_container;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Recreated activities already get their fragment back, so it is added only when there is
        // no saved state.
        if (savedInstanceState == null && getIntent().getExtras() != null) {
            loadRootFragment(R.id.fl_container, RefundAndServiceFragment.newInstance(getIntent().getExtras()));
        }
    }
}
