/*
 * Fetches the common-problem list through MyBiz and shows it on an IMyCommonProblemView. The
 * request takes no arguments, so every call asks for the same list.
 */
package com.bratelio.lxlibrary.presenter.mine;

import com.bratelio.lxlibrary.bean.mine.CommonProblem;
import com.bratelio.lxlibrary.biz.MyBiz;
import com.bratelio.lxlibrary.biz.connector.IMyBiz;
import com.bratelio.lxlibrary.view.IMyCommonProblemView;

import java.util.List;

public class MyCommonProblemPresenter {
    private IMyCommonProblemView iMyCommonProblemView;
    private MyBiz myBiz;

    public MyCommonProblemPresenter(IMyCommonProblemView iMyCommonProblemView) {
        this.iMyCommonProblemView = iMyCommonProblemView;
        myBiz = new MyBiz();
    }

    public void getCommonProblemList() {
        // The listener forwards the failure code and message, or the list unchanged, to whichever
        // view method matches the callback MyBiz invokes.
        myBiz.getCommonProblemList(new IMyBiz.OnCommonProblemFinishedListener() {
            @Override
            public void onFailed(String code, String msg) {
                iMyCommonProblemView.showCommonProblemFailed(code, msg);
            }

            @Override
            public void onSuccess(List<CommonProblem> commonProblemList) {
                iMyCommonProblemView.showCommonProblemSuccess(commonProblemList);
            }
        });
    }
}
