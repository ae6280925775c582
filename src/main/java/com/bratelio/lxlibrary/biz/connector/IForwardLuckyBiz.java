/*
 * Contract for fetching ForwardLuckyEntity data for a user and ids, with a token and an int page
 * index. Success and failure each carry two strings, and success also carries the result list.
 */
package com.bratelio.lxlibrary.biz.connector;

import com.bratelio.lxlibrary.bean.personal.ForwardLuckyEntity;

import java.util.List;

/**
 * 描述：转发获取的
 */

public interface IForwardLuckyBiz {

    interface IForwardLuckyPaiListener {
        void onSuccess(String ty, String msg, List<ForwardLuckyEntity> forwardData);
        void onFailure(String con, String msg);
    }
    void getUserInfoNetData(String userId, String ids, String token, int pageIndex, IForwardLuckyPaiListener dataListener);

}
