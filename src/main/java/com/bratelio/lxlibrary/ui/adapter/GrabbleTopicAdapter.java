/*
 * Shows each topic as its name wrapped in hash signs on top of SimpleTextAdapter.
 */
package com.bratelio.lxlibrary.ui.adapter;

import android.content.Context;

import com.bratelio.lxlibrary.bean.lexiu.Topic;

import java.util.List;

/**
 * 搜索结果里的相关话题（#话题名#）。
 */
public class GrabbleTopicAdapter extends SimpleTextAdapter<Topic> {

    public GrabbleTopicAdapter(Context context, List<Topic> list) {
        super(context, list);
    }

    @Override
    protected CharSequence textOf(Topic item) {
        // Example: a topic named abc is shown as #abc#.
        return "#" + item.getTopicName() + "#";
    }
}
