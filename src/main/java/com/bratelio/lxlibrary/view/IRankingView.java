/*
 * Ranking callbacks: showRanking receives RankingList entries and setRanking loads the adapter for
 * a given type.
 */
package com.bratelio.lxlibrary.view;

import com.bratelio.lxlibrary.bean.lexiu.RankingList;

import java.util.List;

public interface IRankingView {
    /**
     * 展示查询数据
     * @param rankingLists
     */
    public void showRanking(List<RankingList> rankingLists);

    /**
     * 加载适配器
     */
    public void setRanking(int type);
}
