/*
 * Started service that resends cached submissions: it reads the JSON array text stored under
 * SdkManager.SP_TEMPORARY, deletes that entry and hands the parsed array to SdkManager.SendPost.
 * Returning START_NOT_STICKY tells the system not to recreate the service after it is killed.
 */
package com.sdk.xdao.sdk.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.sdk.xdao.sdk.SdkManager;
import com.sdk.xdao.sdk.util.SPUtils;
import com.sdk.xdao.sdk.util.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 会话开始时补发之前提交失败、暂存的运营数据
 */
public class PostAppInfoService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String temporary = (String) SPUtils.get(this, SdkManager.SP_TEMPORARY, "");
        if (!StringUtils.stringEmpty(temporary)) {
            // The entry is deleted before parsing and sending, so text that fails to parse is not
            // kept for a later start.
            SPUtils.remove(this, SdkManager.SP_TEMPORARY);
            try {
                SdkManager.SendPost(new JSONArray(temporary));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return START_NOT_STICKY;
    }
}
