/*
 * Topic video callbacks: showTopicVideo receives TopicList entries and setTopicVideo takes a sort
 * value.
 */
package com.bratelio.lxlibrary.view;

import com.bratelio.lxlibrary.bean.lexiu.TopicList;

import java.util.List;

public interface ITopicVideoView {
    /**
     * 展示网络返回数据
     * @param topics
     */
    public void showTopicVideo(List<TopicList> topics);

    /**
     * 请求网络成功进行类型排除，接口不同
     * @param sort
     */
    public void setTopicVideo(int sort);
}
