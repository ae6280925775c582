package com.bratelio.lxlibrary.ui.activity;

import android.widget.EditText;
import android.widget.ImageView;

import com.bratelio.lxlibrary.R;
import com.bratelio.lxlibrary.ui.activity.lexiu.LeXiuVideoDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.bratelio.lxlibrary.ui.activity.LxTestSupport.signIn;
import static com.bratelio.lxlibrary.ui.activity.LxTestSupport.start;
import static com.bratelio.lxlibrary.ui.activity.LxTestSupport.state;
import static com.bratelio.lxlibrary.ui.activity.LxTestSupport.waitFor;
import static org.junit.Assert.assertTrue;

/** Job 8 of the short-video library: watching a video and commenting on it, as user 20002. */
@RunWith(RobolectricTestRunner.class)
public class LxVideoJobsTest {

    @Test
    public void commentOnAVideoReachesTheServer() throws Exception {
        signIn();
        String text = "好看" + System.currentTimeMillis() % 100000;
        LeXiuVideoDetailActivity detail = start(LeXiuVideoDetailActivity.class, "videoID", "18101");
        ImageView follow = detail.findViewById(R.id.iv_home_video_follow);
        assertTrue(waitFor(() -> follow.getDrawable() != null));
        EditText input = detail.findViewById(R.id.et_sendmessage);
        input.requestFocus();
        input.setText(text);
        detail.findViewById(R.id.btnSend).performClick();
        assertTrue(waitFor(() -> state("comments").contains(text)));
    }
}
