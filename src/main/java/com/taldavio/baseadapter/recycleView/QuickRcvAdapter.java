/*
 * Generic RecyclerView adapter that keeps the caller's list and layout ids. The value from
 * getViewType is passed on as viewType and then used as an index into layoutIds, so it must lie
 * between 0 and layoutIds.length - 1; with the default 0, only the first layout is used. clear,
 * addAll and replaceAll change the list and then refresh every item.
 */
package com.taldavio.baseadapter.recycleView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

/**
 * 通用 RecyclerView 适配器：子类在 convert 中绑定数据；多布局时覆写 getViewType，
 * 返回值为构造时传入的布局下标
 */
public abstract class QuickRcvAdapter<T> extends RecyclerView.Adapter<QuickRcvHolder> {
    protected Context context;
    protected List<T> data;
    private final int[] layoutIds;

    public QuickRcvAdapter(Context context, List<T> data, int... layoutIds) {
        this.context = context;
        // The list reference is kept, not copied, so changes the caller makes to it show up after
        // the next notify call.
        this.data = data;
        this.layoutIds = layoutIds;
    }

    protected abstract void convert(QuickRcvHolder holder, int position, T item);

    public int getViewType(int position, T item) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return getViewType(position, data.get(position));
    }

    @Override
    public QuickRcvHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new QuickRcvHolder(LayoutInflater.from(context).inflate(layoutIds[viewType], parent, false));
    }

    @Override
    public void onBindViewHolder(QuickRcvHolder holder, int position) {
        convert(holder, position, data.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items, but clear, addAll and replaceAll need a non-null list.
        return data == null ? 0 : data.size();
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    public void addAll(List<T> items) {
        data.addAll(items);
        notifyDataSetChanged();
    }

    public void replaceAll(List<T> items) {
        data.clear();
        addAll(items);
    }
}
