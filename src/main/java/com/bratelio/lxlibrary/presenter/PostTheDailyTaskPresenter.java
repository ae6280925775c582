/*
 * Reports the progress of a daily task, named by objectId and warrantId, with a percent value,
 * then calls the view's success or failure method. No Handler is used, so the view runs on
 * whatever thread the biz calls the listener from.
 */
package com.bratelio.lxlibrary.presenter;

import com.bratelio.lxlibrary.biz.MyBiz;
import com.bratelio.lxlibrary.biz.connector.IMyBiz;
import com.bratelio.lxlibrary.view.IMyPostTheDailyTaskView;

public class PostTheDailyTaskPresenter {
    private MyBiz myBiz;
    private IMyPostTheDailyTaskView iMyPostTheDailyTaskView;

    // 实例化我的任务的业务类
    public PostTheDailyTaskPresenter(IMyPostTheDailyTaskView iMyPostTheDailyTaskView) {
        this.iMyPostTheDailyTaskView = iMyPostTheDailyTaskView;
        myBiz = new MyBiz();
    }

    // 上报每日任务的进度
    public void postTheDailyTask(int objectId, int warrantId, int percent) {
        // The ints go to the biz as given, with no check on percent here. Both outcomes carry no
        // detail.
        myBiz.postTheDailyTask(objectId, warrantId, percent, new IMyBiz.OnTheDailyTaskFinishedListener() {
            @Override
            public void onFailed() {
                iMyPostTheDailyTaskView.showPostTheDailyTaskFailed();
            }

            @Override
            public void onSuccess() {
                iMyPostTheDailyTaskView.showPostTheDailyTaskSuccess();
            }
        });
    }

}
