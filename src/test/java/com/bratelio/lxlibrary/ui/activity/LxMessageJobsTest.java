/*
 * Checks the signed-in user's message centre after creating activity for it on the server. Another
 * user's reward and live-room gift are posted directly with OkHttp. Each centre row is then
 * tapped, and the screen it starts is built and waited on until its list fills. open and filled
 * are the two steps that rows joins. The letter list is followed one step further into the chat,
 * and the reward and gift screens are started on their own.
 */
package com.bratelio.lxlibrary.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.bratelio.leyaoxiu2.live.common.constant.RequestConstant;
import com.bratelio.lxlibrary.R;
import com.bratelio.lxlibrary.bean.mine.MineGift;
import com.bratelio.lxlibrary.bean.mine.PrivateLetter;
import com.bratelio.lxlibrary.bean.mine.PrivateMessage;
import com.bratelio.lxlibrary.bean.mine.Reward;
import com.bratelio.lxlibrary.common.constant.Constant;
import com.bratelio.lxlibrary.ui.activity.mine.MyChatActivity;
import com.bratelio.lxlibrary.ui.activity.mine.MyMessageActivity;
import com.bratelio.lxlibrary.ui.activity.mine.MyMessageGiftActivity;
import com.bratelio.lxlibrary.ui.activity.mine.MyRewardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static com.bratelio.lxlibrary.ui.activity.LxTestSupport.liveRoom;
import static com.bratelio.lxlibrary.ui.activity.LxTestSupport.signIn;
import static com.bratelio.lxlibrary.ui.activity.LxTestSupport.start;
import static com.bratelio.lxlibrary.ui.activity.LxTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 6 of the short-video library: user 20002's message centre, its likes, comments, news, letters, rewards and gifts. */
@RunWith(RobolectricTestRunner.class)
public class LxMessageJobsTest {

    /**
     * Sends the JSON as a blocking POST with the given Authorization header and closes the
     * response unread. An empty token still sends the header, with an empty value.
     */
    private static void post(String url, String token, String json) throws Exception {
        new OkHttpClient().newCall(new Request.Builder().url(url).header("Authorization", token)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build()).execute().close();
    }

    /** The list of the screen a row of the message centre opens, once it has rows. */
    private static ListAdapter rows(MyMessageActivity centre, int row, int list) throws Exception {
        return filled(open(centre, row), list);
    }

    /**
     * Robolectric only records a started activity. The next screen is therefore built from the
     * class named in the recorded intent, with that intent, and asSubclass fails with
     * ClassCastException if that class is not an Activity.
     */
    private static Activity open(Activity from, int view) throws Exception {
        from.findViewById(view).performClick();
        Intent open = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(open.getComponent().getClassName()).asSubclass(Activity.class), open).setup().get();
    }

    private static ListAdapter filled(Activity screen, int list) throws Exception {
        ListView view = screen.findViewById(list);
        // The null check comes first because a screen may set its adapter only after its data
        // arrives.
        assertTrue(waitFor(() -> view.getAdapter() != null && view.getAdapter().getCount() > 0));
        return view.getAdapter();
    }

    @Test
    public void messageCentreListsWhatOthersDidToTheUser() throws Exception {
        signIn();
        // user 20003 (not a shop user: its token stays fixed) rewards a video of 20002 and sends a gift in 20002's live room
        post(Constant.LeXiu.GIFTGIVING, "lx-token-20003", "{\"amounts\":1,\"videoId\":18101}");
        // The gift call carries the token in its body and sends an empty Authorization header. Its
        // room is 20002's current live room, read from the live state.
        post(RequestConstant.GIFT.BUY_GIFT, "", "{\"token\":\"lx-token-20003\",\"roomId\":\"" + liveRoom("20002").getString("roomId") + "\",\"giftId\":\"1\",\"giftCount\":1}");

        MyMessageActivity centre = start(MyMessageActivity.class);
        // Each of these three rows (likes, comments, news) must open a screen whose list gets at
        // least one entry.
        assertTrue(rows(centre, R.id.zan_rl, R.id.lv_Zan).getCount() > 0);
        assertTrue(rows(centre, R.id.pinglun_rl, R.id.lv_pinglun).getCount() > 0);
        assertTrue(rows(centre, R.id.xiaoxi_rl, R.id.lv_message).getCount() > 0);
        // a conversation of the letter list opens the chat with its letters
        Activity conversations = open(centre, R.id.sixin_rl);
        ListView list = conversations.findViewById(R.id.swipe_target);
        // The first conversation is kept so it can be compared with the chat it opens.
        PrivateMessage last = (PrivateMessage) filled(conversations, R.id.swipe_target).getItem(0);
        // The row view is made with getView, so its message layout can be clicked without laying
        // out the ListView.
        list.getAdapter().getView(0, null, list).findViewById(R.id.layout_message).performClick();
        Intent chat = shadowOf(conversations).getNextStartedActivity();
        // The chat is keyed by the conversation's sender id, passed in the MessageID extra.
        assertEquals(last.getSenderId(), chat.getStringExtra("MessageID"));
        ListAdapter letters = filled(Robolectric.buildActivity(MyChatActivity.class, chat).setup().get(), R.id.swipe_target);
        // The newest letter is the chat's last row, index count - 1, and its text must match what
        // the conversation list showed.
        assertEquals(last.getContent(), ((PrivateLetter.ComtentBean) letters.getItem(letters.getCount() - 1)).getContent());

        // the reward and gift lists have no row in the centre: they open on their own
        Reward reward = (Reward) filled(start(MyRewardActivity.class), R.id.list).getItem(0);
        // Only the first row of each list is checked: a reward by the nickname asserted here, and
        // a gift by the name asserted below.
        assertEquals("乐拍达人", reward.getNickname());
        MineGift gift = (MineGift) filled(start(MyMessageGiftActivity.class), R.id.gift_list).getItem(0);
        assertEquals("玫瑰", gift.getGiftName());
    }
}
