/*
 * Robolectric test of BaseDialog's automatic dismissal. It uses a minimal TipDialog subclass that
 * shows one TextView. ShadowLooper.idleMainLooper advances the main looper's clock and runs only
 * the tasks that have come due, so time passes only when the test says so.
 */
package com.taldavio.variousdialog.widget.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseDialogTest {

    /**
     * Passes itself as the type argument, so the chained builder calls return TipDialog.
     * onCreateView creates the message view and applyContent fills it. The assertion right after
     * show expects both to have run by then.
     */
    static class TipDialog extends BaseDialog<TipDialog> {
        TextView message;

        TipDialog(Context context) {
            super(context);
        }

        @Override
        public View onCreateView() {
            message = new TextView(context);
            return message;
        }

        @Override
        public void applyContent() {
            message.setText("支付成功");
        }
    }

    @Test
    public void autoDismissClosesAfterTheDelayAndThenCallsTheEndCallbackOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final int[] ends = new int[1];
        // Auto dismissal after 1200 ms, with a counter bumped by the end callback.
        TipDialog dialog = new TipDialog(activity).autoDismiss(true).autoDismissDelay(1200)
                .setDelayDismissEnd(() -> ends[0]++);
        dialog.show();
        assertEquals("支付成功", dialog.message.getText().toString());

        // At 1100 ms the dialog is still showing and no end callback has run. After 200 ms more
        // (1300 in total) it is dismissed and the callback has run once. A further 5000 ms leave
        // the count at 1, so the callback does not repeat.
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        assertTrue(dialog.isShowing());
        assertEquals(0, ends[0]);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertFalse(dialog.isShowing());
        assertEquals(1, ends[0]);
        ShadowLooper.idleMainLooper(5000, TimeUnit.MILLISECONDS);
        assertEquals(1, ends[0]);
    }
}
