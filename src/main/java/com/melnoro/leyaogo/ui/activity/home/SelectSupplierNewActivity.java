/*
 * Hosts a main supplier fragment and a menu fragment inside a DrawerLayout whose end drawer is
 * locked closed. The fragments are created on first start or looked up by class after recreation.
 * Other code reaches the drawer and menu through getDrawerLayout and getMenuFragment. Back closes
 * an open drawer first, then either finishes or, during a required first selection, stays and
 * shows a toast.
 */
package com.melnoro.leyaogo.ui.activity.home;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;

import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.ui.activity.base.BaseOkHttpActivity;
import com.melnoro.leyaogo.ui.fragment.home.SwitchSupplierMainFragment;
import com.melnoro.leyaogo.ui.fragment.home.SwitchSupplierMenuFragment;
import com.melnoro.leyaogo.utils.XToastUtils;

/**
 * 切换供应商(收货区域)
 */
public class SelectSupplierNewActivity extends BaseOkHttpActivity {

    private SwitchSupplierMainFragment mainFragment;
    private SwitchSupplierMenuFragment menuFragment;
    /**
     * Read from the first_select_supplier extra, and false when it is missing.
     */
    private boolean firstSelect;

    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_supplier;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        firstSelect = getIntent().getBooleanExtra("first_select_supplier", false);

        if (savedInstanceState == null) {
            initFragments();
        } else {
            // With saved state the fragments already exist, so the fields are pointed at them by
            // class instead of building new instances.
            mainFragment = getFragment(SwitchSupplierMainFragment.class);
            menuFragment = getFragment(SwitchSupplierMenuFragment.class);
        }

        // Locked closed means the end drawer cannot be opened by a swipe, only by a call from
        // code.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.END);
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {

            }

            @Override
            public void onDrawerClosed(View drawerView) {

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }

    /**
     * Each fragment becomes the root of its own container, fl_content or fl_menu. The fields keep
     * the references that getMenuFragment and the restore path rely on.
     */
    public void initFragments() {
        mainFragment = SwitchSupplierMainFragment.newInstance(firstSelect);
        loadRootFragment(R.id.fl_content, mainFragment);
        menuFragment = SwitchSupplierMenuFragment.newInstance();
        loadRootFragment(R.id.fl_menu, menuFragment);
    }

    public DrawerLayout getDrawerLayout() {
        return mDrawerLayout;
    }

    public SwitchSupplierMenuFragment getMenuFragment() {
        return menuFragment;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // An open end drawer takes priority: back then only closes it, leaving the activity
            // and the first-selection rule untouched.
            if (mDrawerLayout != null && mDrawerLayout.isDrawerOpen(Gravity.END)) {
                mDrawerLayout.closeDrawer(Gravity.END);
            } else {
                if (firstSelect) {
                    XToastUtils.showToast(getString(R.string.please_select_receive_zone));
                } else {
                    finish();
                }
            }
        }
        return true;
    }
}
