/*
 * Wraps the special-activity details fragment in the shared container, forwarding all of the
 * intent's extras to it, and animates fragment transitions horizontally.
 */
package com.melnoro.leyaogo.ui.activity.home;

import android.os.Bundle;

import com.taldavio.fragmentation.anim.DefaultHorizontalAnimator;
import com.taldavio.fragmentation.anim.FragmentAnimator;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.ui.activity.base.BaseOkHttpActivity;
import com.melnoro.leyaogo.ui.fragment.home.SpecialActivityDetailsFragment;

public class SpecialActivityDetailsActivity extends BaseOkHttpActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_container;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Skipped after recreation because the restored fragment stack already holds this root,
        // and a second load would duplicate it.
        if (savedInstanceState == null) {
            loadRootFragment(R.id.fl_container, SpecialActivityDetailsFragment.newInstance(getIntent().getExtras()));
        }
    }

    @Override
    protected FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultHorizontalAnimator();
    }

}
