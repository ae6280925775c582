/*
 * Puts the load-more list and three different refresh containers into a RefreshAndLoadFragment's
 * fields. Unbind sets all four fields to null and then drops the target.
 */
package com.melnoro.leyaogo.ui.fragment.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldavio.pulltorefreshandloadmore.loadmoreview.LoadMoreRecyclerView;
import com.taldavio.pulltorefreshandloadmore.swiperefresh.SwipeToRefreshLayout;
import com.taldavio.pulltorefreshandloadmore.ultraptr.PtrClassicFrameLayout;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.view.springview.SpringView;

public class RefreshAndLoadFragment_ViewBinding<T extends RefreshAndLoadFragment> implements Unbinder {
  protected T target;

  public RefreshAndLoadFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Only the list is required. Each refresh container below is optional and stays null when the
    // layout lacks its id, so the fragment must check which one is present.
    target.mRcvLoadMore = Utils.findRequiredViewAsType(source, R.id.rcv_load_more, "field 'mRcvLoadMore'", LoadMoreRecyclerView.class);
    target.mPrtLayout = Utils.findOptionalViewAsType(source, R.id.prt_layout, "field 'mPrtLayout'", PtrClassicFrameLayout.class);
    target.mSpringView = Utils.findOptionalViewAsType(source, R.id.springView, "field 'mSpringView'", SpringView.class);
    target.mSwipeToRefreshLayout = Utils.findOptionalViewAsType(source, R.id.swipe_to_refresh, "field 'mSwipeToRefreshLayout'", SwipeToRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second call, because the end of the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRcvLoadMore = null;
    target.mPrtLayout = null;
    target.mSpringView = null;
    target.mSwipeToRefreshLayout = null;

    this.target = null;
  }
}
