/*
 * Retrieves the private-message list through MyBiz and hands it to an IMyPrivateMessageView. Each
 * call creates a new listener that routes either the failure code and message or the
 * PrivateMessage list, as received, to the matching view method.
 */
package com.bratelio.lxlibrary.presenter.mine;

import com.bratelio.lxlibrary.bean.mine.PrivateMessage;
import com.bratelio.lxlibrary.biz.MyBiz;
import com.bratelio.lxlibrary.biz.connector.IMyBiz;
import com.bratelio.lxlibrary.view.IMyPrivateMessageView;

import java.util.List;

public class MyPrivateMessagePresenter {
    private IMyPrivateMessageView iMyPrivateMessageView;
    private MyBiz myBiz;

    public MyPrivateMessagePresenter(IMyPrivateMessageView iMyPrivateMessageView) {
        this.iMyPrivateMessageView = iMyPrivateMessageView;
        myBiz = new MyBiz();
    }

    /**
     * No paging arguments are sent, so whatever list MyBiz returns is passed whole to the view.
     */
    public void getPrivateMessageList() {
        myBiz.getPrivateMessageList(new IMyBiz.OnPrivateMessageFinishedListener() {
            @Override
            public void onFailed(String code, String msg) {
                iMyPrivateMessageView.showPrivateMessageFailed(code, msg);
            }

            @Override
            public void onSuccess(List<PrivateMessage> privateMessages) {
                iMyPrivateMessageView.showPrivateMessageSuccess(privateMessages);
            }
        });
    }
}
