/*
 * Fetches daily task progress through MyBiz and forwards either the DailyListProgress list or the
 * failure code and message to an IMyTheDailyTaskView. Its listener uses onTheDailyTaskFailed and
 * onTheDailyTaskSuccess instead of the onFailed and onSuccess names used by the other MyBiz
 * listeners.
 */
package com.bratelio.lxlibrary.presenter.mine;

import com.bratelio.lxlibrary.bean.mine.DailyListProgress;
import com.bratelio.lxlibrary.biz.MyBiz;
import com.bratelio.lxlibrary.biz.connector.IMyBiz;
import com.bratelio.lxlibrary.view.IMyTheDailyTaskView;

import java.util.List;

public class MyTheDailyTaskPresenter {
    private IMyTheDailyTaskView iMyTheDailyTaskView;
    private MyBiz myBiz;

    public MyTheDailyTaskPresenter(IMyTheDailyTaskView iMyTheDailyTaskView) {
        this.iMyTheDailyTaskView = iMyTheDailyTaskView;
        myBiz = new MyBiz();
    }

    public void getTheDailyTask() {
        // The presenter adds nothing to the result; the list goes to the view exactly as MyBiz
        // delivers it.
        myBiz.getTheDailyTask(new IMyBiz.OnGetTheDailyTaskFinishedListener() {
            @Override
            public void onTheDailyTaskFailed(String code, String msg) {
                iMyTheDailyTaskView.showTheDailyTaskFailed(code, msg);
            }

            @Override
            public void onTheDailyTaskSuccess(List<DailyListProgress> dailyList) {
                iMyTheDailyTaskView.showTheDailyTaskSuccess(dailyList);
            }
        });
    }
}
