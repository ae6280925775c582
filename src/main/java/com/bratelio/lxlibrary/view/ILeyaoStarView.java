/*
 * Callbacks that receive a list of LeyaoStar entries and then apply them through setLeyaoStarData.
 */
package com.bratelio.lxlibrary.view;

import com.bratelio.lxlibrary.bean.lexiu.LeyaoStar;

import java.util.List;

public interface ILeyaoStarView {
    /**
     * 加载网络返回数据
     * @param leyaoStars
     */
    public void showLeyaoStarData(List<LeyaoStar> leyaoStars);

    /**
     * 加载适配器
     */
    public void setLeyaoStarData();

}
