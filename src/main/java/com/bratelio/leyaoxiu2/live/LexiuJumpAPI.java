/*
 * Forwards jumpToUserMainActivity and jumpToLeYaoStar requests to the LexiuJumpCallback bound by
 * BaseInitService.jumpLeXiu; while none is bound, the calls are ignored.
 */
package com.bratelio.leyaoxiu2.live;

import android.content.Context;

public class LexiuJumpAPI implements LexiuJumpCallback {
    LexiuJumpCallback lexiuJumpCallback;
    public void setLexiuJumpCallback(LexiuJumpCallback lexiuJumpCallback) {
        this.lexiuJumpCallback = lexiuJumpCallback;
    }

    @Override
    public void jumpToUserMainActivity(Context context, String mobileCenterId, int attention) {
        if(lexiuJumpCallback!=null){
            lexiuJumpCallback.jumpToUserMainActivity(context,mobileCenterId,attention);
        }
    }

    @Override
    public void jumpToLeYaoStar() {
        if(lexiuJumpCallback!=null){
            lexiuJumpCallback.jumpToLeYaoStar();
        }
    }

}
