/*
 * Opens the after-sales help screen by loading ServiceHelpNewFragment as the container root, with
 * the intent extras passed through and horizontal slide transitions.
 */
package com.melnoro.leyaogo.ui.activity.me;

import android.os.Bundle;

import com.taldavio.fragmentation.anim.DefaultHorizontalAnimator;
import com.taldavio.fragmentation.anim.FragmentAnimator;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.ui.activity.base.BaseOkHttpActivity;
import com.melnoro.leyaogo.ui.fragment.me.ServiceHelpNewFragment;

/**
 * 售后帮助
 */

public class ServiceAndHelpActivity extends BaseOkHttpActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_container;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // A null state means a fresh launch. On recreation the fragment already exists, so it is
        // not loaded a second time.
        if (savedInstanceState == null) {
            loadRootFragment(R.id.fl_container, ServiceHelpNewFragment.newInstance(getIntent().getExtras()));
        }
    }

    @Override
    protected FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultHorizontalAnimator();
    }
}
