/*
 * Loads MessageFragment, built with no arguments, as the root of the shared container, and slides
 * between fragments horizontally.
 */
package com.melnoro.leyaogo.ui.activity.me.mes;

import android.os.Bundle;

import com.taldavio.fragmentation.anim.DefaultHorizontalAnimator;
import com.taldavio.fragmentation.anim.FragmentAnimator;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.ui.activity.base.BaseOkHttpActivity;
import com.melnoro.leyaogo.ui.fragment.me.mes.MessageFragment;

/**
 * 消息管理
 */
public class MessageActivity extends BaseOkHttpActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_container;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Runs only on first creation, so a restored instance does not get a second root fragment.
        if (null == savedInstanceState) {
            loadRootFragment(R.id.fl_container, MessageFragment.newInstance());
        }
    }

    @Override
    protected FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultHorizontalAnimator();
    }
}
