package com.bratelio.lxlibrary.view;

import com.bratelio.lxlibrary.bean.lexiu.Grabble;

import java.util.List;

/**
 * 页面交互数据方法接口
 */
public interface IGrabbleView {

    /**
     * 显示网路数据
     * @param grabbles
     */
    public void showGrabble(List<Grabble> grabbles);
    /**
     * Reads back the history that saveHistory adds to and cleanHistory empties.
     */
    public void getHistory();// 获取历史

    /**
     * 保存历史
     * @param str
     */
    public void saveHistory(String str);

    /**
     * 清除历史
     */
    public void cleanHistory();

    /**
     * 加载适配
     */
    public void setGrabble();

}
