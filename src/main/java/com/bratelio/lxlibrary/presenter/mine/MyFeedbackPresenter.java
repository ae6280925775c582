/*
 * Submits feedback text and a contact value through MyBiz and tells an IMyFeedbackView whether the
 * submission went through. Neither callback carries data, so the view gets only a success or
 * failure signal.
 */
package com.bratelio.lxlibrary.presenter.mine;

import com.bratelio.lxlibrary.biz.MyBiz;
import com.bratelio.lxlibrary.biz.connector.IMyBiz;
import com.bratelio.lxlibrary.view.IMyFeedbackView;

public class MyFeedbackPresenter {
    private IMyFeedbackView iMyFeedbackView;
    private MyBiz myBiz;

    public MyFeedbackPresenter(IMyFeedbackView iMyFeedbackView) {
        this.iMyFeedbackView = iMyFeedbackView;
        myBiz = new MyBiz();
    }

    /**
     * Both strings go to MyBiz untouched, with no empty check here.
     */
    public void postFeedback(String content, String contact) {
        myBiz.postFeedback(content, contact, new IMyBiz.OnFeedbackListener() {
            @Override
            public void onFailed() {
                iMyFeedbackView.showFeedbackFailed();
            }

            @Override
            public void onSuccess() {
                iMyFeedbackView.showFeedbackSuccess();
            }
        });
    }
}
