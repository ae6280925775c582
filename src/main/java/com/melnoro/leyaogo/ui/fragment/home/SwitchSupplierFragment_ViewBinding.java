/*
 * Connects SwitchSupplierFragment to its layout. The constructor looks up the required views,
 * assigns them to the fragment's fields, and attaches debounced click listeners that forward to
 * onClick(View). The binding keeps references to the clickable views so that unbind can detach
 * their listeners and null out the fields.
 */
package com.melnoro.leyaogo.ui.fragment.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.ui.fragment.base.RefreshAndLoadFragment_ViewBinding;

public class SwitchSupplierFragment_ViewBinding<T extends SwitchSupplierFragment> extends RefreshAndLoadFragment_ViewBinding<T> {
    /**
     * Held only so unbind can remove the click listeners it added.
     */
    private View refreshView;
    private View allServiceCityView;

    public SwitchSupplierFragment_ViewBinding(final T target, View source) {
        super(target, source);

        target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mTvLocation'", TextView.class);
        target.mTvNearbyShop = Utils.findRequiredViewAsType(source, R.id.tv_nearby_shop, "field 'mTvNearbyShop'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_refresh, "field 'mIvRefresh' and method 'onClick'");
        target.mIvRefresh = Utils.castView(view, R.id.iv_refresh, "field 'mIvRefresh'", ImageView.class);
        refreshView = view;
        // Both listeners pass the clicked view through, so onClick tells the two controls apart by
        // view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_all_service_city, "field 'mLlAllServiceCity' and method 'onClick'");
        target.mLlAllServiceCity = Utils.castView(view, R.id.ll_all_service_city, "field 'mLlAllServiceCity'", LinearLayout.class);
        allServiceCityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local before super.unbind(), so the fields below can still be
        // cleared after the parent class has finished its own unbinding.
        T target = this.target;

        super.unbind();

        target.mTvLocation = null;
        target.mTvNearbyShop = null;
        target.mIvRefresh = null;
        target.mLlAllServiceCity = null;

        // Removing the listeners drops the anonymous classes that hold the target fragment.
        refreshView.setOnClickListener(null);
        refreshView = null;
        allServiceCityView.setOnClickListener(null);
        allServiceCityView = null;
    }
}
