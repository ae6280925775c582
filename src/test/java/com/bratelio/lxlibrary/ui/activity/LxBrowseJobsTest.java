/*
 * Exercises the short-video library's browsing screens as signed-in user 20002, using the shared
 * signIn, start and waitFor helpers. Each test opens a screen and polls until its adapter holds
 * the server's answer. It then taps a row or button and builds the next screen from the intent
 * that tap started: a collection leads to video detail, a channel's topics to a topic page, and a
 * search to its results, the full user list and the stored history. Two tests cover shared or
 * stale state: follow taps on two open result screens, with the server's follows restored
 * afterwards, and an adapter refreshed with the page of a video the user returned from.
 */
package com.bratelio.lxlibrary.ui.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Filterable;
import android.widget.ListView;
import android.widget.TextView;

import com.bratelio.lxlibrary.R;
import com.bratelio.lxlibrary.application.LeXiuApplication;
import com.bratelio.lxlibrary.bean.lexiu.Collection;
import com.bratelio.lxlibrary.bean.lexiu.ListUser;
import com.bratelio.lxlibrary.bean.lexiu.VideoList;
import com.bratelio.lxlibrary.common.constant.Constant;
import com.bratelio.lxlibrary.common.utils.ButtonUtils;
import com.bratelio.lxlibrary.ui.activity.lexiu.LeXiuGrabbleActivity;
import com.bratelio.lxlibrary.ui.activity.lexiu.LeXiuGrabbleMoreUserActivity;
import com.bratelio.lxlibrary.ui.activity.lexiu.LeXiuGrabbleResultActivity;
import com.bratelio.lxlibrary.ui.activity.lexiu.LeXiuHeJiActvity;
import com.bratelio.lxlibrary.ui.activity.lexiu.LeXiuMoreTopicActivity;
import com.bratelio.lxlibrary.ui.activity.lexiu.LeXiuTopicActivity;
import com.bratelio.lxlibrary.ui.activity.lexiu.LeXiuVideoDetailActivity;
import com.bratelio.lxlibrary.ui.adapter.GrabbleVideoAdapter;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static com.bratelio.lxlibrary.ui.activity.LxTestSupport.signIn;
import static com.bratelio.lxlibrary.ui.activity.LxTestSupport.start;
import static com.bratelio.lxlibrary.ui.activity.LxTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 8 of the short-video library, browsing: a collection, topics and search, as user 20002. */
@RunWith(RobolectricTestRunner.class)
public class LxBrowseJobsTest {

    /**
     * Returns 0 while the list has no adapter yet, so wait conditions can be polled before the
     * data arrives without throwing.
     */
    private static int count(View list) {
        Adapter a = ((AbsListView) list).getAdapter();
        return a == null ? 0 : a.getCount();
    }

