/*
 * Loads a page of reward records through MyBiz and forwards either the Reward list or the failure
 * code and message to an IMyRewardView held since construction.
 */
package com.bratelio.lxlibrary.presenter.mine;

import com.bratelio.lxlibrary.bean.mine.Reward;
import com.bratelio.lxlibrary.biz.MyBiz;
import com.bratelio.lxlibrary.biz.connector.IMyBiz;
import com.bratelio.lxlibrary.view.IMyRewardView;

import java.util.List;

public class MyRewardPresenter {
    private IMyRewardView iMyRewardView;
    private MyBiz myBiz;

    public MyRewardPresenter(IMyRewardView iMyRewardView) {
        this.iMyRewardView = iMyRewardView;
        myBiz = new MyBiz();
    }

    /**
     * The paging strings go to MyBiz in pageSize, pageIndex order with no conversion.
     */
    public void getRewardList(String pageSize, String pageIndex) {
        myBiz.getRewardList(pageSize, pageIndex, new IMyBiz.OnRewardFinishedListener() {
            @Override
            public void onFailed(String code, String msg) {
                iMyRewardView.showRewardFailed(code, msg);
            }

            @Override
            public void onSuccess(List<Reward> rewards) {
                iMyRewardView.showRewardSuccess(rewards);
            }
        });
    }
}
