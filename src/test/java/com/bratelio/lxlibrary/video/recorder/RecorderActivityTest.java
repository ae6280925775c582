/*
 * Opens the recorder with its download flags already set and presses its capture control with
 * hand-made touch events, checking the icon it shows and when finish becomes enabled.
 */
package com.bratelio.lxlibrary.video.recorder;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.bratelio.lxlibrary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 9: the recorder opens on the camera stand-ins and its capture control records while held. */
@RunWith(RobolectricTestRunner.class)
public class RecorderActivityTest {

    /**
     * Returns the resource id the drawable was created from, so the icon shown can be compared
     * with R.mipmap ids.
     */
    private static int shown(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void holdingTheCaptureControlRecordsAPart() {
        // The recorder reads these flags at start; both must be true before the activity is built.
        PreferenceUtils.putBoolean("isSoDownloadSuccess", true); // the SODownloadService / MVDownloadService jobs are done
        PreferenceUtils.putBoolean("isMvDownloadSuccess", true);
        RecorderActivity recorder = Robolectric.buildActivity(RecorderActivity.class).setup().get();
        ImageView capture = recorder.findViewById(R.id.iv_capture);
        long t = SystemClock.uptimeMillis();
        capture.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // While the control is held, its icon switches to lx_sdk_lp_ps; releasing it after 500 ms
        // restores lx_sdk_lp_lz.
        assertEquals(R.mipmap.lx_sdk_lp_ps, shown(capture));
        capture.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals(R.mipmap.lx_sdk_lp_lz, shown(capture));
    }

    @Test
    public void undoingEveryPartDisablesFinishAgain() {
        PreferenceUtils.putBoolean("isSoDownloadSuccess", true);
        PreferenceUtils.putBoolean("isMvDownloadSuccess", true);
        RecorderActivity recorder = Robolectric.buildActivity(RecorderActivity.class).setup().get();
        ImageView capture = recorder.findViewById(R.id.iv_capture);
        long t = SystemClock.uptimeMillis();
        capture.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // Idling the looper moves its clock forward so the part reaches the length that enables
        // finish; the touch events alone carry times but do not advance the clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4)); // past the 3 s minimum
        capture.dispatchTouchEvent(MotionEvent.obtain(t, t + 4000, MotionEvent.ACTION_UP, 1, 1, 0));
        View finish = recorder.findViewById(R.id.iv_recorder_finish);
        assertTrue(finish.isEnabled());

        // undo marks the part, a second undo deletes it: nothing is left to finish
        recorder.findViewById(R.id.iv_recorder_rollback).performClick();
        // Finish depends on there being a part left: after the second undo none remains, so it is
        // disabled again.
        recorder.findViewById(R.id.iv_recorder_rollback).performClick();
        assertFalse(finish.isEnabled());
    }
}
