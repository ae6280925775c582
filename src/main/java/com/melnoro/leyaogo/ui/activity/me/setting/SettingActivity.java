/*
 * Shows the settings screen by placing a single root fragment into the shared container layout,
 * with horizontal slide animations between fragments.
 */
package com.melnoro.leyaogo.ui.activity.me.setting;

import android.os.Bundle;

import com.taldavio.fragmentation.anim.DefaultHorizontalAnimator;
import com.taldavio.fragmentation.anim.FragmentAnimator;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.ui.activity.base.BaseOkHttpActivity;
import com.melnoro.leyaogo.ui.fragment.me.setting.SettingFragment;

public class SettingActivity extends BaseOkHttpActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_container;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        /*根fragment*/
        if (null == savedInstanceState) {
            // The root fragment is loaded only on a fresh start; when savedInstanceState is
            // non-null, the fragment manager restores the existing fragment, so it is not added a
            // second time.
            loadRootFragment(R.id.fl_container, SettingFragment.newInstance());
        }
    }

    @Override
    protected FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultHorizontalAnimator();
    }
}
