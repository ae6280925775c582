/*
 * Binds the search hint, logo, container, state layout and search bar into GoodsCategoryFragment,
 * and sends search bar clicks to its onClick through a DebouncingOnClickListener. That listener
 * ignores further clicks until its re-enable post runs. All five lookups are required, so a layout
 * lacking any of them fails binding.
 */
package com.melnoro.leyaogo.ui.fragment.goodscategory;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldavio.statetypelayout.AnimationStateTypeLayout;
import com.melnoro.leyaogo.R;

public class GoodsCategoryFragment_ViewBinding<T extends GoodsCategoryFragment> implements Unbinder {
    protected T target;

    private View searchBarView;

    public GoodsCategoryFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.mTvHintSearch = Utils.findRequiredViewAsType(source, R.id.tv_hint_search, "field 'mTvHintSearch'", TextView.class);
        target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
        target.mRlcontainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mRlcontainer'", RelativeLayout.class);
        target.mStateLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'mStateLayout'", AnimationStateTypeLayout.class);
        // The search bar is looked up once and kept in searchBarView so that unbind can remove its
        // click listener.
        View view = Utils.findRequiredView(source, R.id.search_bar, "field 'mRlSearchBar' and method 'onClick'");
        target.mRlSearchBar = Utils.castView(view, R.id.search_bar, "field 'mRlSearchBar'", LinearLayout.class);
        searchBarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    /**
     * Nulls the fields and detaches the click listener, so the search bar no longer references the
     * fragment. A second call throws IllegalStateException because target is already null.
     */
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvHintSearch = null;
        target.mIvLogo = null;
        target.mRlcontainer = null;
        target.mStateLayout = null;
        target.mRlSearchBar = null;

        searchBarView.setOnClickListener(null);
        searchBarView = null;
        this.target = null;
    }
}
