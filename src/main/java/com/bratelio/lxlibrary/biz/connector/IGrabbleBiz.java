/*
 * Contract for loading the Grabble list without parameters; the list, or a failure with no detail,
 * returns through the listener.
 */
package com.bratelio.lxlibrary.biz.connector;

import com.bratelio.lxlibrary.bean.lexiu.Grabble;

import java.util.List;

public interface IGrabbleBiz {
    interface OnLoginFinishedListener {
        void onSuccess(List<Grabble> grabbleList);

        void onFailed();
    }

    void getGrabble(OnLoginFinishedListener listener);
}
