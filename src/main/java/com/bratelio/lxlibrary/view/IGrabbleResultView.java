package com.bratelio.lxlibrary.view;

import com.bratelio.lxlibrary.bean.lexiu.GrabbleResult;

import java.util.List;

/**
 * 数据方法接口
 */
public interface IGrabbleResultView {
    /**
     * 显示网络数据
     * @param type
     * @param grabbles
     */
    public void showGrabbleData(int type, List<GrabbleResult> grabbles);
    /**
     * 清除数据
     */
    public void clearData();

}
