/*
 * Holds a list of TopicVideoList items together with the Parameter list that carries its paging
 * values.
 */
package com.bratelio.lxlibrary.bean.lexiu;

import com.bratelio.lxlibrary.bean.base.Parameter;

import java.util.List;

public class TopicList {

    private List<Parameter> parameter;
    private List<TopicVideoList> videoList;

    public List<Parameter> getParameter() {
        return parameter;
    }

    public List<TopicVideoList> getVideoList() {
        return videoList;
    }
}
