/*
 * Binds the three views of SwipeRefreshAndLoadFragment from the inflated source view and clears
 * them again on unbind. The recycler is a required lookup, so binding fails if the layout lacks
 * it. The refresh and spring layouts are optional and are left null when absent, which is why the
 * fragment null-checks mPrtLayout. unbind works once; a second call throws IllegalStateException
 * because target is already null.
 */
package com.melnoro.leyaogo.ui.fragment.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldavio.pulltorefreshandloadmore.loadmoreview.LoadMoreSwipeRecyclerView;
import com.taldavio.pulltorefreshandloadmore.ultraptr.PtrClassicFrameLayout;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.view.springview.SpringView;

public class SwipeRefreshAndLoadFragment_ViewBinding<T extends SwipeRefreshAndLoadFragment> implements Unbinder {
    protected T target;

    public SwipeRefreshAndLoadFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mRcvLoadMoreSwipe = Utils.findRequiredViewAsType(source, R.id.rcv_load_more_swipe, "field 'mRcvLoadMoreSwipe'", LoadMoreSwipeRecyclerView.class);
        target.mPrtLayout = Utils.findOptionalViewAsType(source, R.id.prt_layout, "field 'mPrtLayout'", PtrClassicFrameLayout.class);
        target.mSpringView = Utils.findOptionalViewAsType(source, R.id.springView, "field 'mSpringView'", SpringView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRcvLoadMoreSwipe = null;
        target.mPrtLayout = null;
        target.mSpringView = null;
        this.target = null;
    }
}
