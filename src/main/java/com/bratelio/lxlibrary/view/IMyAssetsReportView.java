/*
 * Asset report callbacks: success receives FlowTwo content entries, and failure carries no details
 * about the cause.
 */
package com.bratelio.lxlibrary.view;

import com.bratelio.lxlibrary.bean.mine.FlowTwo;

import java.util.List;

public interface IMyAssetsReportView {
    /**
     * 请求成功
     *
     * @param reportList
     */
    void showMyAssetsReportSuccess(List<FlowTwo.ContentBean> reportList);

    /**
     * 请求失败
     */
    void showMyAssetsReportFailed();
}
