/*
 * Contract for fetching GrabbleResult entries for one betId, using userId and token, delivered
 * through the listener.
 */
package com.bratelio.lxlibrary.biz.connector;

import com.bratelio.lxlibrary.bean.lexiu.GrabbleResult;

import java.util.List;

public interface IGrabbleResultBiz {
    interface OnLoginFinishedListener {
        void onSuccess(List<GrabbleResult> grabbleResultList);

        void onFailed();
    }

    void getGrabbleResult(String userId, String token, String betId, OnLoginFinishedListener listener);
}
