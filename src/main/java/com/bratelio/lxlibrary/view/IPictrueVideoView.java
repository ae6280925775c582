package com.bratelio.lxlibrary.view;

import com.bratelio.lxlibrary.bean.lepai.PhotoInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Picture picker page. initSpinner receives the type names, and itemSelected refills the grid with
 * the pictures of the chosen type.
 */
public interface IPictrueVideoView {
    /**
     * 去选择图片
     * @param pictrue
     */
    void addPictrue(PhotoInfo pictrue);

    /**
     * 初始化gride
     * @param pictrues
     */
    void initGride(ArrayList<PhotoInfo> pictrues);

    /**
     * 根据选择来设置gride
     * @param type
     * @param pictrues
     */
    void itemSelected(int type, List<PhotoInfo> pictrues);

    /**
     * 选择图片
     * @param type
     */
    void itemClick(int type);

    /**
     * 初始化下拉选择框
     * @param types
     */
    void initSpinner(String[] types);
}
