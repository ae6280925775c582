package com.bratelio.lxlibrary.view;

import com.bratelio.lxlibrary.bean.mine.MineGift;

import java.util.List;

/**
 * Received gift list on success. A code other than 0 goes to showGiftFailed.
 */
public interface IMyGiftView {
    /**
     * 显示获赠礼物网络数据
     * @param mineGiftList
     */
    void showGiftSuccess(List<MineGift> mineGiftList);

    /**
     *请求成功code!=0返回数据，做错处理
     * @param code
     * @param msg
     */
    void showGiftFailed(String code, String msg);
}
