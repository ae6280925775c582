/*
 * Fetches the user's achievement task list through MyBiz and passes the outcome to an
 * IMyAchievementTaskView. The view is supplied at construction. Each call to getAchievementTask
 * registers a new listener, and that listener sends either the failure code and message or the
 * task list to the matching view method.
 */
package com.bratelio.lxlibrary.presenter.mine;

import com.bratelio.lxlibrary.bean.mine.AchievementTaskList;
import com.bratelio.lxlibrary.biz.MyBiz;
import com.bratelio.lxlibrary.biz.connector.IMyBiz;
import com.bratelio.lxlibrary.view.IMyAchievementTaskView;

import java.util.List;

public class MyAchievementTaskPresenter {
    private IMyAchievementTaskView iMyAchievementTaskView;
    private MyBiz myBiz;

    public MyAchievementTaskPresenter(IMyAchievementTaskView iMyAchievementTaskView) {
        this.iMyAchievementTaskView = iMyAchievementTaskView;
        myBiz = new MyBiz();
    }

    public void getAchievementTask() {
        // Nothing is returned here; the view learns the result only when MyBiz invokes one of the
        // listener's two callbacks.
        myBiz.getAchievementTask(new IMyBiz.OnGetAchievementTaskFinishedListener() {
            @Override
            public void onFailed(String code, String msg) {
                iMyAchievementTaskView.showAchievementTaskFailed(code, msg);
            }

            @Override
            public void onSuccess(List<AchievementTaskList> achievementTaskLists) {
                iMyAchievementTaskView.showAchievementTaskSuccess(achievementTaskLists);
            }
        });
    }
}
