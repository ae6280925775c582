/*
 * Host screen that fills its content frame with a LiveListFragment. onCreate sets the layout, and
 * initView finds the frame and then calls processLogic, which swaps the fragment in under the tag
 * "banner".
 */
package com.bratelio.leyaoxiu2.live.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;

import com.bratelio.leyaoxiu2.R;
import com.bratelio.leyaoxiu2.live.ui.base.BaseActivity;
import com.bratelio.leyaoxiu2.live.ui.fragment.LiveListFragment;

public class MainActivity1 extends BaseActivity {
    private FrameLayout contentLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, which looks up R.id.content in it.
        setContentView(getLayoutId());

        initView();


    }

    @Override
    public void initView() {
        super.initView();
        contentLayout = (FrameLayout) getViewById(R.id.content);


        processLogic();

    }

    @Override
    public void processLogic() {
        super.processLogic();
        LiveListFragment bannerFragment = (LiveListFragment) LiveListFragment.newInstance(LiveListFragment.class, null);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction bannerFragmentTransaction = fragmentManager.beginTransaction();
        // replace rather than add, so calling this again does not stack fragments; commit is
        // asynchronous, so the fragment attaches later.
        bannerFragmentTransaction.replace(R.id.content, bannerFragment, "banner");
        bannerFragmentTransaction.commit();
    }

    @Override
    public int getLayoutId() {
        return R.layout.zlb_sdk_activity_main_page_test;
    }

    @Override
    public void onClick(View v) {
    }
}
