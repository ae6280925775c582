package com.melnoro.leyaogo.view.widgets;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.TextUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AlwaysFocusTextViewTest {

    @Test
    public void marqueeTextKeepsFocusWithoutRealFocus() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AlwaysFocusTextView view = new AlwaysFocusTextView(activity, Robolectric.buildAttributeSet().build());
        view.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        activity.setContentView(view);
        assertTrue(view.isFocused());
    }
}
