/*
 * Navigation hooks that the host app supplies for LexiuJumpAPI to call.
 */
package com.bratelio.leyaoxiu2.live;

import android.content.Context;

public interface LexiuJumpCallback {
    void jumpToUserMainActivity(Context context, String mobileCenterId, int mobileIsAttention);
    void jumpToLeYaoStar();
}
