/*
 * Presents header views, then the inner adapter's rows, then footer views, as one list. Each
 * header and footer gets its own view type, so its single view is held by one holder. Inner rows
 * are delegated with positions shifted by the header count. Change events from the inner adapter
 * are forwarded with the same shift, and clicks on inner rows report inner positions.
 */
package com.taldavio.pulltorefreshandloadmore.loadmoreview;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps an adapter with header views before and footer views after its rows. Positions given to
 * the inner adapter and to the item click listener are the inner adapter's own.
 */
public class HeaderAndFooterRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Header i has type TYPE_HEADER + i and footer i has type TYPE_FOOTER + i. An inner view type
     * inside either range would be taken for a header or footer.
     */
    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE / 2;

    final List<View> headerViews = new ArrayList<>();
    final List<View> footerViews = new ArrayList<>();
    private RecyclerView.Adapter innerAdapter;
    private OnItemClickListener onItemClickListener;

    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        // A change reported past the inner rows stops at them: a footer's one view can't be bound twice.
        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            // With 10 inner rows, a change of 5 rows from position 8 becomes 2 rows, shifted by
            // the header count.
            notifyItemRangeChanged(positionStart + headerViews.size(), Math.min(itemCount, getInnerCount() - positionStart));
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            notifyItemRangeChanged(positionStart + headerViews.size(), Math.min(itemCount, getInnerCount() - positionStart), payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyItemRangeInserted(positionStart + headerViews.size(), itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyItemRangeRemoved(positionStart + headerViews.size(), itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            // Moves are reported as a full change rather than as shifted moves.
            notifyDataSetChanged();
        }
    };

    public interface OnItemClickListener {
        void onItemClick(RecyclerView.ViewHolder viewHolder, int position);
    }

    public RecyclerView.Adapter getInnerAdapter() {
        return innerAdapter;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        if (innerAdapter != null) {
            innerAdapter.unregisterAdapterDataObserver(observer);
        }
        innerAdapter = adapter;
        if (innerAdapter != null) {
            innerAdapter.registerAdapterDataObserver(observer);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Makes headers and footers span the whole row of a grid.
     */
    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        // Other layout managers are left alone; call this with the grid the list uses.
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) layoutManager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Inner rows take one span each.
                    return isHeaderOrFooter(position) ? grid.getSpanCount() : 1;
                }
            });
        }
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        // Adding a header shifts every later position, so the whole list is refreshed.
        notifyDataSetChanged();
    }

    public void addFooterView(View view) {
        footerViews.add(view);
        notifyDataSetChanged();
    }

    private int getInnerCount() {
        return innerAdapter == null ? 0 : innerAdapter.getItemCount();
    }

    private boolean isHeaderOrFooter(int position) {
        // True for headers and also for footers, which are the positions after the last inner row.
        return position < headerViews.size() || position >= headerViews.size() + getInnerCount();
    }

    @Override
    public int getItemCount() {
        return headerViews.size() + getInnerCount() + footerViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        int innerCount = getInnerCount();
        if (position < headerViews.size()) {
            return TYPE_HEADER + position;
        } else if (position < headerViews.size() + innerCount) {
            return innerAdapter.getItemViewType(position - headerViews.size());
        }
        // With 2 headers and 5 inner rows, position 8 is footer 1.
        return TYPE_FOOTER + position - headerViews.size() - innerCount;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= TYPE_HEADER && viewType < TYPE_HEADER + headerViews.size()) {
            // The type minus the base is the header's index.
            return new FixedViewHolder(headerViews.get(viewType - TYPE_HEADER));
        } else if (viewType >= TYPE_FOOTER && viewType < TYPE_FOOTER + footerViews.size()) {
            return new FixedViewHolder(footerViews.get(viewType - TYPE_FOOTER));
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // An empty payload list means a full bind.
        onBindViewHolder(holder, position, new ArrayList<Object>());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // Header and footer views are fixed, so nothing is bound to them.
        if (isHeaderOrFooter(position)) return;
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                // The position is read at click time, so it stays correct after inserts or
                // removals. A holder no longer in the adapter gives NO_POSITION, which makes the
                // value negative, so the click is dropped.
                int innerPosition = holder.getAdapterPosition() - headerViews.size();
                if (innerPosition >= 0 && onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder, innerPosition);
                }
            });
        }
        innerAdapter.onBindViewHolder(holder, position - headerViews.size(), payloads);
    }

    static class FixedViewHolder extends RecyclerView.ViewHolder {
        FixedViewHolder(View itemView) {
            super(itemView);
            // Views without layout params get full width and wrapped height, so they fill a row.
            if (itemView.getLayoutParams() == null) {
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
    }
}
