/*
 * Drives the video screen under Robolectric as a signed-in user and checks comments and replies,
 * likes and follows, the goods link, the more menu and the advert page. Every video test goes
 * through open(), which signs in, starts LeXiuVideoDetailActivity with a "videoID" extra and waits
 * until the follow icon has a drawable before it touches the screen. Server results are read back
 * as text through state(name), which the tests search for JSON fragments. Comment rows are located
 * by their text through row(). A time-based suffix keeps each run's comments distinct from earlier
 * ones on the same server.
 */
package com.bratelio.lxlibrary.ui.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bratelio.lxlibrary.R;
import com.bratelio.lxlibrary.bean.lexiu.VideoDetail;
import com.bratelio.lxlibrary.common.utils.ButtonUtils;
import com.bratelio.lxlibrary.ui.activity.lexiu.LeXiuIvaWbActivity;
import com.bratelio.lxlibrary.ui.activity.lexiu.LeXiuReportActivity;
import com.bratelio.lxlibrary.ui.activity.lexiu.LeXiuShareTransmitActivity;
import com.bratelio.lxlibrary.ui.activity.lexiu.LeXiuVideoDetailActivity;
import com.bratelio.lxlibrary.ui.activity.lexiu.LeXiuVideoMoreActivity;
import com.melnoro.leyaogo.service.LeYaoGoService;
import com.melnoro.leyaogo.ui.activity.goodscategory.GoodsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.bratelio.lxlibrary.ui.activity.LxTestSupport.signIn;
import static com.bratelio.lxlibrary.ui.activity.LxTestSupport.start;
import static com.bratelio.lxlibrary.ui.activity.LxTestSupport.state;
import static com.bratelio.lxlibrary.ui.activity.LxTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 8 of the short-video library: watching a video (LeXiuVideoDetailActivity and the screens it opens), as user 20002. */
@RunWith(RobolectricTestRunner.class)
public class LxVideoJobsTest {

    /**
     * The follow icon only gets a drawable once the detail has loaded, so waiting for it keeps
     * later taps from hitting an empty screen; the assertion fails the test if that never happens
     * within waitFor's limit.
     */
    private static LeXiuVideoDetailActivity open(String videoId) throws Exception {
        signIn();
        LeXiuVideoDetailActivity detail = start(LeXiuVideoDetailActivity.class, "videoID", videoId);
        ImageView follow = detail.findViewById(R.id.iv_home_video_follow);
        assertTrue(waitFor(() -> follow.getDrawable() != null));
        return detail;
    }

    /**
     * Whether the sent text becomes a comment or a reply depends on the input's state at the time;
     * after the 回复 menu item the hint starts with "@" and the next send is a reply. The
     * ButtonUtils call comes first in each send, as it does before each like tap below.
     */
    private static void send(LeXiuVideoDetailActivity detail, String text) {
        ButtonUtils.isFastDoubleClick(0);
        ((EditText) detail.findViewById(R.id.et_sendmessage)).setText(text);
        detail.findViewById(R.id.btnSend).performClick();
    }

    /** The list position of the loaded comment with this text, else -1. */
    private static int row(ListView list, String text) {
        // Starting at the header count skips header rows, so every position read here can be cast
        // to a comment; the first match wins if two comments share the text.
        for (int i = list.getHeaderViewsCount(); i < list.getCount(); i++) {
            VideoDetail.CommentList c = (VideoDetail.CommentList) list.getItemAtPosition(i);
            if (text.equals(c.getCommentContent())) {
                return i;
            }
        }
        // Also -1 while the comment has not loaded yet, which is why callers poll with waitFor
        // until the result is at least 0.
        return -1;
    }

