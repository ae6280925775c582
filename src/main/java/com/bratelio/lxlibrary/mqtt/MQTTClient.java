/*
 * Wraps one shared FuseSource MQTT client that the app sets up with initMQTT, opens with
 * connectMqttServer, then uses to publish, subscribe and unsubscribe, and tears down with
 * onDestroy. The mqtt field holds the configuration and the connection field holds the live
 * CallbackConnection, and each operation checks connection first. Connection events update the
 * isConnect flag, which sendChatMessage reads. Those events and incoming messages are forwarded to
 * the ConnectCallBack given at connect time. Results of asynchronous operations reach callers only
 * through the small callback interfaces declared here.
 */
package com.bratelio.lxlibrary.mqtt;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.bratelio.leyaoxiu2.live.entity.PushDataModel;
import com.bratelio.lxlibrary.common.constant.Constant;
import com.bratelio.lxlibrary.common.utils.LogUtils;

import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.util.concurrent.atomic.AtomicBoolean;

import org.fusesource.hawtbuf.Buffer;
import org.fusesource.hawtbuf.UTF8Buffer;
import org.fusesource.mqtt.client.Callback;
import org.fusesource.mqtt.client.CallbackConnection;
import org.fusesource.mqtt.client.Listener;
import org.fusesource.mqtt.client.MQTT;
import org.fusesource.mqtt.client.QoS;
import org.fusesource.mqtt.client.Topic;

public class MQTTClient {

    private static final String TAG = "MQTTClient";
    /**
     * Created lazily by getInstance, with sync used only as the lock object.
     */
    private static MQTTClient instance = null;
    private static byte[] sync = new byte[0];

    public static final long RECONNECTION_ATTEMPT_MAX = 30; //最大重连次数
    /**
     * Delay in milliseconds between reconnect attempts, so 30 attempts spend at least 30 × 5000 ms
     * = 150 seconds waiting.
     */
    public static final long RECONNECTION_DELAY = 5000; // 下次重连延迟时间
    public static final int SEND_BUFFER_SIZE = 65536; // 发送缓存
    private static final short KEEP_ALIVE = 30; // 心跳间隔,单位：s

    private MQTT mqtt = null;
    private CallbackConnection connection = null;
    /**
     * Written from connection callbacks and read by callers through isMQTTConnect, so it is kept
     * in an AtomicBoolean.
     */
    private AtomicBoolean isConnect=new AtomicBoolean(false);//是否连接

