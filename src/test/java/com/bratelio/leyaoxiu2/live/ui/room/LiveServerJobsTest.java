/*
 * Exercises the live screens end to end under Robolectric against the live stub server. Each test
 * starts from the seeded viewer logged in by setUp and opens an activity or dialog, sometimes also
 * clicking a button. It then waits for the server's reply, which arrives as an EventBus event, and
 * asserts that the reply succeeded. The events recorder collects every posted event from setUp
 * until tearDown unregisters it, and its first() runs the main looper while OkHttp threads answer.
 * Several tests then check the screen after the reply: list item counts, the balance text, a
 * button's state, or the stub server's upload count.
 */
package com.bratelio.leyaoxiu2.live.ui.room;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bratelio.leyaoxiu2.R;
import com.bratelio.leyaoxiu2.application.LiveApplication;
import com.bratelio.leyaoxiu2.live.protocol.company.SearchRoomListResp;
import com.bratelio.leyaoxiu2.live.protocol.gift.BuyGiftResp;
import com.bratelio.leyaoxiu2.live.protocol.gift.QueryRoomGiftsResp;
import com.bratelio.leyaoxiu2.live.protocol.goods.QueryRoomGoodsResp;
import com.bratelio.leyaoxiu2.live.protocol.room.LoginRoomResp;
import com.bratelio.leyaoxiu2.live.protocol.room.QueryRoomRankResp;
import com.bratelio.leyaoxiu2.live.protocol.room.QueryRoomUserListResp;
import com.bratelio.leyaoxiu2.live.protocol.room.RoomHeartbeatResp;
import com.bratelio.leyaoxiu2.live.protocol.user.AttentionResp;
import com.bratelio.leyaoxiu2.live.protocol.user.QueryUserInfo;
import com.bratelio.leyaoxiu2.live.ui.MainActivity1;
import com.bratelio.leyaoxiu2.live.ui.room.dialog.RoomGiftDialog;
import com.bratelio.leyaoxiu2.live.ui.room.dialog.RoomGoodsDialog;
import com.bratelio.leyaoxiu2.live.ui.room.dialog.UserInfoDialog;
import com.bratelio.leyaoxiu2.live.ui.adapter.LiveNewListAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Live jobs against the live stub server (https://api.example, answering as live-endpoints.md
 * says). Same configuration as LiveScreensTest, so the native play library loads once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = LiveApplication.class)
public class LiveServerJobsTest {

    /**
     * A new recorder for each test, so first() only sees replies caused by that test.
     */
    private LiveTestSupport.Events events;

    @Before
    public void setUp() {
        // Sets 20003 as the current user and swaps the host's jump and share callbacks for
        // recording proxies, before any screen is built, so screens find a logged-in user.
        LiveTestSupport.login();
        events = new LiveTestSupport.Events();
    }

    @org.junit.After
    public void tearDown() {
        // Without this, the previous test's recorder would stay subscribed on the default bus and
        // keep collecting events from later tests.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(events);
    }

