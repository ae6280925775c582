package com.bratelio.lxlibrary.view;

import com.bratelio.lxlibrary.bean.mine.Reward;

import java.util.List;

/**
 * Reward list on success. A code other than 0 is handled in showRewardFailed.
 */
public interface IMyRewardView {
    /**
     * 请求成功设置界面
     * @param rewardList
     */
    void showRewardSuccess(List<Reward> rewardList);

    /**
     *请求成功code！=0，做错误处理
     * @param code
     * @param msg
     */
    void showRewardFailed(String code, String msg);
}
