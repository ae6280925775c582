/*
 * Binds the required category RecyclerView into CategoryListFragment and nulls it on unbind. A
 * layout without that view fails binding, and a second unbind throws IllegalStateException.
 */
package com.melnoro.leyaogo.ui.fragment.goodscategory;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnoro.leyaogo.R;

public class CategoryListFragment_ViewBinding<T extends CategoryListFragment> implements Unbinder {
    protected T target;

    public CategoryListFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mRcvMenuCategory = Utils.findRequiredViewAsType(source, R.id.rcv_menu_category, "field 'mRcvMenuCategory'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRcvMenuCategory = null;
        this.target = null;
    }
}
