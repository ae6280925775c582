/*
 * Wraps a list of topic names; toString prints the list, which in turn calls each entry's
 * toString.
 */
package com.bratelio.lxlibrary.bean.lepai;

import java.util.List;

/**
 * 功能：视频话题列表
 */

public class TopicBean {

    private List<topicName> TopicList;

    public List<topicName> getTopicList() {
        return TopicList;
    }

    public void setTopicList(List<topicName> topicList) {
        TopicList = topicList;
    }


    @Override
    public String toString() {
        return "TopicBean{" +
                "TopicList=" + TopicList +
                '}';
    }

    /**
     * An inner class, not static, so each topicName instance needs an enclosing TopicBean, for
     * example bean.new topicName().
     */
    public class topicName{
        String topicName;

        public String getTopicName() {
            return topicName;
        }

        public void setTopicName(String topicName) {
            this.topicName = topicName;
        }

        @Override
        public String toString() {
            return "topicName{" +
                    "topicName='" + topicName + '\'' +
                    '}';
        }
    }
}
