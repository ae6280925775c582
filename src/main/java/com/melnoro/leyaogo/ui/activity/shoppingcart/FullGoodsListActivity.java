/*
 * Hosts the full goods list screen: on a fresh start it loads FullGoodsListFragment into the
 * shared fragment container, handing it this activity's intent extras, and uses a horizontal
 * transition animation between fragments.
 */
package com.melnoro.leyaogo.ui.activity.shoppingcart;

import android.os.Bundle;

import com.taldavio.fragmentation.anim.DefaultHorizontalAnimator;
import com.taldavio.fragmentation.anim.FragmentAnimator;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.ui.activity.base.BaseOkHttpActivity;
import com.melnoro.leyaogo.ui.fragment.shoppingcart.FullGoodsListFragment;

public class FullGoodsListActivity extends BaseOkHttpActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_container;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // A non-null saved state means the fragment stack is being restored, so loading the root
        // again here would add a second copy.
        if (savedInstanceState == null) {
            loadRootFragment(R.id.fl_container, FullGoodsListFragment.newInstance(getIntent().getExtras()));
        }
    }

    @Override
    protected FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultHorizontalAnimator();
    }
}