    @Test
    public void commentThenReplyToIt() throws Exception {
        LeXiuVideoDetailActivity detail = open("18101");
        ListView list = detail.findViewById(R.id.swipe_target);
        // The suffix is the clock modulo 100000, so it runs from 0 to 99999; a clock of 1234567
        // gives "好看67".
        String text = "好看" + System.currentTimeMillis() % 100000;
        send(detail, text);
        // Waits for both the server record and the visible row; the row is clicked next, so it
        // must already be in the list.
        assertTrue(waitFor(() -> state("comments").contains(text) && row(list, text) >= 0));

        list.performItemClick(null, row(list, text), 0); // the comment's menu: 回复
        // In the dialog the comment's click opens, layout_report is the 回复 entry that puts the
        // input into reply mode.
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_report).performClick();
        assertTrue(((EditText) detail.findViewById(R.id.et_sendmessage)).getHint().toString().startsWith("@"));
        send(detail, "回复" + text);
        assertTrue(waitFor(() -> row(list, "回复" + text) >= 0));
        VideoDetail.CommentList reply = (VideoDetail.CommentList) list.getItemAtPosition(row(list, "回复" + text));
        // The replied-to comment was written by the signed-in user, so the reply names that same
        // user as its target.
        assertEquals("20002", reply.getBeReplyUserID());
    }

    /**
     * A reply does not leave the input in reply mode: the next plain send is stored with no target
     * user, so getBeReplyUserID() is null.
     */
    @Test
    public void aCommentSentAfterAReplyIsNoReply() throws Exception {
        LeXiuVideoDetailActivity detail = open("18101");
        ListView list = detail.findViewById(R.id.swipe_target);
        assertTrue(waitFor(() -> row(list, "学会了，今晚就做") >= 0));
        list.performItemClick(null, row(list, "学会了，今晚就做"), 0); // the seeded comment's menu: 回复
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_report).performClick();
        String text = "回复" + System.currentTimeMillis() % 100000;
        send(detail, text);
        assertTrue(waitFor(() -> row(list, text) >= 0));
        send(detail, "再评" + text);
        assertTrue(waitFor(() -> row(list, "再评" + text) >= 0));
        assertNull(((VideoDetail.CommentList) list.getItemAtPosition(row(list, "再评" + text))).getBeReplyUserID());
    }

    @Test
    public void aScreenUnderAnotherVideosScreenKeepsItsOwnVideo() throws Exception {
        LeXiuVideoDetailActivity first = open("18101");
        // The second screen's result is discarded; the test only checks that opening another video
        // does not change what the first screen sends.
        open("18102"); // a second video's screen on top; the user then comes back to the first
        first.findViewById(R.id.iv_home_video_more_see).performClick();
        // The more screen receives the video under the key "videoId", spelled differently from the
        // "videoID" key the detail screen is started with.
        assertEquals("18101", shadowOf(first).getNextStartedActivity().getStringExtra("videoId"));
    }

    @Test
    public void likeAndFollowTheAuthorToggleOnTheServer() throws Exception {
        LeXiuVideoDetailActivity detail = open("18102");
        // The likes record pairs the video with the user; the follows record pairs two user ids.
        String like = "[18102,\"20002\"]", follows = "[\"20002\",\"20003\"]";
        // The starting state is read first so the test passes whether or not the like and follow
        // are already set on the server.
        boolean liked = state("likes").contains(like), followed = state("follows").contains(follows);
        TextView praise = detail.findViewById(R.id.tv_home_video_praise_num);
        String count = praise.getText().toString();
        for (int i = 0; i < 2; i++) { // on, then back off
            // want is the state after this tap: with liked false, it is true on the first tap and
            // false on the second; with liked true, it is false then true.
            boolean want = (i == 0) != liked;
            ButtonUtils.isFastDoubleClick(0);
            detail.findViewById(R.id.ll_home_vedio_praise).performClick();
            // The count must differ from its starting text exactly when the like state differs
            // from the start. With liked false: after the first tap want is true, so the text must
            // have changed; after the second tap want is false, so the text must match the
            // starting count again.
            assertTrue(waitFor(() -> state("likes").contains(like) == want && praise.getText().toString().equals(count) != (want != liked)));
        }
        ImageView follow = detail.findViewById(R.id.iv_home_video_follow);
        for (int i = 0; i < 2; i++) {
            boolean want = (i == 0) != followed;
            follow.performClick();
            // Waiting for the icon to be enabled as well as for the record keeps the second tap
            // from landing before the first request has finished.
            assertTrue(waitFor(() -> state("follows").contains(follows) == want && follow.isEnabled()));
        }
    }

    @Test
    public void theVideosGoodsOpenTheShopsGoodsPage() throws Exception {
        // Creating the shop's service registers the callbacks that the goods click uses to open
        // GoodsActivity.
        Robolectric.buildService(LeYaoGoService.class).create(); // the shop's jump callbacks, as the application starts them
        LeXiuVideoDetailActivity detail = open("18101");
        ViewPager goods = detail.findViewById(R.id.viewPager);
        ((ListView) detail.findViewById(R.id.swipe_target)).setSelection(1); // scrolls down to the goods row
        assertTrue(waitFor(() -> goods.getChildCount() > 0));
        GridView page = (GridView) goods.getChildAt(0);
        page.performItemClick(null, 0, 0);
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(GoodsActivity.class.getName(), next.getComponent().getClassName());
        // 1001 is the id of the first goods item the server holds for video 18101.
        assertEquals(1001, next.getIntExtra("bundle_goods_id", 0));
    }

    @Test
    public void moreMenuRepostsReportsAndShares() throws Exception {
        LeXiuVideoDetailActivity detail = open("18102");
        detail.findViewById(R.id.iv_home_video_more_see).performClick();
        Intent moreIntent = shadowOf(detail).getNextStartedActivity();
        // A fresh more screen is built from the same intent for each action, because repost
        // finishes the screen (its assertion waits for isFinishing).
        LeXiuVideoMoreActivity more = Robolectric.buildActivity(LeXiuVideoMoreActivity.class, moreIntent).setup().get();
        more.findViewById(R.id.ll_popup_dialog_home_vedio_transpond).performClick();
        assertTrue(waitFor(() -> more.isFinishing() && "转发成功".equals(ShadowToast.getTextOfLatestToast())));
        // The repost record starts with the video id and the signed-in user id; the test checks
        // only that prefix.
        assertTrue(state("relays").contains("{\"videoID\":18102,\"userID\":\"20002\""));

        LeXiuVideoMoreActivity more2 = Robolectric.buildActivity(LeXiuVideoMoreActivity.class, moreIntent).setup().get();
        more2.findViewById(R.id.ll_popup_dialog_home_vedio_report).performClick();
        Intent report = shadowOf(more2).getNextStartedActivity();
        assertEquals(LeXiuReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("18102", report.getStringExtra("reportId"));

        LeXiuVideoMoreActivity more3 = Robolectric.buildActivity(LeXiuVideoMoreActivity.class, moreIntent).setup().get();
        more3.findViewById(R.id.ll_popup_dialog_home_vedio_share).performClick();
        // Share does not start anything from the more screen itself: its result code is handed
        // back to the detail screen, which then starts the share screen.
        shadowOf(detail).receiveResult(moreIntent, shadowOf(more3).getResultCode(), null);
        Intent share = shadowOf(detail).getNextStartedActivity();
        assertEquals(LeXiuShareTransmitActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("18102", share.getStringExtra("Share_videoId"));
    }

    @Test
    public void ivaPageShowsTheAdvertAndBackLeaves() throws Exception {
        // The page takes its address and title as extras; the back key finishes it.
        LeXiuIvaWbActivity page = start(LeXiuIvaWbActivity.class, "url", "http://share.example/ad/1", "title", "新人礼");
        assertEquals("新人礼", ((TextView) page.findViewById(R.id.titleTextView)).getText().toString());
        WebView web = page.findViewById(R.id.wb_content);
        assertEquals("http://share.example/ad/1", shadowOf(web).getLastLoadedUrl());
        page.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
        assertTrue(page.isFinishing());
    }
}
