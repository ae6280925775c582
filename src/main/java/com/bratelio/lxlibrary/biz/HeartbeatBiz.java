/*
 * Sends one heartbeat by posting the user, operator, app type, qhState and mobile system as a JSON
 * Heartbeat object. The listener learns only whether the reply code was "0000". Callers decide
 * when and how often to send it.
 */
package com.bratelio.lxlibrary.biz;

import com.google.gson.Gson;
import com.bratelio.lxlibrary.bean.lexiu.Heartbeat;
import com.bratelio.lxlibrary.biz.connector.IHeartbeatBiz;
import com.bratelio.lxlibrary.common.constant.Constant;
import com.bratelio.lxlibrary.common.utils.LogUtils;
import com.bratelio.lxlibrary.network.http.HttpListener;
import com.bratelio.lxlibrary.network.http.HttpUtils;

import okhttp3.MediaType;

/**
 * send Heartbeat
 */
public class HeartbeatBiz implements IHeartbeatBiz {

    @Override
    public void sendHeartbeat(String userId, String operatorId, String appType, String qhState,String mobileSystem,final OnHeartbeatListener listener) {

        String url = Constant.LeXiu.POST_HEARTBEAT;
        // A Heartbeat bean is serialized here instead of a Parameter, so the JSON field names come
        // from the Heartbeat class.
        Heartbeat heartbeat = new Heartbeat();
        heartbeat.setUserId(userId);
        heartbeat.setOperatorId(operatorId);
        heartbeat.setAppTpye(appType);
        heartbeat.setQhState(qhState);
        heartbeat.setMobileSystem(mobileSystem);
        // The object is serialized twice, once for the log and once for the request. Nothing
        // changes it between the two calls, so the logged JSON matches what is sent.
        LogUtils.d("dev", "new Gson().toJson(heartbeat)  "+new Gson().toJson(heartbeat));
        HttpUtils.postReq(url, new Gson().toJson(heartbeat), MediaType
                .parse("application/json; charset=utf-8"), new HttpListener() {
            @Override
            public void onResponse(String result, String body, String msg) {
                if(result.equals("0000")){
                    // The reply body and message are ignored; success passes true and failure
                    // passes false.
                    listener.onSuccess(true);
                }else {
                    listener.onFailed(false);
                }
            }
        });
    }

}
