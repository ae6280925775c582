/*
 * Downloads the channel list with a GET and caches the raw JSON in shared preferences under
 * "lx_sdk_channel". It then parses that JSON and passes the list to the listener. Any code other
 * than "0000" leaves the cache as it was and calls onFailed.
 */
package com.bratelio.lxlibrary.biz;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bratelio.leyaoxiu2.live.common.utils.SPUtils;
import com.bratelio.lxlibrary.application.LeXiuApplication;
import com.bratelio.lxlibrary.bean.lexiu.Channel;
import com.bratelio.lxlibrary.biz.connector.IChannelBiz;
import com.bratelio.lxlibrary.common.constant.Constant;
import com.bratelio.lxlibrary.common.utils.LogUtils;
import com.bratelio.lxlibrary.network.http.HttpListener;
import com.bratelio.lxlibrary.network.http.HttpUtils;

import java.util.List;

public class ChannelBiz implements IChannelBiz {

    @Override
    public void getChannel(final OnLoginFinishedListener listener) {

        String url = Constant.LeXiu.GET_TRANSMIT;
        HttpUtils.getReq(url, new HttpListener() {
            @Override
            public void onResponse(String result, String body, String msg) {

                LogUtils.d("dev","  body  "+body);

                if(result.equals("0000")){
                    // The old value is removed before the new body is stored. The cache holds the
                    // unparsed response, so any code that reads it must parse it again.
                    SPUtils.remove(LeXiuApplication.getContext(),"lx_sdk_channel");
                    SPUtils.put(LeXiuApplication.getContext(),"lx_sdk_channel",body);
                    // The body is cached before it is parsed, so a body that fails to parse is
                    // still stored under the key.
                    List<Channel> channelList = new Gson().fromJson(body,new TypeToken<List<Channel>>(){}.getType());
                    LogUtils.d("dev","  body  "+body);
                    listener.onSuccess(channelList);
                }else {
                    listener.onFailed();
                }
            }
        });

    }
}
