/*
 * Adds swipe menus to LoadMoreRecyclerView. It keeps the menu creator and the menu click listener,
 * hands both to any SwipeMenuAdapter passed to setAdapter, and forwards later changes to that
 * adapter. Any other adapter is used as a plain adapter.
 */
package com.taldavio.pulltorefreshandloadmore.loadmoreview;

import android.content.Context;
import android.util.AttributeSet;

import com.taldavio.recyclerview.swipe.OnSwipeMenuItemClickListener;
import com.taldavio.recyclerview.swipe.SwipeMenuAdapter;
import com.taldavio.recyclerview.swipe.SwipeMenuCreator;

/**
 * LoadMoreRecyclerView whose SwipeMenuAdapter rows get swipe menus.
 */
public class LoadMoreSwipeRecyclerView extends LoadMoreRecyclerView {
    private SwipeMenuCreator swipeMenuCreator;
    private OnSwipeMenuItemClickListener swipeMenuItemClickListener;
    /**
     * Holds the current adapter only when it is a SwipeMenuAdapter, else null, so the setters
     * never reach an earlier adapter.
     */
    private SwipeMenuAdapter swipeMenuAdapter;

    public LoadMoreSwipeRecyclerView(Context context) {
        this(context, null);
    }

    public LoadMoreSwipeRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadMoreSwipeRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * SwipeMenuAdapter reads the creator when it creates a view holder, so a change here affects
     * only rows created after it.
     */
    public void setSwipeMenuCreator(SwipeMenuCreator swipeMenuCreator) {
        this.swipeMenuCreator = swipeMenuCreator;
        if (swipeMenuAdapter != null) {
            swipeMenuAdapter.setSwipeMenuCreator(swipeMenuCreator);
        }
    }

    public void setSwipeMenuItemClickListener(OnSwipeMenuItemClickListener listener) {
        this.swipeMenuItemClickListener = listener;
        if (swipeMenuAdapter != null) {
            swipeMenuAdapter.setSwipeMenuItemClickListener(listener);
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        swipeMenuAdapter = adapter instanceof SwipeMenuAdapter ? (SwipeMenuAdapter) adapter : null;
        // Both are set before super.setAdapter, so the rows created once the list starts using the
        // adapter already see them.
        if (adapter instanceof SwipeMenuAdapter) {
            ((SwipeMenuAdapter) adapter).setSwipeMenuCreator(swipeMenuCreator);
            ((SwipeMenuAdapter) adapter).setSwipeMenuItemClickListener(swipeMenuItemClickListener);
        }
        super.setAdapter(adapter);
    }
}
