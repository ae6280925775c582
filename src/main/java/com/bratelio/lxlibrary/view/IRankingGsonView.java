/*
 * Ranking screen callbacks: showRanking receives RankingGson data and setRanking loads the adapter
 * for a chosen type, while other methods set the banner, set the swipe adapter and clear
 * selections.
 */
package com.bratelio.lxlibrary.view;

import com.bratelio.lxlibrary.bean.lexiu.RankingGson;

import java.util.List;

public interface IRankingGsonView {
    /**
     * 显示数据
     * @param rankingGsons
     */
    public void showRanking(List<RankingGson> rankingGsons);

    /**
     * 加载各个选择页面适配器
     * @param type
     */
    public void setRanking(int type);

    /**
     * 加载中间banner进行适配
     */
    public void setBanner();

    /**
     * 加载滑动适配
     */
    public void switchoverData();

    /**
     * 把各个透视图清理空
     */
    public void clearSelection();
}
