/*
 * Checks the video player's fullscreen round trip through the static backPress() and that a
 * transcoding video ignores the start button.
 */
package com.bratelio.lxlibrary.video;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.FrameLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JCVideoPlayerTest {

    @After
    public void tearDown() {
        // Player state is kept in static fields shared by all players, so releasing every video
        // after each test keeps one test's player from affecting the next.
        JCVideoPlayer.releaseAllVideos();
    }

    @Test
    public void fullscreenAndBackSendsBackFullscreenAndRestoresThePlayer() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout list = new FrameLayout(activity);
        activity.setContentView(list);
        JCVideoPlayerStandard player = new JCVideoPlayerStandard(activity);
        list.addView(player);
        assertTrue(player.setUp("https://service.example/v.mp4", JCVideoPlayer.SCREEN_LAYOUT_LIST, ""));
        // Registers the player with JCVideoPlayerManager before going fullscreen; the second test
        // shows that a player that never starts leaves getFirst() null.
        JCVideoPlayerManager.setFirst(player);

        player.startWindowFullscreen();
        assertEquals(JCVideoPlayer.SCREEN_WINDOW_FULLSCREEN, player.currentScreen);
        // Going fullscreen moves the player out of its list into the activity's content root.
        assertSame(activity.findViewById(android.R.id.content), player.getParent());

        assertTrue(JCVideoPlayer.backPress());
        assertSame(list, player.getParent());
        assertEquals(JCVideoPlayer.SCREEN_LAYOUT_LIST, player.currentScreen);
        List<Intent> sent = Shadows.shadowOf(activity.getApplication()).getBroadcastIntents();
        // Only the last broadcast is checked, so broadcasts sent earlier in the round trip do not
        // matter.
        assertEquals("back_fullscreen", sent.get(sent.size() - 1).getAction());
        // not fullscreen any more: back is left to the page
        assertFalse(JCVideoPlayer.backPress());
    }

    @Test
    public void transcodingVideoDoesNotStart() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        JCVideoPlayerStandard player = new JCVideoPlayerStandard(activity);
        player.setUp("https://service.example/v.mp4", JCVideoPlayer.SCREEN_LAYOUT_LIST, "");
        player.setVideoStatus(JCVideoPlayer.CURRENT_STATE_TRANSCODING);

        player.startButton.performClick();

        assertEquals(JCVideoPlayer.CURRENT_STATE_TRANSCODING, player.currentState);
        // The start was refused, so no player was registered as the first one.
        assertEquals(null, JCVideoPlayerManager.getFirst());
    }
}
