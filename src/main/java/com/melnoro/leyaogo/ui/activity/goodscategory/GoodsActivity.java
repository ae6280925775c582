/*
 * Shows goods details by placing GoodsFragment as the root fragment of fl_container and passing it
 * the launching intent's extras unchanged. The base class is told to hide the toolbar and use the
 * RIGHT transition mode.
 */
package com.melnoro.leyaogo.ui.activity.goodscategory;

import android.content.Intent;
import android.os.Bundle;

import com.taldavio.convenientlog.CLog;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.ui.activity.base.BaseAppActivity;
import com.melnoro.leyaogo.ui.activity.base.BaseOkHttpActivity;
import com.melnoro.leyaogo.ui.fragment.goodscategory.GoodsFragment;

/**
 * des:商品详情
 */

public class GoodsActivity extends BaseOkHttpActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_details;
    }

    @Override
    protected void initViews(Bundle saveInstanceState) {
        Intent intent = getIntent();
        CLog.log("initViewsAndEvents==========");
        // With no intent, the method returns early and the container is left without a fragment.
        if (intent == null) {
            return;
        }
        loadRootFragment(R.id.fl_container, GoodsFragment.newInstance(intent.getExtras()));
    }

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    @Override
    protected BaseAppActivity.TransitionMode getTransitionMode() {
        return BaseAppActivity.TransitionMode.RIGHT;
    }
}
