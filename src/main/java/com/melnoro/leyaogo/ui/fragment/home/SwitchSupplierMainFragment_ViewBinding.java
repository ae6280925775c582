/*
 * Connects SwitchSupplierMainFragment to its layout. The constructor assigns four required views
 * to the fragment's fields and gives only the refresh icon a debounced listener that calls the
 * no-argument onClick. unbind clears those fields and the listener, and it may be called only
 * once.
 */
package com.melnoro.leyaogo.ui.fragment.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldavio.statetypelayout.AnimationStateTypeLayout;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.view.widgets.TagGroup;

public class SwitchSupplierMainFragment_ViewBinding<T extends SwitchSupplierMainFragment> implements Unbinder {
    /**
     * Set to null by unbind, which is what the double-unbind check tests.
     */
    protected T target;
    private View refreshView;

    public SwitchSupplierMainFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mTvLocation'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_refresh, "field 'mIvRefresh' and method 'onClick'");
        target.mIvRefresh = Utils.castView(view, R.id.iv_refresh, "field 'mIvRefresh'", ImageView.class);
        refreshView = view;
        // The debounced wrapper forwards the click without the view, because the fragment's
        // onClick takes no arguments.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        // The tag group and state layout are bound without listeners; their behaviour is set up
        // later in loadServiceCities.
        target.mTgHotCity = Utils.findRequiredViewAsType(source, R.id.tg_hot_city, "field 'mTgHotCity'", TagGroup.class);
        target.mStateTypeLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'mStateTypeLayout'", AnimationStateTypeLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind fails fast instead of silently clearing already-null fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvLocation = null;
        target.mIvRefresh = null;
        target.mTgHotCity = null;
        target.mStateTypeLayout = null;

        refreshView.setOnClickListener(null);
        refreshView = null;

        // Dropping the target releases the fragment and marks this binding as cleared.
        this.target = null;
    }
}
