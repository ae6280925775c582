/*
 * Wraps a list of Content ranking entries behind a single getter.
 */
package com.bratelio.lxlibrary.bean.lexiu;

import java.util.List;

public class RankingList {

    private List<Content> content;

    public List<Content> getContent() {
        return content;
    }
}
