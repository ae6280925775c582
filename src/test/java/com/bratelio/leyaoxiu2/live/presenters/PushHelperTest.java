/*
 * Feeds raw push bodies to PushHelper.pushNotify and checks which notify object each one becomes
 * on the default EventBus. The test registers itself as the subscriber for every notify type and
 * collects each posted event in one list. A test can therefore see both what was posted and how
 * many events there were. Realm gets a default configuration before each test, because private
 * chats are stored there and read back. The subscriber is unregistered after each test, so the bus
 * keeps no instance from an earlier run.
 */
package com.bratelio.leyaoxiu2.live.presenters;

import com.bratelio.leyaoxiu2.live.protocol.tcp.AnthorFinishRoomNotify;
import com.bratelio.leyaoxiu2.live.protocol.tcp.PrivateChatNotify;
import com.bratelio.leyaoxiu2.live.protocol.tcp.RoomGiftNotify;
import com.bratelio.leyaoxiu2.live.protocol.tcp.RoomGiftNotifyList;
import com.bratelio.leyaoxiu2.live.protocol.tcp.RoomMsgNotify;
import com.bratelio.leyaoxiu2.live.protocol.tcp.RoomSystemNotify;
import com.bratelio.leyaoxiu2.live.protocol.tcp.UserLoginNotify;
import com.bratelio.leyaoxiu2.live.protocol.tcp.UserLogoutNotify;
import com.bratelio.leyaoxiu2.sqlite.ImMessageUtil;
import com.bratelio.leyaoxiu2.sqlite.SystemMessageUtil;
import com.bratelio.leyaoxiu2.sqlite.entity.ImChatType;
import com.bratelio.leyaoxiu2.sqlite.entity.SystemMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PushHelperTest {

    /**
     * Filled in post order by the subscriber methods below. push clears it before each body, so it
     * only ever holds that body's events.
     */
    private final List<Object> received = new ArrayList<>();

    @Subscribe
    public void onLogin(UserLoginNotify n) { received.add(n); }
    @Subscribe
    public void onLogout(UserLogoutNotify n) { received.add(n); }
    @Subscribe
    public void onMsg(RoomMsgNotify n) { received.add(n); }
    @Subscribe
    public void onGift(RoomGiftNotify n) { received.add(n); }
    @Subscribe
    public void onGifts(RoomGiftNotifyList n) { received.add(n); }
    @Subscribe
    public void onSystem(RoomSystemNotify n) { received.add(n); }
    @Subscribe
    public void onFinish(AnthorFinishRoomNotify n) { received.add(n); }
    @Subscribe
    public void onChat(PrivateChatNotify n) { received.add(n); }

    @Before
    public void setUp() {
        // The default Realm must exist before any chat push, because the private chat test reads
        // the saved rows through Realm.getDefaultInstance.
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder(RuntimeEnvironment.application).build());
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sends one body on a room topic and requires that exactly one event was posted, then returns
     * it. A body that posts nothing, or more than one event, fails here rather than in the caller.
     */
    private Object push(String body) {
        received.clear();
        PushHelper.pushNotify("/leyaoxiulive/roomId/9", body);
        assertEquals(1, received.size());
        return received.get(0);
    }

    @Test
    public void eachRoomTypeReachesItsNotify() {
        // The type field picks the class. "1" gives a login, "2" a logout, "3" a room message and
        // "4" a single gift, or a gift list when data holds giftNotifyList. "6" gives a system
        // notice and "7" the anchor's finish.
        assertEquals(Integer.valueOf(12), ((UserLoginNotify) push("{\"type\":\"1\",\"data\":{\"peopleCount\":12,\"userInfos\":[{\"userId\":\"u1\"}]}}")).getPeopleCount());
        assertEquals("u2", ((UserLogoutNotify) push("{\"type\":\"2\",\"data\":{\"userId\":\"u2\"}}")).getUserId());
        assertEquals("hi", ((RoomMsgNotify) push("{\"type\":\"3\",\"data\":{\"userId\":\"u3\",\"msgType\":\"1\",\"content\":\"hi\"}}")).getContent());
        // The type is a bare number here rather than a string, and it still maps to the gift
        // notify.
        assertEquals("rose", ((RoomGiftNotify) push("{\"type\":4,\"data\":{\"giftName\":\"rose\",\"continuityCount\":3}}")).getGiftName());
        assertEquals(2, ((RoomGiftNotifyList) push("{\"type\":\"4\",\"data\":{\"giftNotifyList\":[{},{}]}}")).getGiftNotifyList().size());
        // Here data is a string of escaped JSON, so it is parsed a second time into
        // RoomSystemNotify.
        assertEquals("4", ((RoomSystemNotify) push("{\"type\":\"6\",\"data\":\"{\\\"msgType\\\":\\\"4\\\"}\"}")).getMsgType());
        assertEquals(Integer.valueOf(30), ((AnthorFinishRoomNotify) push("{\"type\":\"7\",\"data\":{\"peopleCount\":30}}")).getPeopleCount());
    }

    @Test
    public void unknownOrBrokenMessagesPostNothing() {
        // An unknown type, text that is not JSON and a body without a type must each post nothing.
        PushHelper.pushNotify("t", "{\"type\":\"99\",\"data\":{}}");
        PushHelper.pushNotify("t", "not json");
        PushHelper.pushNotify("t", "{\"data\":{}}");
        assertTrue(received.isEmpty());
    }

    @Test
    public void privateChatIsStoredAndCountedUnread() {
        // userId is the sender and peerId the receiver, so the conversation is stored for owner
        // "me" with peer "peer". The two %d fill the content number and the message time.
        String chat = "{\"type\":\"101\",\"data\":{\"userId\":\"peer\",\"peerId\":\"me\",\"nickName\":\"P\",\"content\":\"c%d\",\"msgType\":\"1\",\"msgTime\":%d}}";
        push(String.format(chat, 1, 1000L));
        PrivateChatNotify second = (PrivateChatNotify) push(String.format(chat, 2, 2000L));
        assertNotNull(second.getUnique());

        Realm realm = Realm.getDefaultInstance();
        // Both pushes count as unread, both for the pair and in the owner's total. The history
        // lists the newest message first, so index 0 is "c2". The conversation row also carries
        // the count of 2 and the last text.
        assertEquals(2, ImMessageUtil.getUnReadCount(realm, "me", "peer"));
        assertEquals(2, ImMessageUtil.getTotalUnReadCount(realm, "me"));
        assertEquals("c2", ImMessageUtil.getHistoryChat(realm, "me", "peer").get(0).getContent());
        SystemMessage row = SystemMessageUtil.getSystemMessageList(realm, "me").get(0);
        assertEquals(2, row.getUnReadCount());
        assertEquals("c2", row.getLastMsg());

        // Marking the pair read must zero both the per-pair count and the count on the
        // conversation row.
        ImMessageUtil.updateMessageReadState(realm, "me", "peer", ImChatType.STATE_IS_READ);
        assertEquals(0, ImMessageUtil.getUnReadCount(realm, "me", "peer"));
        assertEquals(0, SystemMessageUtil.getSystemMessageList(realm, "me").get(0).getUnReadCount());
        realm.close();
    }
}
