/*
 * Turns connectivity broadcasts into EventBus messages: on each receive it reads the active
 * network and posts an EventMsg for mobile, Wi-Fi or no network. Any other network type posts
 * nothing.
 */
package com.bratelio.leyaoxiu2.live.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.bratelio.leyaoxiu2.live.entity.EventMsg;

import org.greenrobot.eventbus.EventBus;

public class NetworkChangeReceiver extends BroadcastReceiver {

    /**
     * Subscribers learn the result only through the EventBus default instance, not through any
     * return value.
     */
    @Override
    public void onReceive(Context context, Intent intent) {

        //获取连接管理器
        ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);

        //获取网络状态
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        // No active network counts as disconnected and sends the no-network event.
        if (networkInfo != null) {

            // Type names are upper-cased before comparing, so "mobile" or "Wifi" also match; a
            // type such as "ETHERNET" matches neither branch and sends no event.
            Log.d("NETWORK", "type name:" + networkInfo.getTypeName());

            //联网状态
            if (networkInfo.getTypeName().toUpperCase().equals("MOBILE")) {
                //移动网络
                EventBus.getDefault().post(new EventMsg(EventMsg.MSG_NETWORK_STATE_MOBLIE));
            } else if (networkInfo.getTypeName().toUpperCase().equals("WIFI")) {
                //WIFI网络
                EventBus.getDefault().post(new EventMsg(EventMsg.MSG_NETWORK_STATE_WIFI));
            }
        } else {
            //断网状态
            Log.d("NETWORK", "no network");
            EventBus.getDefault().post(new EventMsg(EventMsg.MSG_NETWORK_STATE_NO_NET));
        }
    }
}
