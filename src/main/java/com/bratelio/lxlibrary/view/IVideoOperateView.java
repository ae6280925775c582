/*
 * Like results arrive with a code, message and LikeData, and follow results arrive with a success
 * flag, code and message.
 */
package com.bratelio.lxlibrary.view;

import com.bratelio.lxlibrary.bean.lexiu.LikeData;

import java.util.List;

/**
 * 涉及到请求接口进行网路数据访问的操作方法
 */
public interface IVideoOperateView {
    void executeLike(String code, String msg, List<LikeData> data);


    void executeAttention(Boolean isSucceed, String code, String msg);
}
