/*
 * Maps two system broadcasts to EventBus events. A close-system-dialogs broadcast posts only when
 * its reason extra is homekey, and screen off posts unconditionally. Any other action or reason
 * posts nothing.
 */
package com.bratelio.leyaoxiu2.live.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bratelio.leyaoxiu2.live.entity.EventMsg;

import org.greenrobot.eventbus.EventBus;

/**
 * Home 键和锁屏：分别发出 EventMsg "101" 和 "102"
 */
public class HomeKeyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
            // The reason extra may be absent. Calling equals on the literal means a null extra
            // just compares false.
            if ("homekey".equals(intent.getStringExtra("reason"))) {
                // Posted on the default bus, so only subscribers registered with
                // EventBus.getDefault() receive it.
                EventBus.getDefault().post(new EventMsg(EventMsg.MSG_HOME_CLICK));
            }
        } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            EventBus.getDefault().post(new EventMsg(EventMsg.MSG_SCREEN_OFF));
        }
    }
}
