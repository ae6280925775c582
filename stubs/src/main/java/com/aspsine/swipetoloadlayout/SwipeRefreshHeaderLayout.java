// Stands in for com.github.Aspsine:SwipeToLoadLayout (SwipeRefreshHeaderLayout), which Maven Central
// does not serve: a header that SwipeToLoadLayout tells when a pull starts, is released, refreshes
// and is reset.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SwipeRefreshHeaderLayout extends FrameLayout {

    public SwipeRefreshHeaderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void onPrepare() {
    }

    public void onRelease() {
    }

    public void onRefresh() {
    }

    public void onReset() {
    }
}
