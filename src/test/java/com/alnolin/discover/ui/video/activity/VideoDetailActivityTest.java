/*
 * Drives VideoDetailActivity and VideoTopicListActivity against the discover stub server, reading
 * server-side results through state(). open() starts the detail page for a video id and waits for
 * its info to load. count() and hits() look up rows in the server's state to confirm that plays,
 * comments, forwards and reports were recorded. tearDown releases every video after each test so
 * playback started in one test does not carry into the next.
 */
package com.alnolin.discover.ui.video.activity;

import android.content.Intent;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageButton;

import com.bratelio.lxlibrary.R;
import com.bratelio.lxlibrary.video.JCVideoPlayer;
import com.google.gson.JsonElement;
import com.melnoro.leyaogo.service.LeYaoGoService;
import com.zhy.http.okhttp.OkHttpUtils;

import cn.sharesdk.framework.Platform;
import okhttp3.Dispatcher;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import static com.alnolin.discover.DiscoverTestSupport.await;
import static com.alnolin.discover.DiscoverTestSupport.login;
import static com.alnolin.discover.DiscoverTestSupport.state;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 3, 4 and 5: the video detail page and the topic/channel lists against the discover stub server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class VideoDetailActivityTest {

    @After
    public void tearDown() {
        JCVideoPlayer.releaseAllVideos();
    }

    private VideoDetailActivity open(long videoId) throws Exception {
        Intent intent = new Intent().putExtra(VideoDetailActivity.VIDEO_ID, videoId);
        VideoDetailActivity activity = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
        // Fails the test if the video info has not arrived within await's polling window.
        assertTrue(await(() -> activity.videoInfo != null));
        return activity;
    }

    /**
     * Counts the entries of the named state array whose field, read as a string, equals value; 0
     * if there are none.
     */
    private static long count(String list, String field, String value) throws Exception {
        long n = 0;
        for (JsonElement e : state().getAsJsonArray(list)) {
            if (e.getAsJsonObject().get(field).getAsString().equals(value)) n++;
        }
        return n;
    }

    /**
     * Returns -1 for an unknown id; then hits + 1 is 0, so the wait for a counted play can never
     * succeed.
     */
    private static long hits(long videoId) throws Exception {
        for (JsonElement e : state().getAsJsonArray("videos")) {
            if (e.getAsJsonObject().get("videoID").getAsLong() == videoId) return e.getAsJsonObject().get("hits").getAsLong();
        }
        return -1;
    }

    @Test
    public void detailPlaysPagesAndPostsCommentsShowsGoodsAndLinksTheTopic() throws Exception {
        // Logged in so the posted comment has an author.
        login("20004");
        VideoDetailActivity activity = open(18101L);
        assertTrue(await(() -> !activity.data.isEmpty()));
        // topic link
        Spannable text = (Spannable) activity.tv_content.getText();
        assertTrue(text.toString().startsWith("#家常菜#"));
        // The span covering the first character is the topic link; clicking it starts the topic
        // list, which must carry topic 12.
        text.getSpans(0, 1, ClickableSpan.class)[0].onClick(activity.tv_content);
        Intent topic = shadowOf(activity).getNextStartedActivity();
        assertEquals(12, topic.getIntExtra(VideoTopicListActivity.TOPIC_ID, -1));
        // goods strip
        assertEquals(1, activity.goodsRecyclerView.getAdapter().getItemCount());
        activity.player.iv_goods.performClick();
        assertEquals(View.VISIBLE, activity.goodsRecyclerView.getVisibility());
        // play
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity.videoInfo.getVideoURL()), new ShadowMediaPlayer.MediaInfo(10000, 0));
        JCVideoPlayer.WIFI_TIP_DIALOG_SHOWED = true;
        // Read before the play so the server-side count can be compared against plus one.
        long hits = hits(18101);
        activity.player.startButton.performClick();
        assertTrue(await(() -> activity.player.currentState == JCVideoPlayer.CURRENT_STATE_PLAYING));
        assertTrue(await(() -> hits(18101) == hits + 1)); // the play is counted on the server
        // post a comment: stored on the server and shown after the reload
        String comment = "看饿了" + System.currentTimeMillis();
        activity.edt_input.setText(comment);
        activity.btn_send.performClick();
        // The reloaded list shows the new comment first, at index 0.
        assertTrue(await(() -> comment.equals(activity.data.get(0).getCommentContent())));
        assertEquals(1, count("comments", "content", comment));
        // page by page
        activity.pageSize = 1;
        activity.onRefresh();
        assertTrue(await(() -> activity.data.size() == 1));
        activity.onLoadMore();
        assertTrue(await(() -> activity.data.size() == 2));
    }

    @Test
    public void loadingMoreAfterTheLastPageKeepsTheCommentsHeader() throws Exception {
        VideoDetailActivity activity = open(18101L);
        assertTrue(await(() -> !activity.data.isEmpty()));
        // one page holds every comment, so the next page comes back empty
        activity.pageSize = 100;
        activity.onRefresh();
        assertTrue(await(() -> activity.page == 2));
        // The load-more reply is back once the shared OkHttp client has no running or queued
        // calls.
        Dispatcher calls = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        activity.onLoadMore();
        assertTrue(await(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0));
        // Runs the main-thread work posted by that reply before the header is checked.
        ShadowLooper.idleMainLooper();
        assertEquals("全部评论", activity.tv_header_title.getText().toString());
    }

    @Test
    public void menuSharesForwardsAndReports() throws Exception {
        login("20004");
        VideoDetailActivity activity = open(18102L);
        ImageButton menu = activity.findViewById(R.id.ibBtn);
        View content = activity.menuWindow.getContentView();

        // WeChat and QQ空间 shares go through the shop's share callback: the video's H5 page as the link, its cover as the picture
        Robolectric.buildService(LeYaoGoService.class).create();
        // Each round reopens the menu, opens the share dialog and picks the target in the newest
        // dialog.
        for (int id : new int[]{R.id.view_wechat, R.id.view_qzone}) {
            menu.performClick();
            content.findViewById(R.id.view_share).performClick();
            ShadowDialog.getLatestDialog().findViewById(id).performClick();
            // The WeChat share stores its link under "url" and the QQ zone share under "siteUrl";
            // both must end with the video id.
            assertTrue(Platform.lastShare.get(id == R.id.view_wechat ? "url" : "siteUrl", String.class).endsWith("18102"));
            assertEquals(activity.videoInfo.getImageURL(), Platform.lastShare.get("imageUrl", String.class));
        }

        menu.performClick();
        content.findViewById(R.id.view_translate).performClick();
        assertTrue(await(() -> "转发成功".equals(ShadowToast.getTextOfLatestToast())));
        // Matched as a text prefix so any further fields of the relay record don't matter.
        assertTrue(state().getAsJsonArray("relays").toString().contains("{\"videoID\":18102,\"userID\":\"20004\""));

        // Baseline taken first, so reports left by earlier runs don't break the plus-one check.
        long reports = count("reports", "target", "18102");
        menu.performClick();
        content.findViewById(R.id.view_report).performClick();
        assertTrue(await(() -> count("reports", "target", "18102") == reports + 1));
    }

    @Test
    public void topicAndChannelListTheirVideos() throws Exception {
        Intent byTopic = new Intent().putExtra(VideoTopicListActivity.TOPIC_ID, 13).putExtra(VideoTopicListActivity.TITLE_NAME, "周末去哪儿");
        VideoTopicListActivity topic = Robolectric.buildActivity(VideoTopicListActivity.class, byTopic).setup().get();
        assertTrue(await(() -> topic.data.size() == 2));
        assertTrue(topic.data.stream().allMatch(v -> v.getTopicId() == 13));

        Intent byChannel = new Intent().putExtra(VideoTopicListActivity.CHANNEL_ID, 2).putExtra(VideoTopicListActivity.TITLE_NAME, "搞笑");
        VideoTopicListActivity channel = Robolectric.buildActivity(VideoTopicListActivity.class, byChannel).setup().get();
        assertTrue(await(() -> channel.data.size() == 2));
        // The channel 2 videos in the stub data all belong to topic 11, which is what this checks.
        assertTrue(channel.data.stream().allMatch(v -> v.getTopicId() == 11));
    }
}
