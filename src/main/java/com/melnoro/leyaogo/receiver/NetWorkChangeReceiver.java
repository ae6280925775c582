/*
 * Reacts to network change broadcasts. It reads the current network type, logs it, and posts it on
 * the default EventBus inside an EventManager with code 315. It then asks IceService to connect
 * whenever the type is anything other than NO.
 */
package com.melnoro.leyaogo.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.melnoro.ice.service.IceService;

import com.taldavio.convenientlog.CLog;
import com.taldavio.utils.EventManager;
import com.taldavio.utils.NetworkUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * des : 网络变化广播接收
 */
public class NetWorkChangeReceiver extends BroadcastReceiver {

    public static final String TAG  = NetWorkChangeReceiver.class.getSimpleName();
    @Override
    public void onReceive(Context context, Intent intent) {
        NetworkUtils.NetWorkType netWorkType = NetworkUtils.getNetWorkType(context);
        CLog.logWithTag(TAG,"NetWork Changed-----" + netWorkType.name());
        EventBus.getDefault().post(new EventManager(315,netWorkType));
        // No connect attempt is made while offline. The event above is still posted, so listeners
        // learn of the loss too.
        if(netWorkType != NetworkUtils.NetWorkType.NO){
            IceService.getInstance().connect();
        }


    }
}
