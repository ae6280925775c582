/*
 * Contract for loading the Topic list for one user. It takes no paging parameters, and failure
 * reports no reason.
 */
package com.bratelio.lxlibrary.biz.connector;

import com.bratelio.lxlibrary.bean.lexiu.Topic;

import java.util.List;

public interface IMoreTopicBiz {
    interface OnLoginFinishedListener {
        void onSuccess(List<Topic> topicBeanList);

        void onFailed();
    }

    void getTopic(String userId,OnLoginFinishedListener listener);
}
