/*
 * Common-problem callbacks: success gets the problem list, and failure gets the server code and
 * message for error handling.
 */
package com.bratelio.lxlibrary.view;

import com.bratelio.lxlibrary.bean.mine.CommonProblem;

import java.util.List;

public interface IMyCommonProblemView {
    /**
     * 请求成功
     *
     * @param commonProblemLists
     */
    void showCommonProblemSuccess(List<CommonProblem> commonProblemLists);

    /**
     * 请求成功但是code!=0返回数据，做错误处理
     *
     * @param code
     * @param msg
     */
    void showCommonProblemFailed(String code, String msg);
}
