/*
 * Wires SelectCityDialog's views from the inflated layout: it finds the close icon, tab strip and
 * pager by id, assigns them to the dialog's fields, and routes close clicks through a debouncing
 * listener to onViewClicked. unbind reverses this by nulling the fields and detaching the
 * listener; a second call throws IllegalStateException because target is already cleared.
 */
package com.melnoro.leyaogo.view.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldavio.tablayout.SlidingTabLayout;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.view.widgets.CustomViewPager;

public class SelectCityDialog_ViewBinding<T extends SelectCityDialog> implements Unbinder{
    protected T target;
    private View closeView;
    public SelectCityDialog_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The quoted description names the field and method needing this id and is used in the
        // failure raised when the layout lacks it.
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onViewClicked'");
        target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
        // Kept so unbind can detach the click listener.
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.mSlidingTab = Utils.findRequiredViewAsType(source, R.id.sliding_tab, "field 'mSlidingTab'", SlidingTabLayout.class);
        target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", CustomViewPager.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mIvClose = null;
        target.mSlidingTab = null;
        target.mViewpager = null;

        closeView.setOnClickListener(null);
        closeView = null;

        this.target = null;
    }
}
