/*
 * Three overloads let a dialog pass one, two or three payload objects with the same code.
 */
package com.bratelio.lxlibrary.common.utils;

/**
 * 评论操作弹框的回调：code 1 删除，2 回复
 */
public interface FastCallBack {
    void callback(int code, Object obj);

    void callback(int code, Object obj, Object obj1);

    void callback(int code, Object obj, Object obj1, Object obj2);
}
