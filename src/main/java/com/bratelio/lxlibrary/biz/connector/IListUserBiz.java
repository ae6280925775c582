/*
 * Contract for listing the users of a live id. The entries are typed as GrabbleResult, the same
 * bean that IGrabbleResultBiz returns.
 */
package com.bratelio.lxlibrary.biz.connector;

import com.bratelio.lxlibrary.bean.lexiu.GrabbleResult;

import java.util.List;

public interface IListUserBiz {
    interface OnLoginFinishedListener {
        void onSuccess(List<GrabbleResult> listUserList);

        void onFailed();
    }

    void getListUser(String userId, String token, String liveId, OnLoginFinishedListener listener);
}