    @Test
    public void liveListShowsTheServersRooms() throws Exception {
        // setup() drives create, start and resume, so the fragment is attached and can be found by
        // its tag below.
        MainActivity1 host = Robolectric.buildActivity(MainActivity1.class).setup().get();
        // as the lexiu tab does when the live page is selected
        com.bratelio.leyaoxiu2.live.ui.fragment.LiveListFragment page = (com.bratelio.leyaoxiu2.live.ui.fragment.LiveListFragment) host.getSupportFragmentManager().findFragmentByTag("banner");
        page.isShow = true;
        // Starts the load; the rows appear only after the stub server answers on an OkHttp thread,
        // which is why the checks below poll with await.
        page.onRefresh();
        RecyclerView list = host.findViewById(R.id.recyclerView);
        // refresh header + rooms + footer
        assertTrue(LiveTestSupport.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 2));
        // ended rooms (the seeded replay among them) tell how long ago they went on air
        assertTrue(LiveTestSupport.await(() -> replays(list) > 0));
    }

    /** Binds each room row as the list does; checks the time of every ended room and counts them. */
    private static int replays(RecyclerView list) {
        // The rows are bound here directly rather than read from the screen, so rooms scrolled out
        // of view are checked as well.
        RecyclerView.Adapter adapter = list.getAdapter();
        int replays = 0;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItemViewType(i) != LiveNewListAdapter.TYPE_COMMON) continue; // the list's headers, footer and booked rooms
            // A fresh holder for every row, so no text from an earlier bind carries over into this
            // one.
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, LiveNewListAdapter.TYPE_COMMON);
            adapter.bindViewHolder(row, i);
            TextView time = row.itemView.findViewById(R.id.tv_time);
            // Rows whose time starts with "开播时间" carry a start time; any other common row must end
            // in "前", and a failure reports the actual text as the message.
            if (!time.getText().toString().startsWith("开播时间")) {
                assertTrue(time.getText().toString(), time.getText().toString().endsWith("前"));
                replays++;
            }
        }
        // Returns 0 while no ended room has been bound, which keeps the caller's await polling.
        return replays;
    }

    @Test
    public void watchingARoomEntersListsUsersAndBeats() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveRoomActivity.class)
                .putExtra(LiveRoomActivity.ROOM_INFO, LiveTestSupport.room("3001", "1"));
        // setup() runs the whole lifecycle; the three replies may arrive in any order, since the
        // recorder keeps every event.
        Robolectric.buildActivity(LiveRoomActivity.class, intent).setup();
        // first() returns null after 100 polls of 100 ms without such a reply, so a missing reply
        // fails here with a NullPointerException rather than an assertion message.
        assertTrue(events.first(LoginRoomResp.class).isSuccess());
        assertTrue(events.first(QueryRoomUserListResp.class).isSuccess());
        assertTrue(events.first(RoomHeartbeatResp.class).isSuccess());
    }

    @Test
    public void giftIsGivenAndTheBalanceShown() throws Exception {
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // Room 3001 with screen type "1", anchored by 20002, shown in portrait on a plain
        // activity.
        RoomGiftDialog dialog = new RoomGiftDialog(host, LiveTestSupport.room("3001", "1"), ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        dialog.show();
        assertTrue(events.first(QueryRoomGiftsResp.class).isSuccess());
        // Waits, up to 100 polls of 100 ms, for the send button to be enabled after the gift list
        // has loaded.
        LiveTestSupport.await(() -> dialog.findViewById(R.id.btn_send).isEnabled());
        dialog.findViewById(R.id.btn_send).performClick();
        BuyGiftResp bought = events.first(BuyGiftResp.class);
        assertTrue(bought.isSuccess());
        // With a condition that is already true, await idles the main looper once and returns, so
        // UI updates posted after the buy reply run before the text is read.
        LiveTestSupport.await(() -> true);
        // The price view must show the balance from the reply; for example, a balance of 880
        // expects the text "880".
        assertEquals(String.valueOf(bought.getBalance()), ((TextView) dialog.findViewById(R.id.tv_price)).getText().toString());
    }

    @Test
    public void roomGoodsAreListedForTheViewer() throws Exception {
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // Goods of room 3001 for anchor 20002 with type "common"; only the query reply is checked.
        new RoomGoodsDialog(host, "3001", "20002", "common", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT).show();
        assertTrue(events.first(QueryRoomGoodsResp.class).isSuccess());
    }

    @Test
    public void userCardFollowsTheUser() throws Exception {
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        QueryUserInfo user = new QueryUserInfo();
        // The card is for the anchor 20002, so the logged-in viewer 20003 follows the anchor.
        user.setUserId("20002");
        UserInfoDialog card = new UserInfoDialog(host, user, false, LiveTestSupport.room("3001", "1"));
        card.show();
        // The follow button may only be enabled once the card has loaded, so it is awaited before
        // the click.
        LiveTestSupport.await(() -> card.findViewById(R.id.btn_attention).isEnabled());
        card.findViewById(R.id.btn_attention).performClick();
        assertTrue(events.first(AttentionResp.class).isSuccess());
    }

    @Test
    public void starRankingIsLoaded() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RoomRankActivity.class)
                .putExtra(RoomRankActivity.ROOM_INFO, LiveTestSupport.room("3001", "1"));
        Robolectric.buildActivity(RoomRankActivity.class, intent).setup();
        assertTrue(events.first(QueryRoomRankResp.class).isSuccess());
    }

    @Test
    public void keywordSearchFindsRooms() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RoomSearchActivity.class)
                .putExtra(RoomSearchActivity.KEY_WORD, "舞蹈");
        Robolectric.buildActivity(RoomSearchActivity.class, intent).setup();
        assertTrue(events.first(SearchRoomListResp.class).isSuccess());
    }

    @Test
    public void keywordSearchFindsUsers() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchUserActivity.class)
                .putExtra(SearchUserActivity.KEY_WORD, "乐");
        SearchUserActivity search = Robolectric.buildActivity(SearchUserActivity.class, intent).setup().get();
        com.bratelio.leyaoxiu2.live.protocol.company.SearchUserListResp found = events.first(com.bratelio.leyaoxiu2.live.protocol.company.SearchUserListResp.class);
        // allMatch holds for an empty list, so this checks that the reply succeeded and that every
        // returned nick name contains the keyword "乐".
        assertTrue(found.isSuccess() && found.getUserInfos().stream().allMatch(u -> u.getNickName().contains("乐")));
        // The list must end up with exactly the returned users plus the refresh header and footer;
        // for example, 3 users give 5 items.
        RecyclerView list = search.findViewById(R.id.recyclerView);
        // refresh header + the users + footer
        assertTrue(LiveTestSupport.await(() -> list.getAdapter().getItemCount() == found.getUserInfos().size() + 2));
    }

    @Test
    public void landscapeStarRankingIsLoaded() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RoomRankLandActivity.class)
                .putExtra(RoomRankLandActivity.ROOM_INFO, LiveTestSupport.room("3001", "2"));
        Robolectric.buildActivity(RoomRankLandActivity.class, intent).setup();
        assertTrue(events.first(QueryRoomRankResp.class).isSuccess());
    }

    @Test
    public void companyDetailListsTheCompanysRooms() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompanyDetailActivity.class)
                .putExtra(CompanyDetailActivity.COMPANY_ID, "501").putExtra(CompanyDetailActivity.COMPANY_NAME, "乐购美妆");
        Robolectric.buildActivity(CompanyDetailActivity.class, intent).setup();
        com.bratelio.leyaoxiu2.live.protocol.company.QueryCompanyLiveInfoResp resp = events.first(com.bratelio.leyaoxiu2.live.protocol.company.QueryCompanyLiveInfoResp.class);
        // Requires both a successful reply and at least one company room.
        assertTrue(resp.isSuccess() && !resp.getCompanyLiveInfos().isEmpty());
    }

    @Test
    public void preparePushUploadsThePickedCover() throws Exception {
        PreparePushActivity prepare = Robolectric.buildActivity(PreparePushActivity.class).setup().get();
        prepare.findViewById(R.id.iv_close).performClick(); // the add-cover area
        com.bratelio.leyaoxiu2.live.ui.dialog.CustomMenuDialog chooser = LiveTestSupport.dialog(com.bratelio.leyaoxiu2.live.ui.dialog.CustomMenuDialog.class);
        assertTrue("the image chooser shows", chooser != null && chooser.isShowing());
        android.widget.ListView menu = chooser.findViewById(R.id.listView);
        // The chooser's first two items, bound through the list's own adapter: index 0 "拍照" and
        // index 1 "从相册选择".
        assertEquals("拍照", ((TextView) menu.getAdapter().getView(0, null, menu)).getText().toString());
        assertEquals("从相册选择", ((TextView) menu.getAdapter().getView(1, null, menu)).getText().toString());
        // The server's upload count is read first, so the later check measures growth caused only
        // by this cover, whatever earlier tests uploaded.
        int before = LiveTestSupport.state().getJSONArray("uploads").length();
        com.bratelio.leyaoxiu2.live.common.photo.PhotoInfo photo = new com.bratelio.leyaoxiu2.live.common.photo.PhotoInfo();
        // png writes a 4x4 PNG into the activity's cache directory and returns its path, as the
        // picker would hand back.
        photo.setPhotoPath(LiveTestSupport.png(prepare, "cover.png"));
        // Calls the activity's picker-success callback directly with request code 0 and a single
        // photo, skipping the camera and the gallery.
        prepare.onHanlderSuccess(0, java.util.Collections.singletonList(photo));
        assertTrue(LiveTestSupport.await(() -> LiveTestSupport.state().getJSONArray("uploads").length() > before));
    }

    @Test
    public void pushStopLetsTheViewerFollowTheAnchor() throws Exception {
        com.bratelio.leyaoxiu2.live.protocol.room.RoomInfo room = LiveTestSupport.room("3001", "1");
        // Starting unfollowed keeps the follow button clickable; once the follow reply has
        // arrived, the button is expected to be disabled.
        room.setFocusedByMe(false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PushStopActivity.class)
                .putExtra(PushStopActivity.ROOM_INFO, room).putExtra(PushStopActivity.TYPE, PushStopActivity.TYPE_COMMON);
        PushStopActivity stop = Robolectric.buildActivity(PushStopActivity.class, intent).setup().get();
        stop.findViewById(R.id.btn_attention).performClick();
        assertTrue(events.first(AttentionResp.class).isSuccess());
        assertTrue(LiveTestSupport.await(() -> !stop.findViewById(R.id.btn_attention).isEnabled()));
    }
}