    public static MQTTClient getInstance() {
        if (instance == null) {
            synchronized (sync) {
                if (instance == null) {
                    instance = new MQTTClient();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化客户端
     * @param isClientId 是否清除会话（cleanSession）
     */
    public void initMQTT(String clientId, InitCallback callback, Boolean isClientId) {
        // A second call reports success at once and keeps the first clientId and clean-session
        // setting. Call onDestroy first to apply new ones.
        if (mqtt==null){
            mqtt = new MQTT();
        }else {
            callback.success();
            return;
        }
        try {
            mqtt.setHost(Constant.MQTT_SERVER);
        } catch (URISyntaxException e) {
            e.printStackTrace();
            Log.e(TAG, "URISyntaxException:" + e.toString());
            // Clearing mqtt lets a later call retry from scratch instead of taking the
            // early-success path.
            mqtt = null;
            callback.failure();
            return;
        }
        // isClientId is passed as the clean-session flag, and true asks the broker not to keep
        // earlier subscriptions or queued messages for this client id.
        mqtt.setCleanSession(isClientId);
        mqtt.setReconnectAttemptsMax(RECONNECTION_ATTEMPT_MAX);
        mqtt.setReconnectDelay(RECONNECTION_DELAY);
        mqtt.setKeepAlive(KEEP_ALIVE);
        mqtt.setSendBufferSize(SEND_BUFFER_SIZE);
        Log.d(TAG, "clientId=" + clientId);
        mqtt.setClientId(clientId);
        callback.success();

    }

    public void connectMqttServer(final ConnectCallBack callBack) {
        // Needs a prior successful initMQTT, since the connection is built from mqtt. If a
        // connection already exists or callBack is null, the call returns without invoking any
        // callback.
        if (connection==null&&callBack!=null){
            connection = mqtt.callbackConnection();
            // current pins the connection this listener belongs to, so its events can be told
            // apart after onDestroy clears the field or a later call replaces it.
            final CallbackConnection current = connection;
            connection.listener(new Listener() {
                @Override
                public void onDisconnected() {
                    // For example, after onDestroy sets connection to null, the old connection's
                    // disconnect event fails this test and neither clears isConnect nor reaches
                    // callBack.
                    if (current != connection) return; // 旧连接的断开不影响当前连接
                    LogUtils.d(TAG,"连接回调连接断开onDisconnected");
                    isConnect.set(false);
                    callBack.onDisconnected();
                }

                @Override
                public void onConnected() {
                    LogUtils.d(TAG,"连接回调-onConnected已经连接onConnected");
                    isConnect.set(true);
                    callBack.onConnectSuccess();
                }

                @Override
                public void onPublish(UTF8Buffer topic, Buffer body, Runnable ack) {
                    // Acknowledged before decoding and notifying, so the message counts as
                    // received even if msgNotify throws.
                    ack.run();
                    String bodyString=null;
                    if (body!=null){
                        // The body is decoded as UTF-8, and a null body reaches msgNotify as null.
                        bodyString=Buffer.utf8(body).toString();
                    }
                    LogUtils.d(TAG,"连接回调-onPublish-topic:"+topic.toString()+"消息内容:"+bodyString);
                    callBack.msgNotify(topic.toString(), bodyString);
                }

                @Override
                public void onFailure(Throwable value) {
                    if (value!=null)
                        LogUtils.d(TAG,"连接回调-onFailure:"+value.toString());
                    // Unlike the connect failure below, this path leaves isConnect unchanged.
                    callBack.onFailure();
                }
            });

            // connect only starts the attempt. Success reaches the caller through the listener's
            // onConnected, not through this onSuccess, which only logs.
            connection.connect(new Callback<Void>() {
                @Override
                public void onSuccess(Void value) {
                    LogUtils.d(TAG, "连接过程回调：onSuccess......");
                }

                @Override
                public void onFailure(Throwable value) {
                    if (value!=null)
                        LogUtils.d(TAG, "连接过程回调：onFailure......"+value.getMessage());
                    isConnect.set(false);
                    callBack.onFailure();
                }

            });

        }

    }

    public boolean isMQTTConnect(){
        return isConnect.get();
    }

    /**
     * 发送消息
     */
    public void sendChatMessage(String topic, String msg, final SendMsgCallBack listener) {
        // Error codes are -1 for no connection or, when a listener is given, an empty message; -2
        // for disconnected; and -3 when the publish itself fails. The empty-message and
        // disconnected checks apply only when a listener is given.
        if (connection==null||(TextUtils.isEmpty(msg)&&listener!=null)){
            if (listener != null) {
                listener.onFailure(-1,"MQTT创建连接失败");
            }
            return;
        }

        if (!isMQTTConnect()&&listener!=null){
            listener.onFailure(-2,"连接已经断开");
            return;
        }

        // The text is wrapped as the data of a PushDataModel and sent as its Gson JSON.
        PushDataModel pushDataModel=new PushDataModel();
        pushDataModel.setData(msg);
        String msgRaw=new Gson().toJson(pushDataModel);
        Log.d(TAG, "发送消息：topic=" + topic+" message :"+msgRaw);
        byte[] messageSend=null;
        try {
            messageSend=msgRaw.getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Published with QoS 1 and retain off, so the broker delivers at least once and does not
        // keep the message for later subscribers.
        if (messageSend!=null)
            connection.publish(topic, messageSend, QoS.AT_LEAST_ONCE, false, new Callback<Void>() {
                @Override
                public void onSuccess(Void value) {
                    Log.d(TAG, "发送消息： "+",成功。");
                    if (listener != null) {
                        listener.onSuccess();
                    }
                }
                @Override
                public void onFailure(Throwable value) {
                    Log.w(TAG, "发送消息： "+",失败："+value.toString());
                    if (listener != null) {
                        listener.onFailure(-3,value.toString());
                    }
                }
            });
    }

    /**
     * 订阅一个消息
     */
    public void subscribeMessage(final String topic, final SubscribeCallBack callBack) {
        // With no connection, an empty topic or a null callBack, the call returns silently and
        // invokes no callback.
        if (connection==null||TextUtils.isEmpty(topic)||callBack==null)
            return;
        // Subscribed at QoS 1, and messages on this topic then arrive through the
        // ConnectCallBack's msgNotify.
        Topic[] topic1 = {new Topic(UTF8Buffer.utf8(topic), QoS.AT_LEAST_ONCE)};
        connection.subscribe(topic1, new Callback<byte[]>() {
            @Override
            public void onSuccess(byte[] value) {
                // The granted-QoS bytes in value are not inspected.
                callBack.onSuccess();
            }

            @Override
            public void onFailure(Throwable value) {
                callBack.onFailure(-3,value!=null?value.toString():"订阅失败。");
            }
        });
    }



    public interface SubscribeCallBack {
        public void onSuccess();
        public void onFailure(int error, String msg);
    }


    /**
     * 取消订阅消息
     */
    public void unSubscribeMessage( final String topic, final UnSubscribeCallBack callBack) {
        // Follows the same silent-return rules as subscribeMessage.
        if (connection==null||TextUtils.isEmpty(topic)||callBack==null)
            return;
        UTF8Buffer[] topic1 = {UTF8Buffer.utf8(topic)};
        connection.unsubscribe(topic1, new Callback<Void>() {
            @Override
            public void onSuccess(Void value) {
                Log.d(TAG, "取消订阅消息： "+",subScribe-onSuccess：");
                callBack.onSuccess();
            }
            @Override
            public void onFailure(Throwable value) {
                Log.d(TAG, "取消订阅消息： "+",subScribe-onFailure：");
                callBack.onFailure(-3,value!=null?value.toString():"取消订阅失败。");
            }
        });
    }

    public interface UnSubscribeCallBack {
        public void onSuccess();
        public void onFailure(int error, String msg);
    }


    /**
     * 退出清空,即断开与MQTT的链接
     */
    public void onDestroy() {

        // connection is cleared right away without waiting for disconnect to finish, so the
        // listener's identity check drops that connection's late onDisconnected.
        if (connection != null) {
            connection.disconnect(new Callback<Void>() {

                @Override
                public void onSuccess(Void value) {
                }
                @Override
                public void onFailure(Throwable value) {

                }
            });
            connection = null;
        }
        // Reset here as well, since the filtered disconnect event will not clear it.
        isConnect.set(false);
        if (mqtt!=null){
            // Dropping mqtt makes the next initMQTT build a fresh client with new settings.
            mqtt=null;
        }

    }

    /**
     * 连接回调
     */
    public interface ConnectCallBack {

        //连接成功
        void onConnectSuccess();
        //连接失败
        void onFailure();
        //收到消息提醒
        void msgNotify(String topic, String msg);
        //断开连接
        void onDisconnected();
    }

    /**
     * 初始化回调
     */
    public interface InitCallback {
        void success();
        void failure();
    }

    public interface SendMsgCallBack {
        /**
         * 发送消息回调
         */
        void onSuccess();
        /**
         * The error codes are the ones listed in sendChatMessage: -1, -2 or -3.
         */
        void onFailure(int error, String msg);
    }
}
