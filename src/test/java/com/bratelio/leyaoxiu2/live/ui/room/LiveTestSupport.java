package com.bratelio.leyaoxiu2.live.ui.room;

import com.bratelio.leyaoxiu2.live.LiveInitService;
import com.bratelio.leyaoxiu2.live.UserManager;
import com.bratelio.leyaoxiu2.live.entity.UserInfo;
import com.bratelio.leyaoxiu2.live.protocol.room.RoomInfo;

import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Shared set-up of the live screen tests: a logged-in viewer, the host's callbacks recorded, a
 * room, and waiting on replies of the live stub server.
 */
public class LiveTestSupport {

    /** A seeded person of the stub server (a viewer of the seeded rooms 3001-3003, anchored by 20002). */
    static final String ME = "20003";

    /** "method arg0 arg1 ..." of every host callback the screens called. */
    static final List<String> hostCalls = new ArrayList<>();

    static void login() {
        login(ME);
    }

    /** Logs a seeded person in by the fixed token the stub server gives it. */
    static void login(String userId) {
        login(userId, "lx-token-" + userId, null);
    }

    static void login(String userId, String token, String uCenterId) {
        UserInfo user = new UserInfo();
        user.setUserId(userId);
        user.setNickName("乐拍达人");
        user.setUsetToken(token);
        user.setuCenterId(uCenterId);
        user.setUserLevel("3");
        UserManager.getInstance().setUserInfo(user);
        hostCalls.clear();
        LiveInitService.getInstance().initLegoJumpCallback(record(com.bratelio.leyaoxiu2.live.LegoJumpCallback.class));
        LiveInitService.getInstance().initLegoShareCallback(record(com.bratelio.leyaoxiu2.live.LegoShareCallback.class));
    }

    @SuppressWarnings("unchecked")
    private static <T> T record(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (p, m, args) -> {
            StringBuilder sb = new StringBuilder(m.getName());
            if (args != null) for (Object a : args) sb.append(' ').append(a);
            hostCalls.add(sb.toString());
            return null;
        });
    }

    /** The shop user 13800000001 logs in at the shop; live knows it as 20001 by its uCenterId and tokenId. */
    static void loginShopUser() throws Exception {
        okhttp3.Request req = new okhttp3.Request.Builder().url("https://appapi.shop.example/rest/v1/userRest/userLogin")
                .post(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"),
                        "{\"userName\":\"13800000001\",\"password\":\"e10adc3949ba59abbe56e057f20f883e\"}")).build();
        try (okhttp3.Response resp = new okhttp3.OkHttpClient().newCall(req).execute()) {
            String token = new org.json.JSONObject(resp.body().string()).getJSONObject("returnValue").getString("tokenId");
            login("20001", token, "10001");
        }
    }

    /** Starts the live service's MQTT clients once, as the host's service does, and waits for them. */
    static void connectMqtt() throws Exception {
        if (!com.bratelio.leyaoxiu2.mqtt.MQTTClient.getInstance().isMQTTConnect()) {
            LiveInitService.getInstance().initService(org.robolectric.RuntimeEnvironment.getApplication());
        }
        await(() -> com.bratelio.leyaoxiu2.mqtt.MQTTClient.getInstance().isMQTTConnect()
                && com.bratelio.leyaoxiu2.mqtt.PraMQTTClient.getInstance().isMQTTConnect());
        com.bratelio.leyaoxiu2.mqtt.PraMQTTClient.getInstance().updateUserMqttClient();
    }

    /** Another client on the broker, listening on one topic. */
    static org.fusesource.mqtt.client.BlockingConnection listen(String topic) throws Exception {
        org.fusesource.mqtt.client.MQTT mqtt = new org.fusesource.mqtt.client.MQTT();
        mqtt.setHost("mqtt.example", 1883);
        mqtt.setConnectAttemptsMax(5);
        org.fusesource.mqtt.client.BlockingConnection c = mqtt.blockingConnection();
        c.connect();
        c.subscribe(new org.fusesource.mqtt.client.Topic[]{new org.fusesource.mqtt.client.Topic(topic, org.fusesource.mqtt.client.QoS.AT_LEAST_ONCE)});
        return c;
    }

    /** The next message on the listener's topic that contains the text, while the main looper runs. */
    static String next(org.fusesource.mqtt.client.BlockingConnection c, String text) throws Exception {
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper();
            org.fusesource.mqtt.client.Message m = c.receive(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            if (m != null) {
                m.ack();
                String body = new String(m.getPayload(), java.nio.charset.StandardCharsets.UTF_8);
                if (body.contains(text)) return body;
            }
        }
        return null;
    }

    /** The texts of every row of a list, bound as the list shows them. */
    @SuppressWarnings("unchecked")
    static String rows(android.support.v7.widget.RecyclerView rv) {
        StringBuilder sb = new StringBuilder();
        android.support.v7.widget.RecyclerView.Adapter a = rv.getAdapter();
        for (int i = 0; i < a.getItemCount(); i++) {
            android.support.v7.widget.RecyclerView.ViewHolder h = a.createViewHolder(rv, a.getItemViewType(i));
            a.bindViewHolder(h, i);
            texts(h.itemView, sb);
        }
        return sb.toString();
    }

    private static void texts(android.view.View v, StringBuilder sb) {
        if (v instanceof android.widget.TextView) sb.append(((android.widget.TextView) v).getText()).append('|');
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) texts(((android.view.ViewGroup) v).getChildAt(i), sb);
    }

    /** The last shown dialog of a type. */
    static <T> T dialog(Class<T> type) {
        T found = null;
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d)) found = type.cast(d);
        }
        return found;
    }

    /** Confirms the last DoubleButtonDialog shown. */
    static void confirm() {
        dialog(com.bratelio.leyaoxiu2.live.ui.dialog.DoubleButtonDialog.class).findViewById(com.bratelio.leyaoxiu2.R.id.btn_confim).performClick();
    }

    /** A small picture in the app's cache, as the image picker hands back. */
    static String png(android.content.Context context, String name) throws Exception {
        java.io.File f = new java.io.File(context.getCacheDir(), name);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(f)) {
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getPath();
    }

    /** The live stub server's state (rooms, reports, codes, uploads, ...). */
    static org.json.JSONObject state() throws Exception {
        okhttp3.Request req = new okhttp3.Request.Builder().url("http://localhost/__state/live").build();
        try (okhttp3.Response resp = new okhttp3.OkHttpClient().newCall(req).execute()) {
            return new org.json.JSONObject(resp.body().string());
        }
    }

    /** Every EventBus event posted while registered (replies of the live server are posted there). */
    public static class Events {
        final List<Object> all = new java.util.concurrent.CopyOnWriteArrayList<>();

        Events() {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }

        @org.greenrobot.eventbus.Subscribe
        public void onEvent(Object event) {
            all.add(event);
        }

        <T> T first(Class<T> type) throws Exception {
            await(() -> all.stream().anyMatch(type::isInstance));
            return all.stream().filter(type::isInstance).map(type::cast).findFirst().orElse(null);
        }
    }

    static RoomInfo room(String roomId, String screenType) {
        RoomInfo room = new RoomInfo();
        room.setRoomId(roomId);
        room.setAnchorId("20002");
        room.setAnchorName("主播小美");
        room.setScreenType(screenType);
        room.setType(1);
        room.setVideoUrl("rtmp://live.example/vod/" + roomId);
        room.setH5ShareUrl("https://h5.example/room");
        return room;
    }

    /** Runs the main looper until the condition holds (the stub server answers on OkHttp threads). */
    static boolean await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) return true;
            Thread.sleep(100);
        }
        return false;
    }
}
