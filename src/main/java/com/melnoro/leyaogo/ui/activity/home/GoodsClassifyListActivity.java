/*
 * Hosts one fragment in the shared container layout. It passes the launching intent's extras
 * straight to GoodsClassifyListFragment and slides between screens horizontally.
 */
package com.melnoro.leyaogo.ui.activity.home;

import android.os.Bundle;

import com.taldavio.fragmentation.anim.DefaultHorizontalAnimator;
import com.taldavio.fragmentation.anim.FragmentAnimator;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.ui.activity.base.BaseOkHttpActivity;
import com.melnoro.leyaogo.ui.fragment.home.GoodsClassifyListFragment;

public class GoodsClassifyListActivity extends BaseOkHttpActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_container;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The root fragment is loaded only on a fresh start. After recreation the fragment manager
        // restores the existing one, and loading again would stack a duplicate root.
        if (savedInstanceState == null) {
            loadRootFragment(R.id.fl_container, GoodsClassifyListFragment.newInstance(getIntent().getExtras()));
        }
    }

    @Override
    protected FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultHorizontalAnimator();
    }
}
