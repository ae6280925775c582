/*
 * Tests the published and forwarded lists on PersonalPageActivity against the stub server. Each
 * test first forwards a video as one user through VideoLogic and waits until the server's relays
 * show it. It then signs a user into LeXiuUserManger and opens the page with userID and page
 * extras. The two PersonVideoFragment instances are told apart by their type argument: "1" for
 * published and "2" for forwarded. ids() reads a fragment's private data list by reflection. The
 * second test deletes the forward through VideoOperateBiz and checks that a refresh empties the
 * forwarded list.
 */
package com.alnolin.discover.ui.video.fragment;

import android.content.Intent;

import com.alnolin.discover.http.protocol.logic.VideoLogic;
import com.alnolin.discover.http.protocol.video.model.VodVideoInfo;
import com.bratelio.lxlibrary.biz.VideoOperateBiz;
import com.bratelio.lxlibrary.biz.connector.IVideoOperateBiz;
import com.bratelio.lxlibrary.bean.base.UserData;
import com.bratelio.lxlibrary.common.utils.LeXiuUserManger;
import com.bratelio.lxlibrary.ui.activity.PersonalPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Collectors;

import static com.alnolin.discover.DiscoverTestSupport.await;
import static com.alnolin.discover.DiscoverTestSupport.login;
import static com.alnolin.discover.DiscoverTestSupport.state;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 7: a user's published and forwarded videos on the user page. */
@RunWith(RobolectricTestRunner.class)
public class PersonVideoFragmentTest {

    @SuppressWarnings("unchecked")
    private static List<Long> ids(PersonVideoFragment f) throws Exception {
        Field data = PersonVideoFragment.class.getDeclaredField("data");
        data.setAccessible(true);
        // Maps the list to a new list of ids on every call, so each await round sees the current
        // contents.
        return ((List<VodVideoInfo>) data.get(f)).stream().map(VodVideoInfo::getVideoID).collect(Collectors.toList());
    }

    @Test
    public void userPageListsPublishedAndForwardedVideos() throws Exception {
        // user 20003 forwards a video of 20002
        login("20003");
        VideoLogic.forwardVideoReq(18101L);
        // The relays array is matched as JSON text with an open-ended prefix, so other fields of
        // the record don't matter.
        assertTrue(await(() -> state().getAsJsonArray("relays").toString().contains("{\"videoID\":18101,\"userID\":\"20003\"")));

        // a signed-in viewer (20004) opens the page of 20003
        UserData viewer = new UserData();
        viewer.setUserId("20004");
        viewer.setToken("lx-token-20004");
        LeXiuUserManger.getInstance().setUserData(RuntimeEnvironment.getApplication(), viewer);
        Intent intent = new Intent().putExtra("userID", "20003").putExtra("page", "0");
        PersonalPageActivity page = Robolectric.buildActivity(PersonalPageActivity.class, intent).setup().get();
        // Waits until both list fragments have been added before choosing between them.
        assertTrue(await(() -> page.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PersonVideoFragment).count() == 2));
        List<PersonVideoFragment> lists = page.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PersonVideoFragment).map(f -> (PersonVideoFragment) f).collect(Collectors.toList());
        // The fragment whose type argument is "1" is the published list; the other one is the
        // forwarded list.
        PersonVideoFragment published = lists.get(0).getArguments().getString("type").equals("1") ? lists.get(0) : lists.get(1);
        PersonVideoFragment forwarded = published == lists.get(0) ? lists.get(1) : lists.get(0);
        // Waits for both lists to load before checking their contents.
        assertTrue(await(() -> ids(published).size() == 2 && !ids(forwarded).isEmpty()));
        assertTrue(ids(published).containsAll(java.util.Arrays.asList(18102L, 18103L)));
        // The first forwarded entry must be the video just forwarded above.
        assertEquals(Long.valueOf(18101L), ids(forwarded).get(0));
    }

    @Test
    public void refreshAfterTheLastForwardIsDeletedEmptiesTheList() throws Exception {
        // user 20001 forwards a video and opens its own page: the forwarded list shows it
        login("20001");
        VideoLogic.forwardVideoReq(18104L);
        String forward = "{\"videoID\":18104,\"userID\":\"20001\"";
        assertTrue(await(() -> state().getAsJsonArray("relays").toString().contains(forward)));
        UserData owner = new UserData();
        owner.setUserId("20001");
        owner.setToken("lx-token-20001");
        LeXiuUserManger.getInstance().setUserData(RuntimeEnvironment.getApplication(), owner);
        Intent intent = new Intent().putExtra("userID", "20001").putExtra("page", "0");
        PersonalPageActivity page = Robolectric.buildActivity(PersonalPageActivity.class, intent).setup().get();
        assertTrue(await(() -> page.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof PersonVideoFragment && "2".equals(f.getArguments().getString("type")))));
        PersonVideoFragment forwarded = (PersonVideoFragment) page.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PersonVideoFragment && "2".equals(f.getArguments().getString("type"))).findFirst().get();
        assertTrue(await(() -> ids(forwarded).contains(18104L)));

        // the forward is deleted, then the list is pulled to refresh: page one comes back empty
        new VideoOperateBiz().postDelete("18104", "2", new IVideoOperateBiz.OnTransmitListener() {
            public void onSuccess() { }
            public void onFailed(String status, String info) { }
        });
        assertTrue(await(() -> !state().getAsJsonArray("relays").toString().contains(forward)));
        // Reloads page one, which must come back empty now that the only forward is gone.
        forwarded.onRefresh();
        assertTrue(await(() -> ids(forwarded).isEmpty()));
    }
}
