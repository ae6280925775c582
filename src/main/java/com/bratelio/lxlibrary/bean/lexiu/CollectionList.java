/*
 * Pairs a list of Collection entries with a list of Parameter objects; both are readable only
 * through getters.
 */
package com.bratelio.lxlibrary.bean.lexiu;

import com.bratelio.lxlibrary.bean.base.Parameter;

import java.util.List;

public class CollectionList {

    /**
     * Collection here is the type from this package, not java.util.Collection, which is not
     * imported.
     */
    private List<Collection> videoList;
    private List<Parameter> parameters;

    public List<Collection> getVideoList() {
        return videoList;
    }

    public List<Parameter> getParameters() {
        return parameters;
    }
}
