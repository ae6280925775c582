/*
 * Forwards each navigation request to the LegoJumpCallback bound by BaseInitService.jumpLego.
 * While no callback is bound, every request is silently ignored, so callers need no null checks.
 */
package com.bratelio.leyaoxiu2.live;

import android.content.Context;

public class LegoJumpAPI implements LegoJumpCallback{
    LegoJumpCallback callback;
    public void setLegoJumpCallback(LegoJumpCallback callback) {
        this.callback = callback;
    }
    @Override
    public void jumpToLoginActivity(Context context) {
        if(callback!=null){
            callback.jumpToLoginActivity(context);
        }
    }



    @Override
    public void jumpToGoodsActivity(Context context, String id){
        if(callback!=null){
            callback.jumpToGoodsActivity(context,id);
        }
    }

    @Override
    public void finishAllNoMainActivity() {
        if(callback!=null){
            callback.finishAllNoMainActivity();
        }
    }

    /**
     * The money value is passed through untouched, null included.
     */
    @Override
    public void jumpToRechargeActivity(Context context, Long money) {
        if(callback!=null){
            callback.jumpToRechargeActivity(context,money);
        }
    }
}
