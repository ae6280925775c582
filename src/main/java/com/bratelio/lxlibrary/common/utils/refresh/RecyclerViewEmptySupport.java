/*
 * Shows a separate empty view in place of this list when the adapter has no items, but only after
 * loading has been marked as done. The adapter, the empty view and the loaded flag can be set in
 * any order, because each setter re-runs the same check. An observer on the current adapter
 * re-runs the check when items change.
 */
package com.bratelio.lxlibrary.common.utils.refresh;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * 没有数据时显示 emptyView；只在 setLoadState(true)（加载过一次）之后才显示，免得加载中就出现“暂无数据”。
 */
public class RecyclerViewEmptySupport extends RecyclerView {

    private View mEmptyView;
    private boolean mLoaded;

    /**
     * One observer instance is moved from adapter to adapter. Its three callbacks cover full
     * refreshes, inserts and removals, which are the changes that can alter the item count.
     */
    private final AdapterDataObserver mObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkIfEmpty();
        }
    };

    public RecyclerViewEmptySupport(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Detaching from the old adapter before the swap stops an adapter that is no longer shown
        // from toggling the views.
        Adapter old = getAdapter();
        if (old != null) {
            old.unregisterAdapterDataObserver(mObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mObserver);
        }
        checkIfEmpty();
    }

    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        checkIfEmpty();
    }

    public void setLoadState(boolean loaded) {
        mLoaded = loaded;
        checkIfEmpty();
    }

    private void checkIfEmpty() {
        // Until both an empty view and an adapter exist, the visibilities are left as they are.
        // This includes after setAdapter(null).
        if (mEmptyView == null || getAdapter() == null) {
            return;
        }
        // Example: with loaded false and 0 items, the list stays visible and the empty view stays
        // gone. After setLoadState(true) the empty view shows and the list becomes GONE.
        boolean empty = mLoaded && getAdapter().getItemCount() == 0;
        mEmptyView.setVisibility(empty ? VISIBLE : GONE);
        setVisibility(empty ? GONE : VISIBLE);
    }
}
