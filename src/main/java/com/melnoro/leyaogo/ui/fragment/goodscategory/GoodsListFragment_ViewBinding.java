/*
 * Binds the state layout on top of the base refresh-and-load bindings and clears it again on
 * unbind.
 */
package com.melnoro.leyaogo.ui.fragment.goodscategory;

import android.view.View;

import butterknife.internal.Utils;

import com.taldavio.statetypelayout.AnimationStateTypeLayout;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.ui.fragment.base.RefreshAndLoadFragment_ViewBinding;

public class GoodsListFragment_ViewBinding<T extends GoodsListFragment> extends RefreshAndLoadFragment_ViewBinding<T> {
  public GoodsListFragment_ViewBinding(T target, View source) {
    super(target, source);

    target.mStateLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout,
        "field 'mStateLayout'", AnimationStateTypeLayout.class);
  }

  @Override
  public void unbind() {
    // Read before super.unbind so that target can still be reached to clear mStateLayout after the
    // base bindings are torn down.
    T target = this.target;
    super.unbind();

    target.mStateLayout = null;
  }
}
