// Stand-in for the Xiaomi push SDK's receiver base. The push stand-in (MiPushClient) and a run hand
// it broadcasts with action com.xiaomi.mipush.RECEIVE_MESSAGE, the event under "mipush_event"
// (register, command, pass_through, message, arrived, clicked) and the MiPushCommandMessage or
// MiPushMessage under "mipush_message"; onReceive calls the matching callback.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    static final String ACTION = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    static final String EXTRA_EVENT = "mipush_event";
    static final String EXTRA_MESSAGE = "mipush_message";

    @Override
    public void onReceive(Context context, Intent intent) {
        String event = intent.getStringExtra(EXTRA_EVENT);
        Object message = intent.getSerializableExtra(EXTRA_MESSAGE);
        if ("register".equals(event)) {
            onReceiveRegisterResult(context, (MiPushCommandMessage) message);
        } else if ("command".equals(event)) {
            onCommandResult(context, (MiPushCommandMessage) message);
        } else if ("pass_through".equals(event)) {
            onReceivePassThroughMessage(context, (MiPushMessage) message);
        } else if ("message".equals(event)) {
            onReceiveMessage(context, (MiPushMessage) message);
        } else if ("arrived".equals(event)) {
            onNotificationMessageArrived(context, (MiPushMessage) message);
        } else if ("clicked".equals(event)) {
            onNotificationMessageClicked(context, (MiPushMessage) message);
        }
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onReceiveMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }
}
