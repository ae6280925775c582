/*
 * Requests a ranking list of users for a list id, log value and time period, and passes the result
 * to the view through a handler. On success the view receives the list and then the caller's type.
 * On failure it receives only a null list.
 */
package com.bratelio.lxlibrary.presenter.lexiu;

import android.os.Handler;

import com.bratelio.lxlibrary.bean.lexiu.GrabbleResult;
import com.bratelio.lxlibrary.biz.ListUserBiz;
import com.bratelio.lxlibrary.biz.connector.IListUserBiz;
import com.bratelio.lxlibrary.view.IListUserView;

import java.util.List;

/**
 * title：排行榜本周活跃用户
 */
public class ListUserPresenter {
    private IListUserBiz listUserBiz;
    private IListUserView listUserView;
    /**
     * The no-argument Handler binds to the Looper of the thread that runs the constructor, so the
     * presenter must be built on a thread that has one, and both callbacks run their view calls on
     * that thread.
     */
    private Handler mHandler;
    public ListUserPresenter(IListUserView listUserView) {
        mHandler = new Handler();
        this.listUserView = listUserView;
        this.listUserBiz = new ListUserBiz();
    }

    /**
     * 排行榜本周活跃用户、上周活跃用户、本月领奖模式、上月领奖模式 请求数据
     */
    public void getListUserData(String rankingListId, String log, String timePeriod, final int type) {
        listUserBiz.getListUser(rankingListId, log, timePeriod, new IListUserBiz.OnLoginFinishedListener() {

            @Override
            public void onSuccess(final List<GrabbleResult> listUsers) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listUserView.getListUserData(listUsers);
                        // The type is not interpreted here; it travels unchanged from
                        // getListUserData to the view.
                        listUserView.setListUserData(type);
                    }
                });

            }

            @Override
            public void onFailed() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listUserView.getListUserData(null);
                    }
                });
            }
        });
    }
}
