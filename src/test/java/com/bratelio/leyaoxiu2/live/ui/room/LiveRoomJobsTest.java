/*
 * Runs room jobs end to end under Robolectric, using LiveTestSupport to log in, build rooms and
 * read the stub server's state JSON. Results are checked in three ways: through the responses
 * captured by LiveTestSupport.Events, through the server state, and through a second MQTT
 * connection that listens or publishes on the room's topic. setUp logs in again and makes a fresh
 * collector for each test. tearDown unregisters that collector and destroys any room that enter
 * opened. Asynchronous results are polled with LiveTestSupport.await, and the main looper is idled
 * only where the code posts a delayed step.
 */
package com.bratelio.leyaoxiu2.live.ui.room;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.bratelio.leyaoxiu2.R;
import com.bratelio.leyaoxiu2.application.LiveApplication;
import com.bratelio.leyaoxiu2.live.common.photo.PhotoInfo;
import com.bratelio.leyaoxiu2.live.entity.EventMsg;
import com.bratelio.leyaoxiu2.live.protocol.room.CreateRoomResp;
import com.bratelio.leyaoxiu2.live.protocol.room.FinishCreateRoomResp;
import com.bratelio.leyaoxiu2.live.protocol.room.GagUserResp;
import com.bratelio.leyaoxiu2.live.protocol.room.LoginRoomResp;
import com.bratelio.leyaoxiu2.live.protocol.room.QueryRoomUserListResp;
import com.bratelio.leyaoxiu2.live.protocol.room.SwitchRoomResp;
import com.bratelio.leyaoxiu2.live.protocol.tcp.RoomMsgNotify;
import com.bratelio.leyaoxiu2.live.protocol.tcp.UserLoginNotify;
import com.bratelio.leyaoxiu2.live.protocol.tcp.UserLogoutNotify;
import com.bratelio.leyaoxiu2.live.protocol.user.CheckUserAuthResp;
import com.bratelio.leyaoxiu2.live.protocol.user.QueryUserInfo;
import com.bratelio.leyaoxiu2.live.protocol.user.ReportUserResp;
import com.bratelio.leyaoxiu2.live.protocol.user.UserLiveAuthResp;
import com.bratelio.leyaoxiu2.live.ui.MainActivity1;
import com.bratelio.leyaoxiu2.live.ui.room.dialog.CreateRoomDialog;
import com.bratelio.leyaoxiu2.live.ui.room.dialog.RoomDialog;
import com.bratelio.leyaoxiu2.live.ui.room.dialog.StopRoomDialog;
import com.bratelio.leyaoxiu2.live.ui.room.dialog.UserInfoDialog;
import com.bratelio.leyaoxiu2.sqlite.ImMessageUtil;
import com.bratelio.leyaoxiu2.sqlite.entity.ImChatType;
import com.bratelio.leyaoxiu2.sqlite.entity.ImMessage;

import org.fusesource.mqtt.client.BlockingConnection;
import org.fusesource.mqtt.client.QoS;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.nio.charset.StandardCharsets;
import java.util.Collections;

import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Room jobs that talk over the MQTT broker or change the live stub server's rooms. Same
 * configuration as LiveScreensTest, so the native cores load once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = LiveApplication.class)
public class LiveRoomJobsTest {

    /**
     * A fresh collector for each test. tearDown removes it from the default EventBus, so a later
     * test never sees this test's responses.
     */
    private LiveTestSupport.Events events;
    /**
     * Holds the room that enter opened, so tearDown can destroy it. It stays null in tests that
     * never call enter.
     */
    private org.robolectric.android.controller.ActivityController<LiveRoomActivity> opened;

    @Before
    public void setUp() {
        // Logs in as the default user. Tests that need another account, such as viewer 20004 or
        // anchor 20002, log in again with that id.
        LiveTestSupport.login();
        events = new LiveTestSupport.Events();
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(events);
        // a room left open would keep the process-wide play context and answer the next test's events
        if (opened != null) opened.destroy();
    }

