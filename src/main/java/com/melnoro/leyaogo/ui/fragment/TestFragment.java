/*
 * Gives the base fragment the fragment_test layout and does nothing else: view setup and data
 * loading are both left empty.
 */
package com.melnoro.leyaogo.ui.fragment;

import android.os.Bundle;

import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.ui.fragment.base.BaseFragment;

public class TestFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_test;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void loadData(Bundle savedInstanceState) {

    }

}
