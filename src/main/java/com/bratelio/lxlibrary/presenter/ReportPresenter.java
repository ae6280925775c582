/*
 * Loads the list of report reasons and submits a report for a video. It calls the view directly,
 * on the thread the biz uses for its listeners.
 */
package com.bratelio.lxlibrary.presenter;

import com.bratelio.lxlibrary.bean.lexiu.ReportType;
import com.bratelio.lxlibrary.biz.ReportBiz;
import com.bratelio.lxlibrary.biz.connector.IReportBiz;
import com.bratelio.lxlibrary.view.IReportView;

import java.util.List;

/**
 * Description:  举报
 */

public class ReportPresenter {
    private ReportBiz mReportBiz;
    private IReportView mIReportView;

    public ReportPresenter(IReportView iReportView) {
        mIReportView = iReportView;
        mReportBiz = new ReportBiz();
    }

    // 获得上报的内容
    public void getReportContent() {
        mReportBiz.getReportContent(new IReportBiz.OnGetReportContentListener() {
            @Override
            public void Success(List<ReportType> reportTypeList) {
                // Each reason is reset to unselected before the view gets the list, so no entry
                // starts out checked, whatever the biz returned.
                for (ReportType reportType : reportTypeList) {
                    reportType.setIsSelected(false);
                }
                mIReportView.showGetReportSuccess(reportTypeList);
            }

            @Override
            public void Failed() {
                mIReportView.showGetReportFailed();
            }
        });
    }

    // 上报
    public void postReport(String videoId, String reportType, String userId) {
        // The chosen reason travels as a string along with the video and user ids. Neither outcome
        // passes any detail to the view.
        mReportBiz.postReport(videoId, reportType, userId, new IReportBiz.OnPostReportListener() {
            @Override
            public void Success() {
                mIReportView.showPostReportSuccess();
            }

            @Override
            public void Failed() {
                mIReportView.showPostReportFailed();
            }
        });
    }
}
