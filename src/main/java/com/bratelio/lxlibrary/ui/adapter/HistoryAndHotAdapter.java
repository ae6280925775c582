/*
 * Shows each search-history string as it is, one per row, on top of SimpleTextAdapter.
 */
package com.bratelio.lxlibrary.ui.adapter;

import android.content.Context;

import java.util.List;

/**
 * 搜索历史。
 */
public class HistoryAndHotAdapter extends SimpleTextAdapter<String> {

    public HistoryAndHotAdapter(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    protected CharSequence textOf(String item) {
        return item;
    }
}
