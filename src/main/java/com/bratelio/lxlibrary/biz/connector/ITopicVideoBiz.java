/*
 * Contract for a page of topic videos for one label. order, pageIndex and pageSize are all passed
 * as strings, and the result is returned as TopicList items.
 */
package com.bratelio.lxlibrary.biz.connector;

import com.bratelio.lxlibrary.bean.lexiu.TopicList;

import java.util.List;

public interface ITopicVideoBiz {
    interface OnLoginFinishedListener {
        void onSuccess(List<TopicList> topicList);

        void onFailed();
    }

    void  getTopicVideo(String userId, String label,String order,String pageIndex, String pageSize, OnLoginFinishedListener listener);

}
