/*
 * Reports the progress of an achievement task, named by objectId and warrantId, with a percent
 * value, then calls the view's success or failure method. The listener calls the view directly,
 * without a Handler, so it runs on the thread the biz uses for callbacks.
 */
package com.bratelio.lxlibrary.presenter;

import com.bratelio.lxlibrary.biz.MyBiz;
import com.bratelio.lxlibrary.biz.connector.IMyBiz;
import com.bratelio.lxlibrary.view.IMyPostAchievementTaskView;

public class PostAchievementTaskPresenter {
    private MyBiz myBiz;
    private IMyPostAchievementTaskView iMyPostAchievementTaskView;

    // 实例化我的任务的业务类
    public PostAchievementTaskPresenter(IMyPostAchievementTaskView iMyPostAchievementTaskView) {
        this.iMyPostAchievementTaskView = iMyPostAchievementTaskView;
        myBiz = new MyBiz();
    }

    // 上报成就任务的进度
    public void postAchievementTask(int objectId, int warrantId, int percent) {
        // The three ints reach the biz unchanged, and no range check on percent is made here.
        // Neither outcome carries a code or message.
        myBiz.postAchievementTask(objectId, warrantId, percent, new IMyBiz.OnAchievementTaskFinishedListener() {
            @Override
            public void onFailed() {
                iMyPostAchievementTaskView.showPostAchievementTaskFailed();
            }

            @Override
            public void onSuccess() {
                iMyPostAchievementTaskView.showPostAchievementTaskSuccess();
            }
        });
    }

}
