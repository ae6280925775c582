/*
 * Hosts MySpellGroupFragment in fl_container of the shared fragment_container layout, with
 * horizontal fragment animations; the fragment is created without arguments, so intent extras are
 * not used.
 */
package com.melnoro.leyaogo.ui.activity.group;

import android.os.Bundle;

import com.taldavio.fragmentation.anim.DefaultHorizontalAnimator;
import com.taldavio.fragmentation.anim.FragmentAnimator;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.ui.activity.base.BaseOkHttpActivity;
import com.melnoro.leyaogo.ui.fragment.group.MySpellGroupFragment;

/**
 * des:我的拼团列表
 */

public class MySpellGroupActivity extends BaseOkHttpActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_container;
    }

    @Override
    protected FragmentAnimator onCreateFragmentAnimator() {

        return new DefaultHorizontalAnimator();
    }

    @Override
    protected void initViews(Bundle saveInstanceState) {
        // Skipped when saved state exists, since the restored fragment is already present in the
        // container.
        if (saveInstanceState == null) {
            loadRootFragment(R.id.fl_container, MySpellGroupFragment.newInstance());
        }
    }
}
