/*
 * Puts the list and refresh container views of an inflated layout into the target fragment's
 * fields, and unbind sets those fields back to null. The list is required, but the two refresh
 * containers may be missing from the layout, and their fields then stay null.
 */
package com.melnoro.leyaogo.ui.fragment.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldavio.pulltorefreshandloadmore.loadmoreview.LoadMoreRecyclerView;
import com.taldavio.pulltorefreshandloadmore.ultraptr.PtrClassicFrameLayout;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.view.springview.SpringView;

public class BaseMultiTypeFragment_ViewBinding<T extends BaseMultiTypeFragment> implements Unbinder {
  protected T target;

  public BaseMultiTypeFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source. The optional lookups below
    // leave the field null instead.
    target.mRcvLoadMore = Utils.findRequiredViewAsType(source, R.id.rcv_load_more, "field 'mRcvLoadMore'", LoadMoreRecyclerView.class);
    target.mPrtLayout = Utils.findOptionalViewAsType(source, R.id.prt_layout, "field 'mPrtLayout'", PtrClassicFrameLayout.class);
    target.mSpringView = Utils.findOptionalViewAsType(source, R.id.springView, "field 'mSpringView'", SpringView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one set target to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRcvLoadMore = null;
    target.mPrtLayout = null;
    target.mSpringView = null;

    this.target = null;
  }
}
