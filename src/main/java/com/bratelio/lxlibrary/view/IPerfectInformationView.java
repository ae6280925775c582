package com.bratelio.lxlibrary.view;

/**
 * 完善信息页面交互接口
 */
public interface IPerfectInformationView {
    /**
     * 用户自主数据完善反馈
     * @param isSucceed
     */
    void complete(Boolean isSucceed,String msg);
}
