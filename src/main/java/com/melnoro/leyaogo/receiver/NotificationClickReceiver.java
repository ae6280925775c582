/*
 * Handles a broadcast by starting this app's launcher activity and copying over any extras from
 * the received intent.
 */
package com.melnoro.leyaogo.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 点击推送通知：把应用带到前台（带上通知里的 extras）
 */
public class NotificationClickReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Null when the package has no launcher activity, in which case the broadcast is ignored.
        if (launch == null) return;
        // NEW_TASK is needed to start an activity from a receiver's non-Activity context.
        launch.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        if (intent.getExtras() != null) launch.putExtras(intent.getExtras());
        context.startActivity(launch);
    }
}
