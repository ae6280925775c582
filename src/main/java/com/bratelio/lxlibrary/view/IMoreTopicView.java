/*
 * Callbacks that receive a list of topics and then set up the topic adapter.
 */
package com.bratelio.lxlibrary.view;

import com.bratelio.lxlibrary.bean.lexiu.Topic;

import java.util.List;

public interface IMoreTopicView {
    /**
     * 显示网络数据
     * @param topics
     */
    public void getTopicData(List<Topic> topics);

    /**
     * 加载适配
     */
    public void setTopicData();
}
