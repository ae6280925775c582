/*
 * Publishes a recorded video. A file written to the cache folder is handed to the publish screen
 * as videoPath. A type and then a topic are picked through pickLast, a caption is typed, and
 * release is tapped. pickLast builds each picker from the intent the publish screen records, taps
 * its last row and passes the picker's result back with receiveResult. Success is read from the
 * server's videos list by the file's size.
 */
package com.bratelio.lxlibrary.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.bratelio.lxlibrary.R;
import com.bratelio.lxlibrary.ui.activity.lepai.SelectTopicActivity;
import com.bratelio.lxlibrary.ui.activity.lepai.SelectTypeActivity;
import com.bratelio.lxlibrary.ui.activity.lepai.VideoShareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static com.bratelio.lxlibrary.ui.activity.LxTestSupport.signIn;
import static com.bratelio.lxlibrary.ui.activity.LxTestSupport.start;
import static com.bratelio.lxlibrary.ui.activity.LxTestSupport.state;
import static com.bratelio.lxlibrary.ui.activity.LxTestSupport.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 9 of the short-video library: user 20002 publishes a recorded video with a topic picked from the list. */
@RunWith(RobolectricTestRunner.class)
public class LxPublishJobTest {

    /** Opens a picker of the publish screen and hands its last row back (a channel with topics). */
    private static void pickLast(VideoShareActivity share, int row, Class<? extends Activity> picker) throws Exception {
        share.findViewById(row).performClick();
        Intent pick = shadowOf(share).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(picker, pick).setup().get();
        // Both pickers list their rows in the same lv_select view. The wait covers an adapter that
        // is set only after the data arrives.
        ListView list = screen.findViewById(R.id.lv_select);
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0));
        // performItemClick with a null view fires the item listener for the last position, count -
        // 1. The test relies on that tap to set the picker's result, which is forwarded next.
        list.performItemClick(null, list.getAdapter().getCount() - 1, 0);
        shadowOf(share).receiveResult(pick, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    @Test
    public void recordedVideoIsPublishedWithItsTopic() throws Exception {
        signIn();
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "lepai.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            // The file holds 4321 zero bytes. The same number is searched for in the server's
            // record, so the upload has to report the whole file.
            out.write(new byte[4321]);
        }
        VideoShareActivity share = start(VideoShareActivity.class, "videoPath", video.getAbsolutePath());
        pickLast(share, R.id.video_share_ll_type, SelectTypeActivity.class);
        // The topic is picked only after the type result has been delivered, so the publish screen
        // already holds the chosen channel.
        pickLast(share, R.id.video_share_ll_topic, SelectTopicActivity.class);

        ((EditText) share.findViewById(R.id.video_share_edt_content)).setText("我的第一支乐拍");
        share.findViewById(R.id.video_share_rl_release).performClick();
        // Release uploads in the background, so the server state is polled until a video with size
        // 4321 appears.
        assertTrue(waitFor(() -> state("videos").contains("\"size\":4321")));
    }
}
