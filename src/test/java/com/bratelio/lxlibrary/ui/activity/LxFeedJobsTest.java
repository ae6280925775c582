/*
 * Drives the channel feed, its ranking and live pages, and the followed-users list under
 * Robolectric. Each test hosts a fragment in a bare ControllerActivity and polls with waitFor
 * until server data reaches the views. A click is checked through the intent the host records as
 * started; where the next screen matters, that screen is built from the recorded intent and waited
 * on until it fills. The last two tests share followedVideos, which signs in, hosts
 * AttentionFragment and returns it once more than one row is listed.
 */
package com.bratelio.lxlibrary.ui.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.bratelio.leyaoxiu2.live.UserManager;
import com.bratelio.leyaoxiu2.live.entity.UserInfo;
import com.bratelio.leyaoxiu2.live.ui.room.LiveRoomActivity;
import com.bratelio.lxlibrary.R;
import com.bratelio.lxlibrary.application.LeXiuApplication;
import com.bratelio.lxlibrary.bean.lexiu.Collection;
import com.bratelio.lxlibrary.bean.lexiu.CollectionList;
import com.bratelio.lxlibrary.ui.activity.lexiu.LeXiuRankingActivity;
import com.bratelio.lxlibrary.ui.fragment.lexiu.AttentionFragment;
import com.bratelio.lxlibrary.ui.fragment.lexiu.LeXiuFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taldavio.fragmentation.ControllerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.bratelio.lxlibrary.ui.activity.LxTestSupport.signIn;
import static com.bratelio.lxlibrary.ui.activity.LxTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 7 of the short-video library: the channel feed with its live page, the followed users' feed and the rankings, as user 20002. */
@RunWith(RobolectricTestRunner.class)
public class LxFeedJobsTest {

    @Test
    public void channelFeedListsVideosOpensTheRankingAndALiveRoom() throws Exception {
        signIn();
        ControllerActivity host = Robolectric.buildActivity(ControllerActivity.class).setup().get();
        LeXiuFragment feed = new LeXiuFragment();
        // commitNow attaches the fragment synchronously, so its view exists on the next line,
        // although the pager's channel pages arrive only later.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, feed).commitNow();
        // If the pager were read before the server's five channels are stored, it would still hold
        // the default pages, which get replaced.
        assertTrue(waitFor(() -> LeXiuApplication.channels.size() == 5));
        ViewPager pager = feed.getView().findViewById(R.id.vp_content);
        // the pages of the channels from the server replace the default ones; live comes first, the feed opens on the next
        Fragment first = ((FragmentPagerAdapter) pager.getAdapter()).getItem(1);
        assertTrue(waitFor(() -> first.getView() != null));
        RecyclerView hot = first.getView().findViewById(R.id.swipe_target);
        assertTrue(waitFor(() -> hot.getAdapter().getItemCount() > 1));
        // Row 0's ranking view is tapped. Robolectric only records the started intent, so the
        // ranking screen is built from that intent by hand two lines below.
        hot.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ranking).performClick();
        Intent ranking = shadowOf(host).getNextStartedActivity();
        assertEquals("日排行", ranking.getStringExtra("rankingName"));
        ListView rows = Robolectric.buildActivity(LeXiuRankingActivity.class, ranking).setup().get().findViewById(R.id.swipe_target);
        // The ranking list counts as loaded once its adapter holds any row.
        assertTrue(waitFor(() -> rows.getAdapter().getCount() > 0));

        // the live page lists the live server's rooms; a room opens the live room screen
        UserInfo viewer = new UserInfo();
        // The live page asks for rooms with the live module's user, so that user is set before the
        // live page is made current.
        viewer.setUserId("20002");
        viewer.setUsetToken("lx-token-20002");
        UserManager.getInstance().setUserInfo(viewer);
        // Page 0 is the live page. It is made current before its room list is read on the next
        // line.
        pager.setCurrentItem(0);
        RecyclerView rooms = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.recyclerView);
        // A room cell exists only after the room request has answered, so the click waits until
        // the cell's background image view can be found.
        assertTrue(waitFor(() -> rooms.findViewById(R.id.iv_room_bg) != null));
        rooms.findViewById(R.id.iv_room_bg).performClick();
        assertEquals(LiveRoomActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        AttentionFragment followed = new AttentionFragment();
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, followed).commitNow();
        // Outside a pager nothing sets the visibility hint, so it is set by hand before waiting
        // for the list. followedVideos does the same.
        followed.setUserVisibleHint(true);
        ListView videos = followed.getView().findViewById(R.id.swipe_target);
        assertTrue(waitFor(() -> videos.getAdapter().getCount() > 1));
    }

    @Test
    public void followOnAVideoWhoseFollowStateIsUnknownFollowsItsAuthor() throws Exception {
        AttentionFragment followed = followedVideos();
        ListView videos = followed.getView().findViewById(R.id.swipe_target);
        // The adapter counts header rows first. With one header, row is 1 and is the first video.
        int row = videos.getHeaderViewsCount();
        Collection video = (Collection) videos.getAdapter().getItem(row);
        video.setIsFollow(null); // a row the server sent without a follow state shows "follow"
        // getView with no view to reuse binds a fresh row to that same Collection object. The
        // follow icon's click therefore acts on the object that is checked next.
        videos.getAdapter().getView(row, null, videos).findViewById(R.id.iv_attention).performClick();
        // The flag is polled rather than read at once, because it changes only after the follow
        // request is handled.
        assertTrue(waitFor(() -> Boolean.TRUE.equals(video.getIsFollow())));
    }

    @Test
    public void aFurtherPageOfFollowedVideosIsAddedOnce() throws Exception {
        AttentionFragment followed = followedVideos();
        ListView videos = followed.getView().findViewById(R.id.swipe_target);
        // shown includes any header rows, and they stay in both counts of the comparison below.
        int shown = videos.getAdapter().getCount();

        // load-more answers page 2 with one more video: the list grows by that one
        List<CollectionList> page2 = new Gson().fromJson("[{\"videoList\":[{\"videoID\":\"18199\",\"userID\":\"20003\",\"nickname\":\"猫\"}]}]",
                new TypeToken<List<CollectionList>>() { }.getType());
        // Gson needs the TypeToken to build a List of CollectionList from the JSON. showAttention
        // is called directly with page 2, so the test makes no load-more request and can check the
        // count at once.
        followed.showAttention(2, page2);
        // Page 2 must append. With 10 rows shown before, exactly 11 are expected: not 1, as a
        // replaced list would give, and not 12, as a doubled one would.
        assertEquals(shown + 1, videos.getAdapter().getCount());
    }

    /** Signs in and shows the followed videos once the first of them are listed. */
    private static AttentionFragment followedVideos() throws Exception {
        signIn();
        ControllerActivity host = Robolectric.buildActivity(ControllerActivity.class).setup().get();
        AttentionFragment followed = new AttentionFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, followed).commitNow();
        followed.setUserVisibleHint(true);
        ListView videos = followed.getView().findViewById(R.id.swipe_target);
        // More than one row is required before returning, so callers can index a video past any
        // header row.
        assertTrue(waitFor(() -> videos.getAdapter().getCount() > 1));
        return followed;
    }
}
