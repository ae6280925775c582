/*
 * Navigation hooks that the host app implements and registers with BaseInitService, reached
 * through LegoJumpAPI.
 */
package com.bratelio.leyaoxiu2.live;

import android.content.Context;

public interface LegoJumpCallback {
    /**
     * 跳转到乐奇登陆界面
     */
    void jumpToLoginActivity(Context context);


    /**
     * 跳转到商品界面
     * @param id 商品号
     */
    void jumpToGoodsActivity(Context context, String id);

    void finishAllNoMainActivity();

    void jumpToRechargeActivity(Context context, Long money);
}
