/*
 * Shows the search screen as a root fragment with no fragment animation and no activity
 * transition. The hot-search list is taken from the launching intent and passed to the fragment,
 * and the screen closes when it receives event type 1500.
 */
package com.melnoro.leyaogo.ui.activity.search;

import android.os.Bundle;

import com.taldavio.fragmentation.anim.DefaultNoAnimator;
import com.taldavio.fragmentation.anim.FragmentAnimator;
import com.taldavio.utils.EventManager;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.ui.activity.base.BaseAppActivity;
import com.melnoro.leyaogo.ui.activity.base.BaseOkHttpActivity;
import com.melnoro.leyaogo.ui.fragment.search.SearchFragment;

import java.util.List;

/**
 * 搜索界面
 */
public class SearchActivity extends BaseOkHttpActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_container;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        if (null == savedInstanceState) {
            // When the extra is absent, getSerializableExtra returns null and that null is passed
            // to newInstance; the raw List cast is unchecked.
            List hot_search_list = (List) getIntent().getSerializableExtra("hot_search_list");
            loadRootFragment(R.id.fl_container, SearchFragment.newInstance(hot_search_list));
        }
    }

    @Override
    protected FragmentAnimator onCreateFragmentAnimator() {
        // No animation runs between fragments on this screen.
        return new DefaultNoAnimator();
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }


    @Override
    protected BaseAppActivity.TransitionMode getTransitionMode() {
        return BaseAppActivity.TransitionMode.NONE;
    }

    // 事件处理
    @Override
    protected void handleEvent(EventManager manager) {
        // super runs first, so the base class handles every event before the type switch.
        super.handleEvent(manager);
        switch (manager.getType()) {
            // Event type 1500 finishes this screen; all other types get only the base handling.
            case 1500:
                finish();
                break;
        }
    }

}
