/*
 * Shows each selectable topic by its topic name, one per row, on top of SimpleTextAdapter.
 */
package com.bratelio.lxlibrary.ui.adapter;

import android.content.Context;

import com.bratelio.lxlibrary.bean.lepai.TopicBean;

import java.util.List;

/**
 * 发布时可选的话题。
 */
public class LepaiTopicAdapter extends SimpleTextAdapter<TopicBean.topicName> {

    public LepaiTopicAdapter(Context context, List<TopicBean.topicName> list) {
        super(context, list);
    }

    @Override
    protected CharSequence textOf(TopicBean.topicName item) {
        return item.getTopicName();
    }
}
