/*
 * Loads a page of the user's comments through MyBiz and passes either the failure code and message
 * or the list of Comment items to an IMyCommentView.
 */
package com.bratelio.lxlibrary.presenter.mine;

import com.bratelio.lxlibrary.bean.mine.Comment;
import com.bratelio.lxlibrary.biz.MyBiz;
import com.bratelio.lxlibrary.biz.connector.IMyBiz;
import com.bratelio.lxlibrary.view.IMyCommentView;

import java.util.List;

public class MyCommentPresenter {
    private IMyCommentView iMyCommentView;
    private MyBiz myBiz;

    public MyCommentPresenter(IMyCommentView iMyCommentView) {
        this.iMyCommentView = iMyCommentView;
        myBiz = new MyBiz();
    }

    /**
     * The paging values arrive as strings and go to MyBiz in the same pageSize, pageIndex order,
     * with no parsing or range check here.
     */
    public void getCommentList(String pageSize, String pageIndex) {
        myBiz.getCommentList(pageSize, pageIndex, new IMyBiz.OnCommentFinishedListener() {
            @Override
            public void onFailed(String code, String msg) {
                iMyCommentView.showCommentFailed(code, msg);
            }

            @Override
            public void onSuccess(List<Comment> comments) {
                iMyCommentView.showCommentSuccess(comments);
            }
        });
    }
}
