/*
 * Shows GrouponFragment inside fl_container, reusing the goods details layout, and passes it the
 * launching intent's extras as its arguments.
 */
package com.melnoro.leyaogo.ui.activity.goodscategory;

import android.content.Intent;
import android.os.Bundle;

import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.ui.activity.base.BaseOkHttpActivity;
import com.melnoro.leyaogo.ui.fragment.goodscategory.GrouponFragment;

/**
 * des:商品详情
 */

public class GrouponActivity extends BaseOkHttpActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_details;
    }

    @Override
    protected void initViews(Bundle saveInstanceState) {
        Intent intent = getIntent();
        // A null intent leaves the container empty, because no fragment is loaded.
        if (intent == null) {
            return;
        }
        loadRootFragment(R.id.fl_container, GrouponFragment.newInstance(intent.getExtras()));
    }
}
