package com.bratelio.lxlibrary.view;

import com.bratelio.lxlibrary.bean.personal.UserIndfoBean;

import java.util.List;

/**
 * The personal data list arrives with code and msg, and the page checks the code itself.
 */
public interface IPersinaLDataView {
    /**
     * 数据请求成功返回
     * @param code
     * @param msg
     * @param data
     */
    public void getPersonalData(String code, String msg, List<UserIndfoBean> data);
}
