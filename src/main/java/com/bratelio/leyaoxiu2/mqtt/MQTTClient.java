/*
 * Keeps one shared MQTT client that publishes JSON chat messages and subscribes to topics over a
 * callback-based connection. The order of calls matters: initMQTT must run first, because it is
 * the only place the MQTT settings object is created, and connectMqttServer then builds the
 * connection from it. The connection's listener sets the isConnect flag and forwards incoming
 * messages, disconnects and failures to a single ConnectCallBack. sendChatMessage reads that flag,
 * and every send, subscribe and unsubscribe call finishes later through its own callback.
 */
package com.bratelio.leyaoxiu2.mqtt;

import android.util.Log;

import com.google.gson.Gson;
import com.bratelio.leyaoxiu2.live.entity.PushDataModel;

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

    private static final String TAG = MQTTClient.class.getSimpleName();

    /**
     * 连接过程返回码
     */
    public static class ERROR {
        /**
         * 未建立连接或参数无效
         */
        public static final int ERROR_NOT_CONNECT = -1;
        /**
         * Reported by sendChatMessage when there is no connection object yet, or when msg_obj is
         * null and a callback was given.
         */
        public static final String ERROR_NOT_CONNECT_DES = "MQTT创建连接失败";
        /**
         * 连接已经断开
         */
        public static final int ERROR_CONNECT_LOST = -2;
        /**
         * Reported by sendChatMessage when a connection object exists but the listener has not
         * seen onConnected, or has since seen onDisconnected.
         */
        public static final String ERROR_CONNECT_LOST_DES = "连接已经断开";
        /**
         * mqtt系统异常，请查看日志
         */
        public static final int ERROR_MQTT_SYSTEM_EXCEPTION = -3;
    }

    /**
     * Passed to setSendBufferSize in initMQTT, which is 64 KiB.
     */
    public static final int SEND_BUFFER_SIZE = 65536;//发送缓冲区大小
    private static final String HOST = "mqtt.example";
    private static final int PORT = 1883;

    /**
     * Created lazily by getInstance, which checks twice and locks on sync so that concurrent first
     * calls build only one client.
     */
    private static MQTTClient instance;
    private MQTT mqtt = null;
    private CallbackConnection connection = null;
    /**
     * Written from the listener and connect callbacks and read by isMQTTConnect from callers, so
     * it uses an atomic flag instead of a plain boolean.
     */
    private AtomicBoolean isConnect = new AtomicBoolean(false);

    /**
     * This zero-length array holds no data and serves only as the lock for creating the singleton.
     */
    private static byte[] sync = new byte[0];

    //心跳间隔
    private static final short KEEP_ALIVE = 30;
    //5秒尝试重连一次
    public static final long RECONNECTION_DELAY = 5 * 1000L;
    //最大30次
    public static final long RECONNECTION_ATTEMPT_MAX = 30L;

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

    public interface InitCallback {
        void success();

        void failure();
    }

    /**
     * 初始化MQTT连接参数
     *
     * @param clientId     身份认证ID
     * @param callback     创建回调
     * @param cleanSession 是否使用离线缓存队列SESSION
     */

    public void initMQTT(String clientId, InitCallback callback, Boolean cleanSession) {
        // Only the first call configures the client and fires a callback. Later calls find mqtt
        // set, change nothing and invoke neither success nor failure.
        if (mqtt == null) {
            mqtt = new MQTT();
            try {
                mqtt.setHost(HOST, PORT);
            } catch (URISyntaxException e) {
                e.printStackTrace();
                Log.e(TAG, "URISyntaxException:" + e.toString());
                callback.failure();
                return;
            }
            // cleanSession is unboxed here, so passing null throws a NullPointerException.
            mqtt.setCleanSession(cleanSession);
            // These values allow up to 30 reconnect attempts 5 seconds apart, about 150 seconds in
            // all, with a 30-second keep-alive ping.
            mqtt.setReconnectAttemptsMax(RECONNECTION_ATTEMPT_MAX);
            mqtt.setReconnectDelay(RECONNECTION_DELAY);
            mqtt.setKeepAlive(KEEP_ALIVE);
            mqtt.setSendBufferSize(SEND_BUFFER_SIZE);
            Log.d(TAG, "clientId=" + clientId);
            mqtt.setClientId(clientId);
            // success only means the settings are stored. No network connection exists until
            // connectMqttServer is called.
            callback.success();
        }
    }

    public interface ConnectCallBack {
        void onConnectSuccess();

        void msgNotify(String topic, String message);

        void onFailure();

        void onDisconnected();
    }

    /**
     * 连接MQTT服务器
     *
     * @param callBack 回调函数
     */
    public void connectMqttServer(final ConnectCallBack callBack) {
        // Disconnects any earlier connection first, so its listener stops sending events into an
        // old callback before a new one is attached.
        if (connection != null) {
            //防止重复绑定
            connection.disconnect(null);
        }
        // Throws a NullPointerException if initMQTT has not completed, because mqtt is still null.
        connection = mqtt.callbackConnection();
        //connection的listener

        connection.listener(new Listener() {
            @Override
            public void onDisconnected() {
                //服务器端断开回调
                Log.w(TAG, "连接回调连接断开onDisconnected");
                // The flag is cleared before the callback runs, so code inside onDisconnected
                // already sees isMQTTConnect() return false.
                isConnect.set(false);
                callBack.onDisconnected();
            }

            @Override
            public void onConnected() {
                //Call server connect success
                Log.d(TAG, "连接回调-onConnected已经连接onConnected");
                isConnect.set(true);
                callBack.onConnectSuccess();
            }

            @Override
            public void onPublish(UTF8Buffer topic, Buffer msg, Runnable ack) {
                String body = null;
                // Acknowledges the delivery before decoding, so the message counts as received
                // even if msgNotify throws.
                ack.run();
                if (msg != null) {
                    // The payload is decoded as UTF-8. If the payload is absent, body stays null
                    // and msgNotify receives null.
                    body = Buffer.utf8(msg).toString();
                }
                Log.d(TAG, "连接回调-onPublish-topic:" + topic.toString() + "消息内容:" + body);
                //推送数据在此
                callBack.msgNotify(topic.toString(), body);
            }

            @Override
            public void onFailure(Throwable value) {
                //连接异常回调
                Log.w(TAG, "连接回调-onFailure:" + value.toString());
                // Unlike the connect failure path below, this path leaves isConnect unchanged.
                callBack.onFailure();
            }

        });

        //后台启动线程连接
        connection.connect(new Callback<Void>() {
            // onSuccess only logs. isConnect becomes true and onConnectSuccess is called from the
            // listener's onConnected instead.
            @Override
            public void onSuccess(Void v) {
                //服务登录成功
                Log.d(TAG, "连接过程回调：onSuccess......");
            }

            @Override
            public void onFailure(Throwable value) {
                //服务登录失败
                Log.w(TAG, "连接过程回调：onFailure......" + value.getMessage());
                // A failed login clears the flag and reports through the same onFailure that the
                // listener uses.
                isConnect.set(false);
                callBack.onFailure();
            }
        });
    }


    /**
     * Reflects the most recent listener or connect event, not a live check of the socket.
     */
    public boolean isMQTTConnect() {
        return isConnect.get();
    }

    public interface SendMsgCallBack {
        void onSuccess();

        void onFailure(int code, String msg);
    }
    /**
     * 订阅回调
     */
    public interface SubscribeCallBack {
        public void onSuccess();

        public void onFailure(int code, String msg);
    }

    /**
     * 取消订阅回调
     */
    public interface UnSubscribeCallBack {
        public void onSuccess();

        public void onFailure(int code, String msg);
    }


    /**
     * 发送普通消息
     *
     * @param topic   主题
     * @param msgType 类型
     * @param msg_obj 消息体对象，会转化为json
     * @param cb      发送回调
     */
    public void sendChatMessage(String topic, String msgType, Object msg_obj, final SendMsgCallBack cb) {
        // Goes ahead when a connection exists and the message is non-null, or when no callback was
        // given. For example, msg_obj null with cb null still publishes an envelope whose data
        // field Gson leaves out.
        if (connection != null && (msg_obj != null || cb == null)) {
            // With no callback, the publish is attempted even while disconnected.
            if (!isMQTTConnect() && cb != null) {
                cb.onFailure(ERROR.ERROR_CONNECT_LOST, ERROR.ERROR_CONNECT_LOST_DES);
            } else {
                // Wraps the payload as a PushDataModel holding type and data, then serializes the
                // whole envelope to JSON.
                PushDataModel pushModel = new PushDataModel();
                pushModel.setType(msgType);
                pushModel.setData(msg_obj);
                Gson g = new Gson();
                String message = g.toJson(pushModel);
                Log.d(TAG, "发送消息：topic=" + topic + " message :" + message);
                byte[] msg = null;
                try {
                    msg = message.getBytes("utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // Uses QoS AT_LEAST_ONCE with retain set to false, so subscribers may receive
                // duplicates and late subscribers get nothing.
                connection.publish(topic, msg, QoS.AT_LEAST_ONCE, false, new Callback<Void>() {
                    @Override
                    public void onSuccess(Void value) {
                        Log.d(TAG, "发送消息： ,成功。");
                        if (cb != null) {
                            cb.onSuccess();
                        }
                    }

                    @Override
                    public void onFailure(Throwable value) {
                        Log.w(TAG, "发送消息： ,失败：" + value.toString());
                        if (cb != null) {
                            cb.onFailure(ERROR.ERROR_MQTT_SYSTEM_EXCEPTION, value.toString());
                        }
                    }
                });
            }
        } else if (cb != null) {
            // Reached when there is no connection, or when msg_obj is null and a callback was
            // given.
            cb.onFailure(ERROR.ERROR_NOT_CONNECT, ERROR.ERROR_NOT_CONNECT_DES);
        }
    }


    /**
     * 订阅消息
     *
     * @param topic    主题
     * @param callBack 订阅回调
     */
    public void subscribeMessage(String topic, final SubscribeCallBack callBack) {
        // With no connection, nothing happens and the callback is never invoked.
        if (connection != null) {
            Log.d(TAG, "订阅消息：" + topic);
            // Subscribes to one topic at QoS AT_LEAST_ONCE. The granted QoS array returned in
            // onSuccess is ignored.
            Topic[] topics = {new Topic(UTF8Buffer.utf8(topic), QoS.AT_LEAST_ONCE)};
            connection.subscribe(topics, new Callback<byte[]>() {
                @Override
                public void onSuccess(byte[] qoses) {
                    Log.d(TAG, "订阅消息： ,subScribe-onSuccess：");
                    if (callBack != null) {
                        callBack.onSuccess();
                    }
                }

                @Override
                public void onFailure(Throwable value) {
                    Log.d(TAG, "订阅消息： ,subscribe-onFailure：");
                    // A subscribe failure disconnects the whole connection before the failure is
                    // reported.
                    connection.disconnect(null);
                    if (callBack != null) {
                        callBack.onFailure(ERROR.ERROR_MQTT_SYSTEM_EXCEPTION, value != null ? value.toString() : "订阅失败。");
                    }
                }
            });
        }
    }

    /**
     * 取消订阅
     *
     * @param topic    主题
     * @param callBack 取消订阅回调
     */
    public void unSubscribeMessage(String topic, final UnSubscribeCallBack callBack) {
        // With no connection, nothing happens and the callback is never invoked.
        if (connection != null) {
            UTF8Buffer[] topics = new UTF8Buffer[]{UTF8Buffer.utf8(topic)};
            connection.unsubscribe(topics, new Callback<Void>() {
                @Override
                public void onSuccess(Void value) {
                    Log.d(TAG, "取消订阅消息： ,subScribe-onSuccess：");
                    if (callBack != null) {
                        callBack.onSuccess();
                    }
                }

                @Override
                public void onFailure(Throwable value) {
                    Log.d(TAG, "取消订阅消息： ,subScribe-onFailure：");
                    if (callBack != null) {
                        callBack.onFailure(ERROR.ERROR_MQTT_SYSTEM_EXCEPTION, value != null ? value.toString() : "取消订阅失败。");
                    }
                }
            });
        }
    }


    /**
     * Drops the connection but keeps the mqtt settings, so connectMqttServer can be called again
     * without calling initMQTT.
     */
    public void onDestroy() {
        if (connection != null) {
            connection.disconnect(null);
            connection = null;
        }
    }
}
