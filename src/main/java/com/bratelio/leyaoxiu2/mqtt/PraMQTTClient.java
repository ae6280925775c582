/*
 * A singleton subclass of MQTTClient that keeps the current user's private chat topic subscribed.
 * It changes the subscription when the user logs in, switches account or logs out.
 */
package com.bratelio.leyaoxiu2.mqtt;

import com.bratelio.leyaoxiu2.live.UserManager;
import com.bratelio.leyaoxiu2.live.entity.UserInfo;

public class PraMQTTClient extends com.bratelio.leyaoxiu2.mqtt.MQTTClient {

    private static final byte[] async = new byte[0];
    /**
     * This is a static field separate from MQTTClient.instance, so MQTTClient.getInstance()
     * returns a different object than this.
     */
    private static PraMQTTClient instance = null;

    public static PraMQTTClient getInstance() {
        if (instance == null) {
            synchronized (async) {
                if (instance == null) {
                    instance = new PraMQTTClient();
                }
            }
        }
        return instance;
    }

    private String currentTopic = null;

    public void updateUserMqttClient() {
        //修改连接登录
        UserInfo userinfo = UserManager.getInstance().getUserInfo();
        String topic = null;
        if (userinfo != null) {
            //登录状态
            topic = "/leyaoxiulive/chat/" + userinfo.getUserId();
        }
        // The previous topic is always unsubscribed, even if it matches the new one, and is then
        // subscribed again. Because the callbacks are null, failures go unreported.
        if (currentTopic != null) {
            //退出或切换账号
            PraMQTTClient.getInstance().unSubscribeMessage(currentTopic, null);
        }
        if (topic != null) {
            //订阅当前用户的私聊通知
            PraMQTTClient.getInstance().subscribeMessage(topic, null);
            currentTopic = topic;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the singleton lets the next getInstance build a fresh client, whose mqtt field
        // is null until initMQTT runs again.
        instance= null;
    }
}
