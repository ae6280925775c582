/*
 * Holds the home data as four lists exposed only by getters. Nothing here assigns them, so each
 * list is null until filled from outside, and callers must check for null or empty before taking
 * an item.
 */
package com.bratelio.lxlibrary.bean.lexiu;

import com.bratelio.lxlibrary.bean.base.Advertiment;
import com.bratelio.lxlibrary.bean.base.Parameter;

import java.util.List;

/**
 * 首页数据：data 数组依次是 advertiment、topic、videoList、parameter 各一项。
 */
public class BaseLeXiu {

    private List<Advertiment> advertiment;
    private List<Topic> topic;
    private List<VideoList> videoList;
    /**
     * Parameter is the shared request bean, reused here for this response's paging values.
     */
    private List<Parameter> parameter;

    public List<Advertiment> getAdvertiment() {
        return advertiment;
    }

    public List<Topic> getTopic() {
        return topic;
    }

    public List<VideoList> getVideoList() {
        return videoList;
    }

    public List<Parameter> getParameter() {
        return parameter;
    }
}