    @Test
    public void collectionListsItsVideosAndOpensOne() throws Exception {
        signIn();
        LeXiuHeJiActvity heji = start(LeXiuHeJiActvity.class, "videoId", "18101");
        ListView list = heji.findViewById(R.id.swipe_target);
        // At least two rows are needed because the second one is inspected and tapped below.
        assertTrue(waitFor(() -> count(list) >= 2));
        // a collection holds the videos of the author of the given one
        Collection second = (Collection) list.getAdapter().getItem(1);
        assertEquals("20002", second.getUserID());
        // getView builds a fresh row for position 1 outside the on-screen list, and clicking its
        // comments area starts the detail screen.
        list.getAdapter().getView(1, null, list).findViewById(R.id.ll_comments).performClick();
        Intent detail = shadowOf(heji).getNextStartedActivity();
        assertEquals(LeXiuVideoDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent must carry the tapped item's ID in the videoID extra.
        assertEquals(second.getVideoID(), detail.getStringExtra("videoID"));
    }

    @Test
    public void moreTopicsListsTheChannelsTopicsAndATopicPageListsItsVideos() throws Exception {
        signIn();
        LeXiuMoreTopicActivity more = start(LeXiuMoreTopicActivity.class, "ChannelName", "美食");
        View grid = more.findViewById(R.id.gv_more);
        // The server is expected to hold exactly two topics for this channel.
        assertTrue(waitFor(() -> count(grid) == 2));
        View row = ((AbsListView) grid).getAdapter().getView(0, null, (AbsListView) grid);
        row.findViewById(R.id.topice_layout).performClick();
        // The topic page is built from the intent the row's click started, so it gets exactly the
        // extras that row supplied.
        LeXiuTopicActivity topic = Robolectric.buildActivity(LeXiuTopicActivity.class, shadowOf(more).getNextStartedActivity()).setup().get();
        assertEquals(((TextView) row.findViewById(R.id.name)).getText(), ((TextView) topic.findViewById(R.id.topic_title)).getText());
        // Opening a topic page must register that activity in backHomeActivityList.
        assertTrue(LeXiuApplication.backHomeActivityList.contains(topic));
        ViewPager pager = topic.findViewById(R.id.topic_viewPager);
        // The pager's first child is awaited before its list is looked up, because getChildAt(0)
        // returns null until a page exists.
        assertTrue(waitFor(() -> pager.getChildCount() > 0));
        RecyclerView newest = pager.getChildAt(0).findViewById(R.id.swipe_target);
        assertTrue(waitFor(() -> newest.getAdapter().getItemCount() > 0));
    }

    @Test
    public void searchFindsVideosUsersAndTopicsAndKeepsTheKeyword() throws Exception {
        signIn();
        String word = "小";
        LeXiuGrabbleActivity search = start(LeXiuGrabbleActivity.class);
        View hot = search.findViewById(R.id.hot_gv);
        // Four hot keywords must load before typing, which also shows that the screen finished its
        // first request.
        assertTrue(waitFor(() -> count(hot) == 4));
        ((EditText) search.findViewById(R.id.et_grabble)).setText(word);
        search.findViewById(R.id.tv_grabble).performClick();
        Intent results = shadowOf(search).getNextStartedActivity();
        assertEquals(word, results.getStringExtra("Grabble"));

        LeXiuGrabbleResultActivity result = Robolectric.buildActivity(LeXiuGrabbleResultActivity.class, results).setup().get();
        ListView videos = result.findViewById(R.id.swipe_target);
        // A ListView with header views counts them in its adapter, so a count above the header
        // count means at least one video arrived.
        assertTrue(waitFor(() -> count(videos) > videos.getHeaderViewsCount()));
        // The user grid's size is kept so the full user list opened below can be compared against
        // it.
        int found = count(result.findViewById(R.id.gv_User));
        assertTrue(found > 0);
        // Exactly one topic matches the keyword.
        assertEquals(1, count(result.findViewById(R.id.gv_topic)));
        result.findViewById(R.id.iv_more).performClick(); // shown from five users on
        LeXiuGrabbleMoreUserActivity users = Robolectric.buildActivity(LeXiuGrabbleMoreUserActivity.class, shadowOf(result).getNextStartedActivity()).setup().get();
        // The more-users screen must list as many users as the result grid showed.
        assertTrue(waitFor(() -> count(users.findViewById(R.id.swipe_target)) == found));

        // the next search screen offers the keyword first in its history
        LeXiuGrabbleActivity again = start(LeXiuGrabbleActivity.class);
        View history = again.findViewById(R.id.history_gv);
        assertTrue(waitFor(() -> count(history) > 0));
        // The most recent keyword must be the history's first item.
        assertEquals(word, ((AbsListView) history).getAdapter().getItem(0));
        again.findViewById(R.id.clean_history).performClick();
        // Clearing the history must hide the whole history layout.
        assertEquals(View.GONE, again.findViewById(R.id.layout_hide).getVisibility());
    }

    @Test
    public void searchSuggestsAPastKeywordTypedWithCapitals() throws Exception {
        signIn();
        // Seeds the history as a comma-separated string with a trailing comma; commit writes it
        // before the search screen reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("search_history", 0).edit().putString("history", "Vlog,美食,").commit();
        LeXiuGrabbleActivity search = start(LeXiuGrabbleActivity.class);
        AutoCompleteTextView input = search.findViewById(R.id.et_grabble);
        ((Filterable) input.getAdapter()).getFilter().filter("Vlog");
        // Only one suggestion may remain, and it must keep its capital letters.
        assertTrue(waitFor(() -> input.getAdapter().getCount() == 1 && "Vlog".equals(input.getAdapter().getItem(0))));
        // tapping the one suggestion left searches it, though the history's first entry is 美食
        input.showDropDown();
        // The drop-down's list is taken from the last popup window the application showed.
        ListView shown = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Clicking position 0 of the filtered list must search Vlog, not whatever sits at position
        // 0 of the unfiltered history.
        shown.performItemClick(shown.getAdapter().getView(0, null, shown), 0, 0);
        assertEquals("Vlog", shadowOf(search).getNextStartedActivity().getStringExtra("Grabble"));
    }

    @Test
    public void followTappedOnTwoOpenResultScreensChangesTheTappedRowOfEach() throws Exception {
        signIn();
        ListView first = start(LeXiuGrabbleResultActivity.class, "Grabble", "乐").findViewById(R.id.lv_confirm); // 小乐, 乐拍达人, ...
        ListView second = start(LeXiuGrabbleResultActivity.class, "Grabble", "乐").findViewById(R.id.lv_confirm);
        assertTrue(waitFor(() -> count(first) >= 2 && count(second) >= 2));
        // Different positions are taken on the two screens, so each tap targets a different user.
        ListUser a = (ListUser) first.getAdapter().getItem(0), b = (ListUser) second.getAdapter().getItem(1);
        // The flags are saved before tapping, so each check only needs the flag to flip, whatever
        // state the server began in.
        boolean aFollowed = a.getIsFollow(), bFollowed = b.getIsFollow();
        // tap 小乐's button on the first screen; a second later 乐拍达人's on the second, before either answer is shown
        first.getAdapter().getView(0, null, first).findViewById(R.id.iv_attention).performClick();
        ButtonUtils.isFastDoubleClick(0);
        second.getAdapter().getView(1, null, second).findViewById(R.id.iv_attention).performClick();
        // Each screen must change its own tapped row: both flags have to flip.
        assertTrue(waitFor(() -> a.getIsFollow() != aFollowed && b.getIsFollow() != bFollowed));
        // Posting the old status again restores the server's follows for the next run; true maps
        // to 1 and false to 0.
        follow(a.getUserID(), aFollowed ? 1 : 0); // the server's follows as they were
        follow(b.getUserID(), bFollowed ? 1 : 0);
    }

    /**
     * Sets a follow status for user as 20002 straight against the server, without going through
     * any screen.
     */
    private static void follow(String user, int status) throws Exception {
        new OkHttpClient().newCall(new Request.Builder().url(Constant.LeXiu.SETFOLLOWUSER).header("Authorization", "lx-token-20002")
                .post(RequestBody.create(MediaType.parse("application/json"), "{\"followUserID\":\"" + user + "\",\"status\":" + status + "}")).build()).execute().close();
    }

    @Test
    public void backFromAVideoPastTheFirstPageOfResultsUpdatesItsRow() throws Exception {
        // Only the adapter is used here, with no activity and no server.
        GrabbleVideoAdapter videos = new GrabbleVideoAdapter(RuntimeEnvironment.getApplication());
        List<VideoList> shown = new ArrayList<>();
        // Loads twelve results with IDs 18100 to 18111, so position 11 falls on the second page of
        // ten.
        for (int i = 0; i < 12; i++) {
            shown.add(new Gson().fromJson("{\"videoID\":\"" + (18100 + i) + "\"}", VideoList.class));
        }
        videos.setList(shown);
        // the 12th result was opened; back from it, its page of 10 (the second) is asked for again
        videos.toVideoDetialPosition = 11;
        videos.refreshFromVideoDetail(Arrays.asList(new Gson().fromJson("[{\"videoID\":\"18110\"},{\"videoID\":\"18111\",\"likeCount\":1}]", VideoList[].class)));
        // The second refreshed entry, 18111 with likeCount 1, must land at position 11, which is
        // the page start 10 plus its index 1.
        assertEquals(1, ((VideoList) videos.getItem(11)).getLikeCount());
    }
}
