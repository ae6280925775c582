/*
 * Shows the supplier-switch fragment in a plain container. When launched with the
 * first_select_supplier flag, it blocks the back key so the user cannot leave before picking a
 * receiving zone. The flag is read once in initViews, passed to the fragment and kept for
 * onKeyDown.
 */
package com.melnoro.leyaogo.ui.activity.home;

import android.os.Bundle;
import android.view.KeyEvent;

import com.taldavio.fragmentation.anim.DefaultHorizontalAnimator;
import com.taldavio.fragmentation.anim.FragmentAnimator;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.ui.activity.base.BaseOkHttpActivity;
import com.melnoro.leyaogo.ui.fragment.home.SwitchSupplierFragment;
import com.melnoro.leyaogo.utils.XToastUtils;

/**
 * 选择收货区域
 */
public class SelectSupplierActivity extends BaseOkHttpActivity {

    /**
     * Set from the first_select_supplier extra, and false when that extra is absent.
     */
    private boolean firstSelect;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_container;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        firstSelect = getIntent().getBooleanExtra("first_select_supplier", false);

        if (savedInstanceState == null) {
            loadRootFragment(R.id.fl_container, SwitchSupplierFragment.newInstance(firstSelect));
        }
    }

    @Override
    protected FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultHorizontalAnimator();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consumed = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // During a first selection, returning true swallows the back press and only shows a
            // toast asking for a receiving zone.
            if (firstSelect) {
                consumed = true;
                XToastUtils.showToast(getString(R.string.please_select_receive_zone));
            } else {
                consumed = super.onKeyDown(keyCode, event);
            }
        } else {
            consumed = super.onKeyDown(keyCode, event);
        }
        return consumed;
    }
}
