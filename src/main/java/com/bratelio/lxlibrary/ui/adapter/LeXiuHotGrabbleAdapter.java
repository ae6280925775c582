/*
 * Shows each hot search entry by its key name, one per row, on top of SimpleTextAdapter.
 */
package com.bratelio.lxlibrary.ui.adapter;

import android.content.Context;

import com.bratelio.lxlibrary.bean.lexiu.Grabble;

import java.util.List;

/**
 * 热门搜索词。
 */
public class LeXiuHotGrabbleAdapter extends SimpleTextAdapter<Grabble> {

    public LeXiuHotGrabbleAdapter(Context context, List<Grabble> list) {
        super(context, list);
    }

    @Override
    protected CharSequence textOf(Grabble item) {
        return item.getKeyName();
    }
}
