/*
 * Handles the push SDK's callbacks. Each callback first lets the superclass run, then logs the
 * message under the MiPush tag. Pass-through messages go to Utils.handleMiPushNotification, and
 * clicked notifications go to Utils.openPushMessage. Registration and alias setting form a chain:
 * a successful register result sets the logged-in user's id as the alias. The set-alias command
 * result that follows then posts an EventManager with code 202 on the default EventBus if it
 * succeeded.
 */
package com.melnoro.leyaogo.receiver;

import android.content.Context;

import com.taldavio.convenientlog.CLog;
import com.taldavio.utils.EventManager;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;
import com.melnoro.leyaogo.app.LeYaoGoApplication;
import com.melnoro.leyaogo.utils.Utils;

import org.greenrobot.eventbus.EventBus;

/**
 * des : mipush消息接收 Receiver
 */
public class MiPushMessageReceiver extends PushMessageReceiver {

    /**
     * Tag passed to CLog for every log line in this receiver.
     */
    public static final String TAG = "MiPush";

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage miPushMessage) {
        super.onReceivePassThroughMessage(context, miPushMessage);
        // The payload is handed to Utils for the app's own handling. Only this callback and the
        // click callback act on messages; the others only log.
        Utils.handleMiPushNotification(miPushMessage);
        CLog.logWithTag(TAG, "onReceivePassThroughMessage------miPushMessage=" + miPushMessage);
    }

    @Override
    public void onReceiveMessage(Context context, MiPushMessage miPushMessage) {
        super.onReceiveMessage(context, miPushMessage);
        CLog.logWithTag(TAG, "onReceiveMessage------miPushMessage=" + miPushMessage);
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage miPushMessage) {
        super.onNotificationMessageArrived(context, miPushMessage);
        CLog.logWithTag(TAG, "onNotificationMessageArrived------miPushMessage=" + miPushMessage);
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage miPushMessage) {
        super.onNotificationMessageClicked(context, miPushMessage);
        CLog.logWithTag(TAG, "onNotificationMessageClicked------miPushMessage=" + miPushMessage);
        // Runs after logging, so the click is recorded before the message is opened.
        Utils.openPushMessage(miPushMessage);
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage miPushCommandMessage) {
        super.onReceiveRegisterResult(context, miPushCommandMessage);
        // The current user's id is turned into a string and passed to MiPushClient.setAlias only when
        // getResultCode() returns 0.
        if (miPushCommandMessage.getResultCode() == 0) {
            // Appending an empty string turns the numeric id into its decimal text; for example,
            // id 1024 becomes "1024". The outcome of this call returns through onCommandResult as
            // a set-alias command.
            MiPushClient.setAlias(LeYaoGoApplication.getAppContext(), Utils.getUserLoginInfo().getUserId() + "", null);
        }
        CLog.logWithTag(TAG, "onReceiveRegisterResult------MiPushCommandMessage=" + miPushCommandMessage);
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage miPushCommandMessage) {
        super.onCommandResult(context, miPushCommandMessage);
        CLog.logWithTag(TAG, "onCommandResult------MiPushCommandMessage=" + miPushCommandMessage);
        // Only set-alias results where getResultCode() is 0 post EventManager 202. Every other command
        // result is just logged.
        if (miPushCommandMessage.getCommand().equals("set-alias")) {
            if (miPushCommandMessage.getResultCode() == 0) {
                // The event carries only the code 202 and no payload; subscribers on the default
                // EventBus receive it.
                EventBus.getDefault().post(new EventManager(202));
            }
        }
    }
}
