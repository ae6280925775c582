/*
 * Binds mRcvSupplier in a SwitchSupplierMenuFragment to the view with id rcv_supplier, failing if
 * that view is missing or of another type. unbind clears that field and the target; it may run
 * only once, because a second call finds target null and throws IllegalStateException.
 */
package com.melnoro.leyaogo.ui.fragment.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldavio.pulltorefreshandloadmore.loadmoreview.LoadMoreRecyclerView;
import com.melnoro.leyaogo.R;

public class SwitchSupplierMenuFragment_ViewBinding<T extends SwitchSupplierMenuFragment> implements Unbinder
{
    protected T target;

    public SwitchSupplierMenuFragment_ViewBinding(T target, View source)
    {
        this.target = target;

        target.mRcvSupplier = Utils.findRequiredViewAsType(source, R.id.rcv_supplier, "field 'mRcvSupplier'", LoadMoreRecyclerView.class);
    }

    @Override
    public void unbind()
    {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.mRcvSupplier = null;

        this.target = null;
    }
}
