/*
 * Hosts the logistics-information screen in the shared fragment-container layout.
 * LogisticsInfoFragment is loaded as the root fragment on first creation, and transitions slide
 * horizontally.
 */
package com.melnoro.leyaogo.ui.activity.me.myorder;

import android.os.Bundle;

import com.taldavio.fragmentation.anim.DefaultHorizontalAnimator;
import com.taldavio.fragmentation.anim.FragmentAnimator;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.ui.activity.base.BaseOkHttpActivity;
import com.melnoro.leyaogo.ui.fragment.me.myorder.LogisticsInfoFragment;

/**
 * 物流信息
 */

public class LogisticsInfoActivity extends BaseOkHttpActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_container;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // A null state means a fresh start. A restored activity already has its fragment back, so
        // it skips loading to avoid a second copy.
        if ( null == savedInstanceState) {
            loadRootFragment(R.id.fl_container, LogisticsInfoFragment.newInstance() );
        }
    }
    @Override
    protected FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultHorizontalAnimator();
    }
}
