/*
 * Hosts the shopping cart as a swipe-enabled activity that loads ShoppingCartFragment with a true
 * argument on first creation. It also listens for app events through the base class and closes
 * itself when event type 771 arrives.
 */
package com.melnoro.leyaogo.ui.activity.shoppingcart;

import android.os.Bundle;

import com.taldavio.fragmentation.anim.DefaultHorizontalAnimator;
import com.taldavio.fragmentation.anim.FragmentAnimator;
import com.taldavio.utils.EventManager;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.ui.activity.base.BaseOkHttpActivity;
import com.melnoro.leyaogo.ui.fragment.shoppingcart.ShoppingCartFragment;

public class ShoppingCartActivity extends BaseOkHttpActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_container;
    }

    @Override
    protected boolean isSwipeEnabled() {
        return true;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            // The true argument is passed into the fragment factory unchanged; this activity does
            // not read it.
            loadRootFragment(R.id.fl_container, ShoppingCartFragment.newInstance(true));
        }
    }

    @Override
    protected FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultHorizontalAnimator();
    }

    @Override
    protected void handleEvent(EventManager eventManager) {
        // The base handler runs first, so shared event handling still happens for every type,
        // including the one this activity reacts to.
        super.handleEvent(eventManager);
        switch (eventManager.getType()) {
            // Event type 771 ends this activity; every other type is left to the base handler
            // alone.
            case 771:
                finish();
                break;
            default:
                break;
        }
    }
}
