/*
 * Report contract: getReportContent loads the ReportType choices, and postReport submits one
 * report with a token, account and memo. The callbacks are named Success and Failed.
 */
package com.bratelio.lxlibrary.biz.connector;

import com.bratelio.lxlibrary.bean.lexiu.ReportType;

import java.util.List;

public interface IReportBiz {
    interface OnPostReportListener {
        void Success();
        void Failed();
    }

    void postReport(String access_token, String account, String memo, OnPostReportListener listener);
    interface OnGetReportContentListener {
        void Success(List<ReportType> reporttypeList);
        void Failed();
    }

    void getReportContent(OnGetReportContentListener listener);
}
