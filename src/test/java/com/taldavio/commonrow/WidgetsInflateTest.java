/*
 * Builds the row widgets and other custom views straight from a Robolectric AttributeSet inside a
 * plain activity. The row tests read back the title and status views that each row inflates. The
 * other tests only check that construction succeeds and that the round views create a background.
 * A plain Application is configured, so the app's own application class is not started.
 */
package com.taldavio.commonrow;

import android.app.Activity;
import android.app.Application;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.melnoro.leyaogo.R;
import com.taldavio.pickphotos.widget.HorizontalListView;
import com.taldavio.pulltorefreshandloadmore.swiperefresh.SwipeToRefreshLayout;
import com.taldavio.pulltorefreshandloadmore.ultraptr.PtrClassicFrameLayout;
import com.taldavio.roundview.RoundLinearLayout;
import com.taldavio.roundview.RoundTextView;
import com.taldavio.slidedetails.SlideDetailsLayout;
import com.taldavio.tablayout.SlidingTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * The widgets layouts use build from XML attributes, and the rows inflate their own layouts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WidgetsInflateTest {

    @Test
    public void rowsInflateTheirLayoutsAndTakeTheirTitleFromXml() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // android:text is the attribute that every row variant below uses for its title.
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(android.R.attr.text, "设置").build();

        // The same attribute set is reused for each row, so any difference in the title would come
        // from the row class and not from the input.
        CommonListRow row = new CommonListRow(activity, attrs);
        assertEquals("设置", ((TextView) row.findViewById(R.id.common_tv_title)).getText().toString());
        TextView status = (TextView) row.findViewById(R.id.common_tv_status);
        // An empty status string hides the status view, and setting a non-empty one shows it
        // again.
        row.setStatusText("");
        assertEquals(View.GONE, status.getVisibility());
        row.setStatusText("v1.0");
        assertEquals(View.VISIBLE, status.getVisibility());
        // Hiding the arrow sets the right-side image to GONE, not INVISIBLE.
        row.setArrowVisible(false);
        assertEquals(View.GONE, row.findViewById(R.id.common_img_right).getVisibility());

        // Each row variant exposes its title through getTitleView, and each one should read the
        // same android:text value.
        assertEquals("设置", new CommonRightListRow(activity, attrs).getTitleView().getText().toString());
        assertEquals("设置", new CommonListInputRow(activity, attrs).getTitleView().getText().toString());
        assertEquals("设置", new CommonButtonListRow(activity, attrs).getTitleView().getText().toString());
        assertEquals("设置", new CommonCircleTitleListRow(activity, attrs).getTitleView().getText().toString());
        // A fresh CommonButtonListRow is built here, so this check does not depend on the instance
        // used for the title check.
        assertNotNull(new CommonButtonListRow(activity, attrs).getDelayButton());
        CommonCircleRightListRow avatarRow = new CommonCircleRightListRow(activity, attrs);
        assertNotNull(avatarRow.getImageRightIcon());
        assertEquals("设置", avatarRow.getTitleView().getText().toString()); // no divider flag: the title still shows
    }

    @Test
    public void otherWidgetsBuildFromXmlAttributes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A corner radius together with a background colour is enough for both round views to
        // build a background drawable.
        AttributeSet round = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.rv_cornerRadius, "4dp").addAttribute(R.attr.rv_backgroundColor, "#ff0000").build();
        assertNotNull(new RoundTextView(activity, round).getBackground());
        assertNotNull(new RoundLinearLayout(activity, round).getBackground());
        // An empty attribute set checks that these constructors cope when no attribute is given at
        // all.
        AttributeSet none = Robolectric.buildAttributeSet().build();
        assertNotNull(new SlidingTabLayout(activity, none));
        assertNotNull(new PtrClassicFrameLayout(activity, none));
        assertNotNull(new SwipeToRefreshLayout(activity, none));
        assertNotNull(new SlideDetailsLayout(activity, none));
        assertNotNull(new HorizontalListView(activity, none));
    }
}
