/*
 * SwipeRefreshLayout with only the code and XML constructors, adding no behavior of its own.
 */
package com.taldavio.pulltorefreshandloadmore.swiperefresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * Pull-to-refresh layout of the support library's SwipeRefreshLayout kind.
 */
public class SwipeToRefreshLayout extends SwipeRefreshLayout {

    public SwipeToRefreshLayout(Context context) {
        super(context);
    }

    public SwipeToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
