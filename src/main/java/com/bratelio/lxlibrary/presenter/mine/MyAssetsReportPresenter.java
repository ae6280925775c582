/*
 * Sends a start time and an end time to MyBiz for an assets report and shows the returned
 * FlowTwo.ContentBean rows on an IMyAssetsReportView. Here the failure callback carries no code or
 * message, so the view is told only that the request failed.
 */
package com.bratelio.lxlibrary.presenter.mine;

import com.bratelio.lxlibrary.bean.mine.FlowTwo;
import com.bratelio.lxlibrary.biz.MyBiz;
import com.bratelio.lxlibrary.biz.connector.IMyBiz;
import com.bratelio.lxlibrary.view.IMyAssetsReportView;

import java.util.List;

public class MyAssetsReportPresenter {
    private IMyAssetsReportView iMyAssetsReportView;
    private MyBiz myBiz;

    public MyAssetsReportPresenter(IMyAssetsReportView iMyAssetsReportView) {
        this.iMyAssetsReportView = iMyAssetsReportView;
        myBiz = new MyBiz();
    }

    /**
     * startTime and endTime go to MyBiz unchanged, and their format is not checked here.
     */
    public void postMyAssetsReport(String startTime, String endTime) {
        myBiz.postMyAssetsReport(startTime, endTime, new IMyBiz.OnMyAssetsReportListener() {
            @Override
            public void onFailed() {
                iMyAssetsReportView.showMyAssetsReportFailed();
            }

            @Override
            public void onSuccess(List<FlowTwo.ContentBean> assetsReportList) {
                iMyAssetsReportView.showMyAssetsReportSuccess(assetsReportList);
            }
        });
    }
}
