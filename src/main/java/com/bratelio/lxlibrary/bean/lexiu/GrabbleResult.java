/*
 * Search result split into five lists exposed only by getters. listUser and userList share the
 * ListUser type, so both hold the same kind of user record, and a caller must pick the right one
 * by field name.
 */
package com.bratelio.lxlibrary.bean.lexiu;

import com.bratelio.lxlibrary.bean.base.Parameter;

import java.util.List;

/**
 * 搜索结果：data 数组依次是 listUser、userList、topicList、parameter、videoList 各一项。
 */
public class GrabbleResult {

    private List<ListUser> listUser;
    private List<ListUser> userList;
    private List<Topic> topicList;
    private List<Parameter> parameter;
    private List<VideoList> videoList;

    public List<ListUser> getListUser() {
        return listUser;
    }

    public List<ListUser> getUserList() {
        return userList;
    }

    public List<Topic> getTopicList() {
        return topicList;
    }

    public List<Parameter> getParameter() {
        return parameter;
    }

    public List<VideoList> getVideoList() {
        return videoList;
    }
}
