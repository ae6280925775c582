package com.bratelio.lxlibrary.view;

import com.bratelio.lxlibrary.bean.mine.UserAsset;

/**
 * Asset page. showFailed receives replies whose code is not 0, together with the server message.
 */
public interface IMyAssetsView {
    /**
     * 初始化数据
     */
    void initData();

    /**
     * 请求成功
     *
     * @param userAsset
     */
    void showSuccess(UserAsset userAsset);

    /**
     * 请求成功但是Code！=0
     *
     * @param code
     * @param msg
     */
    void showFailed(String code, String msg);

}
