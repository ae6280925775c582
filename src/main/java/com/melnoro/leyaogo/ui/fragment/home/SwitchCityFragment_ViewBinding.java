/*
 * Assigns SwitchCityFragment's tag group and city container from the layout. unbind nulls both
 * fields, and a second unbind throws IllegalStateException.
 */
package com.melnoro.leyaogo.ui.fragment.home;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.view.widgets.TagGroup;

public class SwitchCityFragment_ViewBinding<T extends SwitchCityFragment> implements Unbinder {
    /**
     * Holds the fragment until unbind; null marks the bindings as already cleared.
     */
    protected T target;

    public SwitchCityFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mTgHotCity = Utils.findRequiredViewAsType(source, R.id.tg_hot_city, "field 'mTgHotCity'", TagGroup.class);
        target.mLlServiceCity = Utils.findRequiredViewAsType(source, R.id.ll_service_city, "field 'mLlServiceCity'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so any later unbind call hits the exception
        // above.
        this.target = null;

        target.mTgHotCity = null;
        target.mLlServiceCity = null;
    }
}
