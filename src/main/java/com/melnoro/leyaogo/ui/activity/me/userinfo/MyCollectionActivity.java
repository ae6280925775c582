/*
 * Shows the collection screen by placing a single root fragment into the shared container layout,
 * with horizontal slide animations.
 */
package com.melnoro.leyaogo.ui.activity.me.userinfo;

import android.os.Bundle;

import com.taldavio.fragmentation.anim.DefaultHorizontalAnimator;
import com.taldavio.fragmentation.anim.FragmentAnimator;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.ui.activity.base.BaseOkHttpActivity;
import com.melnoro.leyaogo.ui.fragment.me.MyCollectionFragment;

public class MyCollectionActivity extends BaseOkHttpActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_container;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        if (null == savedInstanceState) {
            // The fragment is added only on a fresh start; after recreation, the fragment manager
            // restores the existing one from saved state.
            loadRootFragment(R.id.fl_container, MyCollectionFragment.newInstance());
        }
    }

    @Override
    protected FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultHorizontalAnimator();
    }
}
