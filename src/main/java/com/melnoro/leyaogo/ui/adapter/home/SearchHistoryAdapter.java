/*
 * Shows search-history words in a swipe-menu RecyclerView. The swipe base class gets the row from
 * onCreateContentView and wraps it through onCompatCreateViewHolder, and onBindViewHolder writes
 * the word into the row's text view. A tap on the text reports that word to the listener set
 * through setOnItemClickListener. The constructor keeps the caller's list itself, so later changes
 * to it appear once the adapter is notified.
 */
package com.melnoro.leyaogo.ui.adapter.home;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldavio.recyclerview.swipe.SwipeMenuAdapter;
import com.melnoro.leyaogo.R;

import java.util.List;

/**
 * description:搜索历史adapter
 */

public class SearchHistoryAdapter extends SwipeMenuAdapter<SearchHistoryAdapter.SearchHistoryViewHolder> {
    /**
     * Null until setOnItemClickListener is called, and taps are ignored while it is null.
     */
    private OnHistoryItemClickListener itemClickListener;
    /**
     * May be null, which getItemCount treats as an empty list.
     */
    private List<String> historyList;

    public SearchHistoryAdapter(List<String> list) {
        historyList = list;
    }

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself; the parent only
        // supplies layout params.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_history, parent, false);
    }

    @Override
    public SearchHistoryViewHolder onCompatCreateViewHolder(View view, int viewType) {
        return new SearchHistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SearchHistoryViewHolder holder, int position) {
        holder.bindText(historyList.get(position));
        // The lambda keeps the position from bind time, and onItemClick looks the word up again by
        // that index.
        holder.textView.setOnClickListener(v -> onItemClick(position, v));
    }

    private void onItemClick(int position, View v) {
        if (itemClickListener != null) {
            itemClickListener.onHistoryClick(historyList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of a NullPointerException.
        return historyList == null ? 0 : historyList.size();
    }

    public void setOnItemClickListener(OnHistoryItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Caches the history TextView so binding does not search the view tree again.
     */
    public static class SearchHistoryViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public SearchHistoryViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.tv_history);
        }

        public void bindText(String text) {
            textView.setText(text);
        }
    }

    /**
     * Receives the history word whose row was tapped.
     */
    public interface OnHistoryItemClickListener {
        void onHistoryClick(String historyWord);
    }
}
