package com.bratelio.lxlibrary.view;

import com.bratelio.lxlibrary.bean.lexiu.BaseLeXiu;

import java.util.List;

/**
 * banner,topic,scheme
 */
public interface IBaseLeXiuView {

    /**
     * 加载界面数据
     * @param type
     * @param baseLeXius
     */
    public void showLeXiuData(int type, List<BaseLeXiu> baseLeXius);
}
