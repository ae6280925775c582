/*
 * Hosts DaySpellGroupFragment in fl_container of the shared fragment_container layout, with
 * horizontal fragment animations, and forwards the launching intent's extras as the fragment's
 * arguments.
 */
package com.melnoro.leyaogo.ui.activity.group;

import android.os.Bundle;

import com.taldavio.fragmentation.anim.DefaultHorizontalAnimator;
import com.taldavio.fragmentation.anim.FragmentAnimator;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.ui.activity.base.BaseOkHttpActivity;
import com.melnoro.leyaogo.ui.fragment.group.DaySpellGroupFragment;

/**
 * des:每日推荐
 */

public class DaySpellGroupActivity extends BaseOkHttpActivity {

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
        // The fragment is loaded only on first creation, because after recreation the fragment
        // manager restores the earlier one and a second root would be added; a null intent also
        // skips loading.
        if (saveInstanceState == null && getIntent() != null) {
            loadRootFragment(R.id.fl_container, DaySpellGroupFragment.newInstance(getIntent().getExtras()));
        }
    }
}
