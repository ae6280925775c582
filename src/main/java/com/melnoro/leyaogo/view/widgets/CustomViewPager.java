/*
 * ViewPager whose swiping can be switched off. While pagingEnabled is false, touch events are
 * neither intercepted nor handled, so they reach the child pages and parents instead; hover events
 * are never dispatched.
 */
package com.melnoro.leyaogo.view.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可限制滑动的 ViewPager
 */

public class CustomViewPager extends ViewPager {
    /**
     * Defaults to false, so swiping stays off until setPagingEnabled(true) is called.
     */
    private boolean pagingEnabled;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (pagingEnabled) {
            return super.onTouchEvent(ev);
        } else {
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (pagingEnabled) {
            return super.onInterceptTouchEvent(ev);
        } else {
            return false;
        }
    }

    public void setPagingEnabled(boolean pagingEnabled) {
        this.pagingEnabled = pagingEnabled;
    }

    @Override
    protected boolean dispatchHoverEvent(MotionEvent event) {
        // Returns false without calling super, whatever pagingEnabled holds.
        return false;
    }
}
