/*
 * Contract for loading one page of BaseLeXiu entries for a user. pageIndex and pageSize are passed
 * as strings, and the list arrives through onSuccess.
 */
package com.bratelio.lxlibrary.biz.connector;

import com.bratelio.lxlibrary.bean.lexiu.BaseLeXiu;

import java.util.List;

/**
 * 乐秀页面，字符串数据
 *
 */
public interface IBaseLeXiuBiz {

    interface OnLoginFinishedListener {
        void onSuccess(List<BaseLeXiu> baseLeXiuList);

        void onFailed();
    }

    void getLeXiuData(String userId, String pageIndex, String pageSize, OnLoginFinishedListener listener);
}
