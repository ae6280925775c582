package com.bratelio.leyaoxiu2.live.ui.im;

import android.support.v7.widget.RecyclerView;

/**
 * Reports when the list is scrolled up to its top (to load older messages).
 */
public class OnRcvScrollListener extends RecyclerView.OnScrollListener {

    private RecyclerView recyclerView;
    private OnTopScrollListener listener;

    public OnRcvScrollListener(RecyclerView recyclerView, OnTopScrollListener listener) {
        this.recyclerView = recyclerView;
        this.listener = listener;
    }

    @Override
    public void onScrolled(RecyclerView rv, int dx, int dy) {
        if (dy < 0 && !recyclerView.canScrollVertically(-1)) {
            listener.onTopScroll();
        }
    }

    public interface OnTopScrollListener {
        void onTopScroll();
    }
}
