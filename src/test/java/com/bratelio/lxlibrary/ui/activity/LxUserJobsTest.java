/*
 * Exercises the user-facing flows against the server as user 20002: the personal page and its live
 * badge, follows, fans, stars, recommended users, sharing, the blacklist, reports and private
 * letters. setUp signs in before every test. Tests that involve live rooms also call liveSession,
 * which sets the live module's user and records room jumps in a list. Screens are built from the
 * intents Robolectric records, and server effects are checked by polling the follows, blacks,
 * reports and letters state lists. Server state carries over between tests, so the follow-button
 * test reads its starting state and the recommend test undoes its follow.
 */
package com.bratelio.lxlibrary.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.bratelio.leyaoxiu2.live.LiveInitService;
import com.bratelio.leyaoxiu2.live.LiveJumpCallback;
import com.bratelio.leyaoxiu2.live.UserManager;
import com.bratelio.leyaoxiu2.live.entity.UserInfo;
import com.bratelio.leyaoxiu2.live.protocol.room.RoomInfo;
import com.bratelio.leyaoxiu2.live.ui.room.LiveRoomActivity;
import com.bratelio.lxlibrary.R;
import com.bratelio.lxlibrary.bean.base.ShareBean;
import com.bratelio.lxlibrary.bean.lexiu.LeyaoStar;
import com.bratelio.lxlibrary.bean.lexiu.RecommendImage;
import com.bratelio.lxlibrary.bean.lexiu.VideoDetail;
import com.bratelio.lxlibrary.bean.mine.PrivateLetter;
import com.bratelio.lxlibrary.bean.personal.FansAndFollowListEntity;
import com.bratelio.lxlibrary.common.constant.Constant;
import com.bratelio.lxlibrary.common.utils.ButtonUtils;
import com.bratelio.lxlibrary.common.utils.MyAutoDialogUtil;
import com.bratelio.lxlibrary.ui.activity.lexiu.LeXiuRecommendActivity;
import com.bratelio.lxlibrary.ui.activity.lexiu.LeXiuReportActivity;
import com.bratelio.lxlibrary.ui.activity.lexiu.LeXiuReportNormActivity;
import com.bratelio.lxlibrary.ui.activity.lexiu.LeXiuShareTransmitActivity;
import com.bratelio.lxlibrary.ui.activity.lexiu.LeXiuVideoDetailActivity;
import com.bratelio.lxlibrary.ui.activity.lexiu.LeXiuVideoMoreActivity;
import com.bratelio.lxlibrary.ui.activity.mine.MyChatActivity;
import com.bratelio.lxlibrary.ui.fragment.PersonalFansFragment;
import com.bratelio.lxlibrary.ui.fragment.lexiu.AttentionFragment;
import com.bratelio.lxlibrary.ui.fragment.lexiu.LeYaoStarFragment;
import com.melnoro.leyaogo.service.LeYaoGoService;
import com.taldavio.fragmentation.ControllerActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static com.bratelio.lxlibrary.ui.activity.LxTestSupport.liveRoom;
import static com.bratelio.lxlibrary.ui.activity.LxTestSupport.signIn;
import static com.bratelio.lxlibrary.ui.activity.LxTestSupport.start;
import static com.bratelio.lxlibrary.ui.activity.LxTestSupport.state;
import static com.bratelio.lxlibrary.ui.activity.LxTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1, 2, 3, 5, 6 (private letters) and 7 (stars, followed live anchors, recommended users) of the short-video library, as user 20002 against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class LxUserJobsTest {

    /**
     * This is the follows entry for 20002 following 20003 as it appears in the state JSON:
     * follower first, then the followed user.
     */
    private static final String FOLLOW = "[\"20002\",\"20003\"]";

    @Before
    public void setUp() {
        // Every test starts from the stored user 20002 and a reset double-click window.
        signIn();
    }

    /** Signs 20002 in to the live module too (live rooms are asked for with its session); returns the rooms the app then opens. */
    private static List<String> liveSession() {
        UserInfo live = new UserInfo();
        live.setUserId("20002");
        live.setUsetToken("lx-token-20002");
        live.setuCenterId("10002");
        live.setOperatorId("1");
        // The live module keeps its own user, apart from the short-video user set by signIn, so
        // both are set for the same id and token.
        UserManager.getInstance().setUserInfo(live);
        List<String> rooms = new ArrayList<>();
        // The jump callback only records the room id. A test can therefore check which room a
        // click would open without a live screen being started.
        LiveInitService.getInstance().initLiveJumpCallback(new LiveJumpCallback() {
            public void jumpToLiveRoomActivity(Context context, RoomInfo room) { rooms.add(room.getRoomId()); }
            public void jumpToLiveSearchActivity(Context context) { }
        });
        // The list is empty when returned and fills later as jumps happen, so callers read it
        // after their clicks.
        return rooms;
    }

    @Test
    public void userPageShowsTheHeaderAndTheLiveBadgeOpensTheRoom() throws Exception {
        liveSession();
        Robolectric.buildService(LeYaoGoService.class).create(); // the live module's jumps, as the application starts them
        // The controller is kept so the page can be checked after create alone, before the later
        // lifecycle steps load its data.
        ActivityController<PersonalPageActivity> opening = Robolectric.buildActivity(PersonalPageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PersonalPageActivity.class).putExtra("userID", "20003").putExtra("page", "1"));
        // no badge to tap before the page knows the room
        assertEquals(View.GONE, opening.create().get().findViewById(R.id.rl_room).getVisibility());
        // The remaining lifecycle steps run by hand, after the badge check above.
        PersonalPageActivity page = opening.start().postCreate(null).resume().visible().get();
        TextView name = page.findViewById(R.id.tv_userinfo_name);
        TextView room = page.findViewById(R.id.room_title);
        // Both texts come from requests, so they are polled together.
        assertTrue(waitFor(() -> name.getText().length() > 0 && room.getText().length() > 0));
        // The shown name must be one of the server's nicknames. The state is JSON text, so the
        // name is matched together with its key.
        assertTrue(state("users").contains("\"nickname\":\"" + name.getText() + "\""));
        JSONObject live = liveRoom("20003");
        // The badge shows the title of 20003's current live room, the newest matching room in the
        // live state.
        assertEquals(live.getString("roomTitle"), room.getText().toString());
        // The log is cleared first, so the search for the playing state below only sees lines
        // written while entering this room.
        ShadowLog.clear();
        page.findViewById(R.id.rl_room).performClick();
        // The badge click started the live room as an activity. setup runs that screen up to
        // resume from the recorded intent.
        ActivityController<LiveRoomActivity> entered = Robolectric.buildActivity(LiveRoomActivity.class, shadowOf(page).getNextStartedActivity()).setup();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, entered.get().getRequestedOrientation()); // 20003's room is a landscape one
        RuntimeEnvironment.setQualifiers("+land"); // the device turns as the room asks
        // configurationChange applies the landscape qualifier to the running room screen.
        entered.configurationChange();
        // playing starts once the server has let the viewer in
        assertTrue(waitFor(() -> ShadowLog.getLogsForTag("LiveRoomActivity").toString().contains("state:LiveStatePlaying")));
        // The server must now list 20002 among the room's viewers.
        assertTrue(liveRoom("20003").getJSONArray("viewers").toString().contains("\"20002\""));
        entered.destroy();
    }

    /** A pager hides each page it adds and doesn't show; such a page was never shown, so it cancels no running "allReq" request (the user page's room request among them), while a page the user leaves does. */
    @Test
    public void onlyAPageThatWasShownCancelsTheRunningRequestsAsItHides() throws Exception {
        try (ServerSocket silent = new ServerSocket(0)) { // takes the request and never answers, so it keeps running
            // The call goes through the OkHttpUtils client with the tag "allReq", the tag the page
            // cancels by.
            Call call = OkHttpUtils.getInstance().getOkHttpClient().newCall(new Request.Builder().url("http://localhost:" + silent.getLocalPort()).tag("allReq").build());
            // enqueue runs the call asynchronously, so it is still in flight when the page's
            // visibility changes below.
            call.enqueue(new Callback() {
                public void onFailure(Call c, IOException e) { }
                public void onResponse(Call c, Response r) { r.close(); }
            });
            // The page is never attached to an activity; only its visibility hint is driven.
            PersonalFansFragment page = new PersonalFansFragment();
            // Hiding a page that was never visible must leave the call running.
            page.setUserVisibleHint(false);
            assertFalse(call.isCanceled());
            page.setUserVisibleHint(true);
            // Visible and then hidden is a page the user left, and that must cancel the call.
            page.setUserVisibleHint(false);
            assertTrue(call.isCanceled());
        }
    }

    @Test
    public void starsAndFollowedLiveAnchorsOfTheFeedOpenTheirPages() throws Exception {
        List<String> rooms = liveSession();
        ControllerActivity host = Robolectric.buildActivity(ControllerActivity.class).setup().get();
        LeYaoStarFragment stars = new LeYaoStarFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, stars).commitNow();
        GridView grid = stars.getView().findViewById(R.id.gv_star);
        assertTrue(waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0));
        // Every user in the server state must appear as a star: the grid count equals the length
        // of the users array.
        assertEquals(new JSONArray(state("users")).length(), grid.getAdapter().getCount());
        grid.performItemClick(null, 0, 0);
        // The tap starts a user page for that star, keyed by the userID extra.
        assertEquals(((LeyaoStar) grid.getAdapter().getItem(0)).getUserId(), shadowOf(host).getNextStartedActivity().getStringExtra("userID"));

        AttentionFragment followed = new AttentionFragment();
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, followed).commitNow();
        // As in the feed test, the hint is set by hand because no pager hosts the fragment.
        followed.setUserVisibleHint(true);
        ListView anchors = followed.getView().findViewById(R.id.lv_anchor);
        assertTrue(waitFor(() -> anchors.getAdapter() != null && anchors.getAdapter().getCount() > 0));
        // Tapping the title of the first followed anchor goes through the live jump callback set
        // in liveSession.
        anchors.getAdapter().getView(0, null, anchors).findViewById(R.id.layout_title).performClick();
        // Exactly one jump must be recorded, and it must go to 20003's current room.
        assertEquals(Collections.singletonList(liveRoom("20003").getString("roomId")), rooms);

        // recommended users: all come chosen; the user keeps one, follows it, then unfollows it again on the server
        LeXiuRecommendActivity recommend = start(LeXiuRecommendActivity.class);
        GridView people = recommend.findViewById(R.id.recommend_gv);
        // At least two people are needed, because positions 0 and 1 are used below.
        assertTrue(waitFor(() -> people.getAdapter() != null && people.getAdapter().getCount() > 1));
        // The all-select toggle clears the preselected users, so only the user at position 1,
        // tapped next, stays chosen.
        recommend.findViewById(R.id.all_select_ll).performClick();
        people.performItemClick(null, 1, 1);
        // pair is the follows entry for 20002 following the chosen user.
        String chosen = ((RecommendImage) people.getAdapter().getItem(1)).getUserID(), pair = "[\"20002\",\"" + chosen + "\"]";
        recommend.findViewById(R.id.select_ok).performClick();
        assertTrue(waitFor(() -> state("follows").contains(pair)));
        // The user at position 0 was deselected and must not have been followed.
        assertFalse(state("follows").contains("[\"20002\",\"" + ((RecommendImage) people.getAdapter().getItem(0)).getUserID() + "\"]"));
        // Unfollowing directly on the server, with status 0, puts the follows list back for later
        // tests.
        new OkHttpClient().newCall(new Request.Builder().url(Constant.LeXiu.SETFOLLOWUSER).header("Authorization", "lx-token-20002")
                .post(RequestBody.create(MediaType.parse("application/json"), "{\"followUserID\":\"" + chosen + "\",\"status\":0}")).build()).execute().close();
    }

    @Test
    public void followButtonUnfollowsAndFollowsAgain() throws Exception {
        PersonalPageActivity page = start(PersonalPageActivity.class, "userID", "20003", "page", "1");
        TextView name = page.findViewById(R.id.tv_userinfo_name);
        TextView fans = page.findViewById(R.id.count0);
        // This wait is not asserted. The page only needs its header before the tap.
        waitFor(() -> name.getText().length() > 0 && fans.getText().length() > 0);
        // Server state outlives a single test, so the test starts from whichever follow state it
        // finds. The first tap must flip that state and the second must flip it back.
        boolean followed = state("follows").contains(FOLLOW);
        page.findViewById(R.id.iv_focus).performClick();
        assertTrue(waitFor(() -> state("follows").contains(FOLLOW) != followed));
        // The second tap waits until the button is enabled again after the first request.
        assertTrue(waitFor(() -> page.findViewById(R.id.iv_focus).isEnabled()));
        page.findViewById(R.id.iv_focus).performClick();
        assertTrue(waitFor(() -> state("follows").contains(FOLLOW) == followed));
    }

    @Test
    public void followsAndFansTabsListTheServersUsers() throws Exception {
        PersonalPageActivity page = start(PersonalPageActivity.class, "userID", "20003", "page", "1");
        ViewPager pager = page.findViewById(R.id.viewPager);
        // The pager adapter appears only after the page has set up its tabs.
        assertTrue(waitFor(() -> pager.getAdapter() != null));
        // Tab 2 shows page 2, the follows list. Tab 3, below, shows page 3, the fans list.
        page.findViewById(R.id.tab2).performClick();
        ListView follows = ((FragmentPagerAdapter) pager.getAdapter()).getItem(2).getView().findViewById(R.id.swipe_target);
        assertTrue(waitFor(() -> follows.getAdapter().getCount() > 0));
        // The first row of page 2 must be user 20002.
        assertEquals("20002", ((FansAndFollowListEntity) follows.getAdapter().getItem(0)).getuId());
        page.findViewById(R.id.tab3).performClick();
        ListView fans = ((FragmentPagerAdapter) pager.getAdapter()).getItem(3).getView().findViewById(R.id.swipe_target);
        assertTrue(waitFor(() -> fans.getAdapter().getCount() > 1));
        // The second fan must appear in the server's follows as a follower of 20003. For a fan
        // 20004 the entry is ["20004","20003"].
        assertTrue(state("follows").contains("[\"" + ((FansAndFollowListEntity) fans.getAdapter().getItem(1)).getuId() + "\",\"20003\"]"));
    }

    @Test
    public void profileDetailsAreSharedThroughTheTransmitScreen() throws Exception {
        PersonalDataActivity data = start(PersonalDataActivity.class, "userID", "20003");
        TextView name = data.findViewById(R.id.tv_userinfo_name);
        assertTrue(waitFor(() -> name.getText().length() > 0));
        data.findViewById(R.id.iv_userinfo_share).performClick();
        Intent share = shadowOf(data).getNextStartedActivity();
        assertEquals(LeXiuShareTransmitActivity.class.getName(), share.getComponent().getClassName());
        // The shared title must include the nickname the screen shows.
        assertTrue(((ShareBean) share.getSerializableExtra("ShareBean")).getTitle().contains(name.getText()));
        // The transmit screen must still be open after setup.
        assertFalse(Robolectric.buildActivity(LeXiuShareTransmitActivity.class, share).setup().get().isFinishing());
    }

    @Test
    public void blockAndUnblockAUser() throws Exception {
        // This is the blacks entry for 20002 blocking 20004, blocker first.
        String pair = "[\"20002\",\"20004\"]";
        PullBlackActivity block = start(PullBlackActivity.class, "userId", "20004");
        TextView label = block.findViewById(R.id.tv_black_name);
        assertTrue(waitFor(() -> label.getText().length() > 0));
        // Blocking asks for confirmation. The dialog's yes button is reached through the static
        // field MyAutoDialogUtil keeps.
        block.findViewById(R.id.layout_blacklist).performClick();
        MyAutoDialogUtil.dialog_hint_yes.performClick();
        assertTrue(waitFor(() -> state("blacks").contains(pair)));

        // A fresh screen for the same user reads the blocked state from the server, and its label
        // must turn into the text checked next.
        PullBlackActivity unblock = start(PullBlackActivity.class, "userId", "20004");
        TextView label2 = unblock.findViewById(R.id.tv_black_name);
        assertTrue(waitFor(() -> "移除黑名单".contentEquals(label2.getText())));
        // Unblocking is tapped without clicking any confirmation, and the pair must then leave the
        // blacks list.
        unblock.findViewById(R.id.layout_blacklist).performClick();
        assertTrue(waitFor(() -> !state("blacks").contains(pair)));
    }

    /** Sends the first report type on the report screen the intent opens; the server's newest report must be of that kind and target. */
    private static LeXiuReportActivity report(Intent open, String kind, String target) throws Exception {
        // before is the length of the reports JSON text, not a count. Any appended report makes
        // the text longer.
        int before = state("reports").length();
        LeXiuReportActivity report = Robolectric.buildActivity(LeXiuReportActivity.class, open).setup().get();
        GridView types = report.findViewById(R.id.gv_activity_report);
        assertTrue(waitFor(() -> types.getAdapter() != null && types.getAdapter().getCount() > 0));
        types.performItemClick(null, 0, 0);
        // The double-click window is reset so the OK tap, right after the type tap, is not dropped
        // as a double click.
        ButtonUtils.isFastDoubleClick(0);
        report.findViewById(R.id.ok).performClick();
        assertTrue(waitFor(() -> state("reports").length() > before));
        JSONArray all = new JSONArray(state("reports"));
        JSONObject last = all.getJSONObject(all.length() - 1);
        // kind and target are compared as one string, so a failure shows both.
        assertEquals(kind + " " + target, last.getString("kind") + " " + last.getString("target"));
        return report;
    }

    @Test
    public void reportAUserAVideoAndACommentUnderTheRules() throws Exception {
        PullBlackActivity user = start(PullBlackActivity.class, "userId", "20004");
        user.findViewById(R.id.layout_report).performClick();
        // The blacklist screen's report row leads to a user report on 20004.
        LeXiuReportActivity report = report(shadowOf(user).getNextStartedActivity(), "userReport", "20004");
        report.findViewById(R.id.ll_activity_report_line).performClick();
        LeXiuReportNormActivity rules = Robolectric.buildActivity(LeXiuReportNormActivity.class, shadowOf(report).getNextStartedActivity()).setup().get();
        int shown = rules.findViewById(R.id.content1).getVisibility();
        // Tapping a rule title must toggle its content's visibility, whichever state the content
        // started in.
        rules.findViewById(R.id.title1).performClick();
        assertTrue(shown != rules.findViewById(R.id.content1).getVisibility());

        LeXiuVideoDetailActivity detail = start(LeXiuVideoDetailActivity.class, "videoID", "18103");
        ListView comments = detail.findViewById(R.id.swipe_target);
        // More than two rows are needed, because the comment at position 2 is reported below.
        assertTrue(waitFor(() -> comments.getAdapter().getCount() > 2));
        detail.findViewById(R.id.iv_home_video_more_see).performClick();
        LeXiuVideoMoreActivity more = Robolectric.buildActivity(LeXiuVideoMoreActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        more.findViewById(R.id.ll_popup_dialog_home_vedio_report).performClick();
        report(shadowOf(more).getNextStartedActivity(), "videoReport", "18103");

        VideoDetail.CommentList comment = (VideoDetail.CommentList) comments.getAdapter().getItem(2);
        // Tapping the comment row opens a dialog. Its layout_blacklist entry starts the comment
        // report from the detail screen.
        comments.performItemClick(null, 2, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_blacklist).performClick();
        report(shadowOf(detail).getNextStartedActivity(), "commentReport", comment.getCommentID());
    }

    @Test
    public void privateLetterIsSentAndAPushedOneIsShown() throws Exception {
        MyChatActivity chat = start(MyChatActivity.class, "MessageName", "小美", "MessageID", "20003");
        ListView list = chat.findViewById(R.id.swipe_target);
        EditText input = chat.findViewById(R.id.et_sendmessage);
        input.requestFocus();
        input.setText("测试私信");
        // Send posts the letter to 20003, and the server's letters list must then hold its text.
        chat.findViewById(R.id.btnSend).performClick();
        assertTrue(waitFor(() -> state("letters").contains("测试私信")));
        // a letter from a third user stays out of this conversation
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.leyaoxiu.intent.action.MESSAGE_PRIVATE_LETTER")
                .putExtra("privateLetter", "{\"content\":\"别人的私信\",\"senderID\":\"20004\",\"sendTime\":\"2024-01-01 09:59:00\",\"nickname\":\"猫\"}"));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.leyaoxiu.intent.action.MESSAGE_PRIVATE_LETTER")
                .putExtra("privateLetter", "{\"content\":\"推送来的私信\",\"senderID\":\"20003\",\"sendTime\":\"2024-01-01 10:00:00\",\"nickname\":\"小美\"}"));
        // The letter pushed from 20003 must become the last row of this conversation.
        assertTrue(waitFor(() -> list.getAdapter().getCount() > 0 && "推送来的私信".equals(((PrivateLetter.ComtentBean)
                list.getAdapter().getItem(list.getAdapter().getCount() - 1)).getContent())));
        // No row may hold the third user's letter, wherever it might have been inserted.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            assertNotEquals("别人的私信", ((PrivateLetter.ComtentBean) list.getAdapter().getItem(i)).getContent());
        }
    }
}
