/*
 * UI callbacks for a fans and follow list: one delivers fetched entries, the other a follow or
 * unfollow result.
 */
package com.bratelio.lxlibrary.view;

import android.view.View;

import com.bratelio.lxlibrary.bean.personal.FansAndFollowListEntity;

import java.util.List;

/**
 * Ui层接口
 */

public interface IAttentionFansFragmentView {


    void showNetData(String code,String msg, List<FansAndFollowListEntity> data);

    void AttentionOrcancel(Boolean isSucceed,View view,String code, String msg);
}
