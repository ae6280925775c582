/*
 * Binds rcv_goods from the inflated view into GoodsToCommentListFragment's mRcvGoods and fails at
 * bind time if that view is missing or is not a RecyclerView. unbind clears the field and the
 * target, so a second call throws IllegalStateException.
 */
package com.melnoro.leyaogo.ui.fragment.backorder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnoro.leyaogo.R;

public class GoodsToCommentListFragment_ViewBinding<T extends GoodsToCommentListFragment> implements Unbinder {
    protected T target;

    public GoodsToCommentListFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mRcvGoods = Utils.findRequiredViewAsType(source, R.id.rcv_goods, "field 'mRcvGoods'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRcvGoods = null;

        this.target = null;
    }
}
