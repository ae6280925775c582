/*
 * Hosts the list of goods awaiting comment in one container layout. The fragment is built from the
 * intent's extras on first creation.
 */
package com.melnoro.leyaogo.ui.activity.backorder;

import android.os.Bundle;

import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.ui.activity.base.BaseOkHttpActivity;
import com.melnoro.leyaogo.ui.fragment.backorder.GoodsToCommentListFragment;

/**
 * 待评价商品列表activity
 */
public class GoodsToCommentListActivity extends BaseOkHttpActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_container;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Extras are not checked here, so the factory may receive null when the intent carries
        // none.
        if (savedInstanceState == null) {
            loadRootFragment(R.id.fl_container, GoodsToCommentListFragment.newInstance(getIntent().getExtras()));
        }
    }
}
