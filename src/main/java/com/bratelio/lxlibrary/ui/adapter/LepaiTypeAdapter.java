/*
 * Shows each selectable channel by its channel name, one per row, on top of SimpleTextAdapter.
 */
package com.bratelio.lxlibrary.ui.adapter;

import android.content.Context;

import com.bratelio.lxlibrary.bean.lexiu.Channel;

import java.util.List;

/**
 * 发布时可选的频道（类型）。
 */
public class LepaiTypeAdapter extends SimpleTextAdapter<Channel> {

    public LepaiTypeAdapter(Context context, List<Channel> list) {
        super(context, list);
    }

    @Override
    protected CharSequence textOf(Channel item) {
        return item.getChannelName();
    }
}
