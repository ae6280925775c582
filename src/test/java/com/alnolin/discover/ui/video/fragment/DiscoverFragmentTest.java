/*
 * Opens MainActivity, switches to its third tab through the CommonTabLayout found in the view
 * tree, and tests the DiscoverFragment shown there against the discover stub server. openTab()
 * returns the fragment once its feed has data. The tests check the banner and channel headers, the
 * update toast and paging by group. Like and follow must first send a logged-out viewer to
 * QuickLoginActivity, then, once logged in, toggle on the server and back. The two banners must
 * open a video page and a web page.
 */
package com.alnolin.discover.ui.video.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alnolin.discover.http.protocol.video.model.VodVideoInfo;
import com.alnolin.discover.ui.video.activity.VideoDetailActivity;
import com.bratelio.leyaoxiu2.live.BaseInitService;
import com.bratelio.lxlibrary.R;
import com.bratelio.leyaoxiu2.live.ui.webview.LeXiuWebViewActivity;
import com.melnoro.leyaogo.service.LeYaoGoService;
import com.melnoro.leyaogo.ui.activity.MainActivity;
import com.melnoro.leyaogo.ui.activity.QuickLoginActivity;
import com.taldavio.tablayout.CommonTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static com.alnolin.discover.DiscoverTestSupport.await;
import static com.alnolin.discover.DiscoverTestSupport.clickRow;
import static com.alnolin.discover.DiscoverTestSupport.find;
import static com.alnolin.discover.DiscoverTestSupport.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1, 2 and 6: the discover tab of the shop's main screen against the discover stub server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class DiscoverFragmentTest {

    private MainActivity activity;

    private DiscoverFragment openTab() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().windowFocusChanged(true).get();
        // find() walks the view tree depth first and returns the first CommonTabLayout; tab index
        // 2 is the third tab.
        find(activity.getWindow().getDecorView(), CommonTabLayout.class).getTabView(2).performClick();
        // get() throws if no DiscoverFragment was added, which fails the test.
        DiscoverFragment f = (DiscoverFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(x -> x instanceof DiscoverFragment).findFirst().get();
        assertTrue(await(() -> f.data.size() > 0));
        return f;
    }

    @Test
    public void feedShowsBannersChannelsVideosAndPagesByGroup() throws Exception {
        DiscoverFragment f = openTab();
        View header = f.headerView;
        assertTrue(await(() -> ((RecyclerView) header.findViewById(R.id.bannerView)).getAdapter().getItemCount() == 2
                && ((RecyclerView) header.findViewById(R.id.channelView)).getAdapter().getItemCount() > 0));
        // The toast uses a custom view, so its text is read from the tv_title child; it counts the
        // videos just loaded.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_title);
        assertEquals("为您更新了" + f.data.size() + "条视频", toast.getText().toString());
        // two videos a group: a refresh takes the next group, load more appends the one after
        f.pageSize = 2;
        f.onRefresh();
        assertTrue(await(() -> f.refreshGroupId == 2 && f.data.size() == 2));
        f.onLoadMore();
        assertTrue(await(() -> f.loadGroupId == 3 && f.data.size() == 4));
    }

    @Test
    public void likeAndFollowAskForLoginThenToggleOnTheServer() throws Exception {
        // Clears the static instance so the service's setup runs again, and the login prompt can
        // be started.
        BaseInitService.initService = null;
        Robolectric.buildService(LeYaoGoService.class).create();
        login(null);
        DiscoverFragment f = openTab();
        // first video row: refresh header and banner header come before it
        clickRow(f.recyclerView, 2, R.id.view_like);
        // The login screen is looked up among the activities started through the application.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(QuickLoginActivity.class.getName(), started.getComponent().getClassName());

        // Picks a viewer who is never the first video's author: 20002 when the author is 20003,
        // otherwise 20003.
        login("20003".equals(String.valueOf(f.data.get(0).getUserID())) ? "20002" : "20003");
        // the app reloads the feed on login, so the rows carry this viewer's likes and follows
        f.data.get(0).setLike(null);
        f.onRefresh();
        assertTrue(await(() -> f.data.get(0).getLike() != null));
        VodVideoInfo video = f.data.get(0);
        // A null like counts as not liked.
        boolean liked = Boolean.TRUE.equals(video.getLike());
        clickRow(f.recyclerView, 2, R.id.view_like);
        // Each tap must flip the like on the server; a second tap restores the starting value.
        assertTrue(await(() -> Boolean.TRUE.equals(f.data.get(0).getLike()) != liked));
        clickRow(f.recyclerView, 2, R.id.view_like);
        assertTrue(await(() -> Boolean.TRUE.equals(f.data.get(0).getLike()) == liked));

        // Captured before the taps; later checks read the current first row, since the list may be
        // replaced.
        boolean follows = video.getFollow();
        clickRow(f.recyclerView, 2, R.id.btn_attention);
        assertTrue(await(() -> f.data.get(0).getFollow() != follows));
        clickRow(f.recyclerView, 2, R.id.btn_attention);
        assertTrue(await(() -> f.data.get(0).getFollow() == follows));
    }

    @Test
    public void bannersOpenAVideoOrAWebPage() throws Exception {
        DiscoverFragment f = openTab();
        RecyclerView banners = f.headerView.findViewById(R.id.bannerView);
        assertTrue(await(() -> banners.getAdapter().getItemCount() == 2));
        // Measured and laid out by hand at 1080 px wide, so the list creates view holders;
        // findViewHolderForAdapterPosition returns null for items not laid out.
        banners.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
        banners.layout(0, 0, 1080, banners.getMeasuredHeight());
        banners.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(18101L, video.getLongExtra(VideoDetailActivity.VIDEO_ID, -1));
        // After scrolling, another layout pass is needed before position 1 has a view holder.
        banners.scrollToPosition(1);
        banners.layout(0, 0, 1080, banners.getMeasuredHeight());
        banners.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(LeXiuWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://share.example/act/1", web.getStringExtra("url"));
    }
}
