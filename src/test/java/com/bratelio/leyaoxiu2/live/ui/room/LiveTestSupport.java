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

    /** "method arg0 arg1 ..." of every host callback the screens called. */
    static final List<String> hostCalls = new ArrayList<>();

    static void login() {
        UserInfo user = new UserInfo();
        user.setUserId("1001");
        user.setNickName("viewer");
        user.setUsetToken("token-1001");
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
        room.setAnchorId("2002");
        room.setAnchorName("anchor");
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
