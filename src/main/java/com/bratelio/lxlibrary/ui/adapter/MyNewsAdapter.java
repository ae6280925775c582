/*
 * Shows each message as its send time only, one per row, on top of SimpleTextAdapter.
 */
package com.bratelio.lxlibrary.ui.adapter;

import android.content.Context;

import com.bratelio.lxlibrary.bean.mine.News;

import java.util.List;

/**
 * 消息中心：系统消息列表（只有时间）。
 */
public class MyNewsAdapter extends SimpleTextAdapter<News> {

    public MyNewsAdapter(Context context, List<News> list) {
        super(context, list);
    }

    @Override
    protected CharSequence textOf(News item) {
        return item.getSendTime();
    }
}
