/*
 * Backs a plain list in which every row is a single text view. The base class handles count, item
 * lookup, ids and row reuse, and subclasses supply only the text for each item.
 */
package com.bratelio.lxlibrary.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bratelio.lxlibrary.R;

import java.util.List;

/**
 * 一行一段文字的列表（lx_sdk_item_simple_text），子类只给出每项显示的文字。
 */
public abstract class SimpleTextAdapter<T> extends BaseAdapter {

    private final Context context;
    private final List<T> list;

    public SimpleTextAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    protected abstract CharSequence textOf(T item);

    @Override
    public int getCount() {
        // A null list is shown as an empty list instead of failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are simply positions, so they are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Rows are inflated only when there is no view to reuse. Passing the parent with false
            // applies its layout params without attaching the row, which the list does itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.lx_sdk_item_simple_text, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.item_text)).setText(textOf(list.get(position)));
        return convertView;
    }
}