    /**
     * Opens LiveRoomActivity with ROOM_INFO built by LiveTestSupport.room, and requires the
     * room-login response to succeed. It then returns the room's RoomDialog so the test can reach
     * its views.
     */
    private RoomDialog enter(String roomId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveRoomActivity.class)
                .putExtra(LiveRoomActivity.ROOM_INFO, LiveTestSupport.room(roomId, "1"));
        opened = Robolectric.buildActivity(LiveRoomActivity.class, intent).setup();
        assertTrue(events.first(LoginRoomResp.class).isSuccess());
        return LiveTestSupport.dialog(RoomDialog.class);
    }

    @Test
    public void roomChatIsCheckedPublishedAndTheOtherSidesMessageShown() throws Exception {
        // The client's MQTT connection comes first, so the room can subscribe when it opens. The
        // second connection listens on the same topic to catch what the room publishes.
        LiveTestSupport.connectMqtt();
        String topic = "/leyaoxiulive/roomId/3001";
        BlockingConnection other = LiveTestSupport.listen(topic);
        RoomDialog room = enter("3001");
        ((EditText) room.findViewById(R.id.edt_input)).setText("你好违禁");
        room.findViewById(R.id.btn_send).performClick();
        String sent = LiveTestSupport.next(other, "\"type\":\"3\"");
        assertTrue(sent, sent != null && sent.contains("你好**") && sent.contains(LiveTestSupport.ME));

        // The other side publishes a room message as the anchor. The chat list fills
        // asynchronously, so its rows are polled until the content shows.
        other.publish(topic, "{\"type\":\"3\",\"data\":{\"userId\":\"20002\",\"nickName\":\"主播小美\",\"msgType\":\"1\",\"content\":\"欢迎光临\"}}"
                .getBytes(StandardCharsets.UTF_8), QoS.AT_LEAST_ONCE, false);
        RecyclerView chat = room.findViewById(R.id.chatView);
        assertTrue(LiveTestSupport.await(() -> LiveTestSupport.rows(chat).contains("欢迎光临")));
        other.disconnect();
    }

    @Test
    public void viewerWhoEntersAndLeavesIsTakenOffTheViewerList() throws Exception {
        RoomDialog room = enter("3001");
        // The user list is loaded before counting, so before is the loaded count. If the list
        // starts with 3 rows, it must show 4 after the login notify and 3 again after the logout
        // notify for the same id.
        assertTrue(events.first(QueryRoomUserListResp.class).isSuccess());
        RecyclerView users = room.findViewById(R.id.usersView);
        int before = users.getAdapter().getItemCount();
        QueryUserInfo viewer = new QueryUserInfo();
        viewer.setUserId("20004");
        UserLoginNotify in = new UserLoginNotify();
        in.setType("1");
        in.setUserInfos(Collections.singletonList(viewer));
        EventBus.getDefault().post(in);
        assertEquals(before + 1, users.getAdapter().getItemCount());
        UserLogoutNotify out = new UserLogoutNotify();
        out.setType("0");
        out.setUserId("20004");
        EventBus.getDefault().post(out);
        assertEquals(before, users.getAdapter().getItemCount());
    }

    @Test
    public void viewerRoomConnectsThenPlaysAndHidesTheLoadingView() throws Exception {
        // The log is cleared so that the order below comes only from this room. If connecting were
        // missing, indexOf would give -1, which is below any playing index; the contains check is
        // what catches that case.
        ShadowLog.clear();
        RoomDialog room = enter("3002");
        assertTrue(LiveTestSupport.await(() -> !room.isLoading()));
        String states = ShadowLog.getLogsForTag("LiveRoomActivity").toString();
        assertTrue(states, states.indexOf("state:LiveStateConnecting") < states.indexOf("state:LiveStatePlaying")
                && states.contains("state:LiveStateConnecting"));
    }

    @Test
    public void switchingRoomLeavesOneRoomForTheNext() throws Exception {
        // Logs in as viewer 20004, so the stub server's viewer lists can be searched for that id
        // after the switch.
        LiveTestSupport.login("20004");
        enter("3001");
        EventBus.getDefault().post(new EventMsg(EventMsg.MSG_SWITCH_ROOM));
        SwitchRoomResp next = events.first(SwitchRoomResp.class);
        assertTrue(next.getResultMsg(), next.isSuccess());
        String to = next.getRoomInfo().getRoomId();
        // In the server state, 20004 must be gone from room 3001's viewers and present in the
        // target room's viewers. The last check stops the switch from landing back on 3001.
        JSONArray rooms = LiveTestSupport.state().getJSONArray("rooms");
        for (int i = 0; i < rooms.length(); i++) {
            JSONObject r = rooms.getJSONObject(i);
            if (r.getString("roomId").equals("3001")) assertTrue(!r.getJSONArray("viewers").toString().contains("20004"));
            if (r.getString("roomId").equals(to)) assertTrue(r.getJSONArray("viewers").toString().contains("20004"));
        }
        assertTrue(!"3001".equals(to));
    }

    @Test
    public void switchedRoomGetsTheNextRoomsMessages() throws Exception {
        LiveTestSupport.connectMqtt();
        LiveTestSupport.login("20004");
        // subscribed turns true once the MQTT client logs a successful subscribe. Clearing the log
        // after the first room lets the second await see only the next room's subscribe.
        java.util.concurrent.Callable<Boolean> subscribed = () -> ShadowLog.getLogsForTag("MQTTClient").stream().anyMatch(l -> "订阅消息： ,subScribe-onSuccess：".equals(l.msg));
        enter("3002"); // shown upright, as the next room (3001) is, so the screen does not turn
        assertTrue(LiveTestSupport.await(subscribed));
        ShadowLog.clear();
        EventBus.getDefault().post(new EventMsg(EventMsg.MSG_SWITCH_ROOM));
        org.robolectric.shadows.ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS); // the switch is requested 500 ms later
        // The new room's topic comes from the switch response. A message published there must
        // reach the collector as a RoomMsgNotify with the same content.
        String topic = "/leyaoxiulive/roomId/" + events.first(SwitchRoomResp.class).getRoomInfo().getRoomId();
        assertTrue(LiveTestSupport.await(subscribed));
        BlockingConnection other = LiveTestSupport.listen(topic);
        other.publish(topic, "{\"type\":\"3\",\"data\":{\"userId\":\"20003\",\"nickName\":\"乐拍达人\",\"msgType\":\"1\",\"content\":\"新房间你好\"}}"
                .getBytes(StandardCharsets.UTF_8), QoS.AT_LEAST_ONCE, false);
        assertTrue(LiveTestSupport.await(() -> events.all.stream().anyMatch(e -> e instanceof RoomMsgNotify && "新房间你好".equals(((RoomMsgNotify) e).getContent()))));
        LiveTestSupport.await(() -> true); // the room takes it on the main thread
        other.disconnect();
    }

    @Test
    public void anchorStartsABroadcastWithACoverAndEndsItWithTheSummary() throws Exception {
        // An account allowed to broadcast; the check-auth response after the go-live touch must
        // succeed.
        LiveTestSupport.loginShopUser();
        MainActivity1 list = Robolectric.buildActivity(MainActivity1.class).setup().get();
        android.view.View goLive = list.findViewById(R.id.ib_go_live);
        // The go-live button gets a down and an up touch with the same time stamp. The test then
        // waits for the list to start its next activity and builds AnchorRoomActivity from that
        // intent.
        long t = android.os.SystemClock.uptimeMillis();
        goLive.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 0, 0, 0));
        goLive.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_UP, 0, 0, 0));
        assertTrue(events.first(CheckUserAuthResp.class).isSuccess());
        LiveTestSupport.await(() -> shadowOf(list).peekNextStartedActivity() != null);
        Intent go = shadowOf(list).getNextStartedActivity();

        // The log is cleared so that the LIVE states checked below come from this broadcast only.
        ShadowLog.clear();
        AnchorRoomActivity anchor = Robolectric.buildActivity(AnchorRoomActivity.class, go).setup().get();
        CreateRoomDialog create = LiveTestSupport.dialog(CreateRoomDialog.class);
        PhotoInfo photo = new PhotoInfo();
        photo.setPhotoPath(LiveTestSupport.png(anchor, "cover.png"));
        // Hands the picked cover to the dialog the way the photo picker's callback would.
        create.onHanlderSuccess(0, Collections.singletonList(photo));
        // the picked cover uploads at once; the user starts once it is up
        java.lang.reflect.Field url = CreateRoomDialog.class.getDeclaredField("roomServerUrl");
        url.setAccessible(true);
        assertTrue(LiveTestSupport.await(() -> url.get(create) != null));
        ((EditText) create.findViewById(R.id.edt_topic)).setText("测试开播");
        create.findViewById(R.id.btn_start_live).performClick();
        CreateRoomResp created = events.first(CreateRoomResp.class);
        assertTrue(created.getResultMsg(), created.isSuccess());
        // The room background must end with the last upload name the stub server recorded, which
        // is the cover just sent.
        JSONArray uploads = LiveTestSupport.state().getJSONArray("uploads");
        String bg = created.getRoomInfo().getRoomBackground();
        assertTrue(bg, bg.endsWith(uploads.getString(uploads.length() - 1)));
        // The push must reach the connected state, and the connecting state must also have been
        // logged.
        assertTrue(LiveTestSupport.await(() -> ShadowLog.getLogsForTag("LIVE").toString().contains("LiveStateConneted")));
        assertTrue(ShadowLog.getLogsForTag("LIVE").toString().contains("LiveStateConnecting"));

        RoomDialog room = LiveTestSupport.dialog(RoomDialog.class);
        // Closing asks for confirmation. After confirming, the push must log its disconnect and
        // the finish response must succeed. A broadcast this short shows in the summary as 00:00
        // followed by seconds.
        room.findViewById(R.id.iv_close).performClick();
        LiveTestSupport.confirm();
        assertTrue(LiveTestSupport.await(() -> ShadowLog.getLogsForTag("LIVE").toString().contains("LiveStateDisConnect")));
        FinishCreateRoomResp finished = events.first(FinishCreateRoomResp.class);
        assertTrue(finished.getResultCode() + finished.getResultMsg(), finished.isSuccess());
        // the anchor's summary shows the broadcast's length
        assertTrue(LiveTestSupport.await(() -> org.robolectric.shadows.ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof StopRoomDialog
                && ((TextView) d.findViewById(R.id.tv_time)).getText().toString().contains("00:00:"))));
        // The anchor room was not opened through enter, so it is finished here rather than in
        // tearDown.
        anchor.finish();
    }

    @Test
    public void startTappedWhileTheCoverUploadsCreatesOneRoom() throws Exception {
        LiveTestSupport.loginShopUser();
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        CreateRoomDialog create = new CreateRoomDialog(host, null, null, "1");
        create.show();
        // The server's upload count before the pick, so that this test's own uploads can be
        // counted.
        int before = LiveTestSupport.state().getJSONArray("uploads").length();
        PhotoInfo photo = new PhotoInfo();
        photo.setPhotoPath(LiveTestSupport.png(host, "cover.png"));
        create.onHanlderSuccess(0, Collections.singletonList(photo));
        create.findViewById(R.id.btn_start_live).performClick();
        CreateRoomResp created = events.first(CreateRoomResp.class);
        assertTrue(created.getResultMsg(), created.isSuccess());
        // the upload of the pick and the one of the tap both come back; only one creates the room
        assertTrue(LiveTestSupport.await(() -> LiveTestSupport.state().getJSONArray("uploads").length() == before + 2));
        // Gives a possible second CreateRoomResp time to arrive. The result of this poll is
        // ignored, and the count is asserted next.
        LiveTestSupport.await(() -> events.all.stream().filter(CreateRoomResp.class::isInstance).count() > 1);
        assertEquals(1, events.all.stream().filter(CreateRoomResp.class::isInstance).count());
        create.dismiss();
        // Ends the created room on the stub server through RoomLogic, so later tests do not see it
        // still open.
        com.bratelio.leyaoxiu2.live.logic.RoomLogic.finishRoomReq("20001", created.getRoomInfo().getRoomId());
        events.first(FinishCreateRoomResp.class);
    }

    @Test
    public void viewerReportsTheAnchorAndOpensAPrivateChatFromTheCard() throws Exception {
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        QueryUserInfo anchor = new QueryUserInfo();
        anchor.setUserId("20002");
        // With false, the card's tv_report view reports the user. The gag test below passes true,
        // and there the same view gags and ungags.
        UserInfoDialog card = new UserInfoDialog(host, anchor, false, LiveTestSupport.room("3001", "1"));
        card.show();
        card.findViewById(R.id.tv_report).performClick();
        LiveTestSupport.confirm();
        assertTrue(events.first(ReportUserResp.class).isSuccess());
        // The stub server's reports list must hold an entry whose reportUserId is 20002.
        assertTrue(LiveTestSupport.state().getJSONArray("reports").toString().contains("\"reportUserId\":\"20002\""));

        // The chat button must start RoomPrivateChatActivity with the card user's id as peerId.
        card.findViewById(R.id.btn_chat).performClick();
        Intent chat = shadowOf(host).getNextStartedActivity();
        assertEquals(RoomPrivateChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("20002", chat.getStringExtra("peerId"));
    }

    @Test
    public void anchorGagsAndUngagsAViewerFromTheCard() throws Exception {
        // Logs in as the anchor 20002, so the card can gag a viewer of room 3001.
        LiveTestSupport.login("20002");
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        QueryUserInfo viewer = new QueryUserInfo();
        viewer.setUserId("20004");
        UserInfoDialog card = new UserInfoDialog(host, viewer, true, LiveTestSupport.room("3001", "1"));
        card.show();
        TextView gag = card.findViewById(R.id.tv_report);
        // The label is polled until it reads live_gag before the first tap.
        assertTrue(LiveTestSupport.await(() -> gag.getText().toString().equals(host.getString(R.string.live_gag))));
        gag.performClick();
        LiveTestSupport.confirm();
        assertTrue(events.first(GagUserResp.class).isSuccess());
        // The first room in the server state is expected to be 3001. Its gagged list must now hold
        // 20004, and the label must flip to the ungag text.
        assertTrue(LiveTestSupport.state().getJSONArray("rooms").getJSONObject(0).getJSONArray("gagged").toString().contains("20004"));
        assertEquals(host.getString(R.string.live_un_gag), gag.getText().toString());

        // Clears the captured events, so the next GagUserResp is the answer to the ungag and not
        // to the first gag.
        events.all.clear();
        gag.performClick();
        LiveTestSupport.confirm();
        assertTrue(events.first(GagUserResp.class).isSuccess());
        assertEquals(host.getString(R.string.live_gag), gag.getText().toString());
    }

    @Test
    public void privateMessageIsSentToThePeersTopicAndStoredAsSent() throws Exception {
        LiveTestSupport.connectMqtt();
        // The peer listens on its own chat topic. The message must carry type 101 and the sender
        // id ME.
        BlockingConnection peer = LiveTestSupport.listen("/leyaoxiulive/chat/20002");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RoomPrivateChatActivity.class)
                .putExtra(RoomPrivateChatActivity.PEER_ID, "20002").putExtra("peerNickName", "主播小美");
        RoomPrivateChatActivity chat = Robolectric.buildActivity(RoomPrivateChatActivity.class, intent).setup().get();
        ((EditText) chat.findViewById(R.id.bar_edit_text)).setText("主播晚上好");
        chat.findViewById(R.id.bar_btn_send).performClick();
        String got = LiveTestSupport.next(peer, "主播晚上好");
        assertTrue(got, got != null && got.contains("\"type\":\"101\"") && got.contains("\"userId\":\"" + LiveTestSupport.ME + "\""));
        Realm realm = Realm.getDefaultInstance();
        // The newest stored message comes first. It is polled until its content matches and its
        // send state turns to success.
        assertTrue(LiveTestSupport.await(() -> {
            ImMessage m = ImMessageUtil.getHistoryChat(realm, LiveTestSupport.ME, "20002").get(0);
            return "主播晚上好".equals(m.getContent()) && ImChatType.SEND_STATE_SUCCESS == m.getSendState();
        }));
        realm.close();
        peer.disconnect();
    }

    @Test
    public void viewerAuthenticatesAsAnchorWithTheTextedCodeAndAnIdPhoto() throws Exception {
        LiveTestSupport.login("20004");
        LiveAuthActivity auth = Robolectric.buildActivity(LiveAuthActivity.class).setup().get();
        ((EditText) auth.findViewById(R.id.edt_name)).setText("路人甲");
        ((EditText) auth.findViewById(R.id.edt_usercard)).setText("11010119900307123X");
        ((EditText) auth.findViewById(R.id.edt_phone)).setText("13900000004");
        auth.findViewById(R.id.btn_code).performClick();
        // The code button makes the stub server store a code under the phone number in its codes
        // object. The test reads that code back into the code field.
        assertTrue(LiveTestSupport.await(() -> LiveTestSupport.state().getJSONObject("codes").has("13900000004")));
        ((EditText) auth.findViewById(R.id.edt_code)).setText(LiveTestSupport.state().getJSONObject("codes").getString("13900000004"));
        PhotoInfo photo = new PhotoInfo();
        photo.setPhotoPath(LiveTestSupport.png(auth, "idcard.png"));
        // The ID photo comes through the picker callback. Commit must succeed and finish the
        // activity, and afterwards checkUserAuthReq for 20004 must succeed as well.
        auth.onHanlderSuccess(0, Collections.singletonList(photo));
        auth.findViewById(R.id.btn_commit).performClick();
        UserLiveAuthResp resp = events.first(UserLiveAuthResp.class);
        assertTrue(resp.getResultMsg(), resp.isSuccess());
        assertTrue(auth.isFinishing());
        events.all.clear();
        com.bratelio.leyaoxiu2.live.logic.UserLogic.checkUserAuthReq("20004");
        assertTrue(events.first(CheckUserAuthResp.class).isSuccess());
    }

    @Test
    public void authSubmittedOfflineShowsTheErrorAndFreesTheScreen() throws Exception {
        LiveTestSupport.login("20004");
        LiveAuthActivity auth = Robolectric.buildActivity(LiveAuthActivity.class).setup().get();
        ((EditText) auth.findViewById(R.id.edt_name)).setText("路人甲");
        ((EditText) auth.findViewById(R.id.edt_usercard)).setText("11010119900307123X");
        ((EditText) auth.findViewById(R.id.edt_phone)).setText("13900000004");
        ((EditText) auth.findViewById(R.id.edt_code)).setText("123456");
        // With no active network the request fails locally. The test expects the progress dialog
        // to be hidden and the latest toast to hold HttpReq.no_network_des.
        shadowOf((android.net.ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        PhotoInfo photo = new PhotoInfo();
        photo.setPhotoPath(LiveTestSupport.png(auth, "idcard.png"));
        auth.onHanlderSuccess(0, Collections.singletonList(photo));
        auth.findViewById(R.id.btn_commit).performClick();
        // Lets pending main-thread work run before the dialog and toast are checked.
        LiveTestSupport.await(() -> true);
        assertTrue(!auth.dialog.isShowing());
        assertEquals(com.bratelio.leyaoxiu2.live.network.http.HttpReq.no_network_des, org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
