/*
 * Returns the hot search tags as a list of SearchHotTag entries, on top of the BaseHttpResp
 * fields.
 */
package com.bratelio.leyaoxiu2.live.protocol.room;

import com.bratelio.leyaoxiu2.live.entity.SearchHotTag;
import com.bratelio.leyaoxiu2.live.protocol.base.BaseHttpResp;

import java.util.List;

/**
 * 查询所有的热词
 * 
 */
public class QueryHotWordResp extends BaseHttpResp {

    /**
     * The setter stores the given list reference and the getter returns that same reference, so it
     * is null until set. toString prints it through the list's own toString.
     */
    private List<SearchHotTag> hotSearchWords;

    public List<SearchHotTag> getHotSearchWords() {
        return hotSearchWords;
    }

    public void setHotSearchWords(List<SearchHotTag> hotSearchWords) {
        this.hotSearchWords = hotSearchWords;
    }

    @Override
    public String toString() {
        return "QueryHotWordResp{" +
                "hotSearchWords=" + hotSearchWords +
                '}';
    }
}
