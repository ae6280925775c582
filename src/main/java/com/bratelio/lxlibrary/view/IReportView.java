package com.bratelio.lxlibrary.view;

import com.bratelio.lxlibrary.bean.lexiu.ReportType;

import java.util.List;

/**
 * 举报类型页面交互接口
 */
public interface IReportView {
    /**
     * 获取到举报类型数据列表
     * @param reportTypes
     */
    void showGetReportSuccess(List<ReportType> reportTypes);

    /**
     * 请求失败类型举报
     */
    void showGetReportFailed();

    /**
     * 提交举报的信息
     */
    void showPostReportSuccess();

    /**
     * 提交举报失败
     */
    void showPostReportFailed();
}
