package com.taldavio.pulltorefreshandloadmore.ultraptr;

import android.view.View;

/**
 * Refresh handler of a PtrFrameLayout. By default a pull may start when the content is scrolled to
 * its top.
 */
public abstract class OnDefaultRefreshListener {

    public abstract void onRefreshBegin(PtrFrameLayout frame);

    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return !content.canScrollVertically(-1);
    }
}
