/*
 * Opens the date and option picker dialogs, works their NumberPicker wheels and taps their confirm
 * or cancel text to check what the listeners receive. A recursive search over the dialog's window
 * finds the wheels and the buttons by type and shown text.
 */
package com.taldavio.pickerview;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PickerViewTest {

    /**
     * Collects views of the given type, and matches on shown text when text is not null. With text
     * set, the type has to be a TextView for the cast. It does not descend into a NumberPicker, so
     * the wheel's own inner text views are never matched.
     */
    private static void find(View view, List<View> out, Class<?> type, String text) {
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            out.add(view);
        }
        if (view instanceof ViewGroup && !(view instanceof NumberPicker)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), out, type, text);
            }
        }
    }

    private static List<View> find(BasePickerView picker, Class<?> type, String text) {
        List<View> out = new ArrayList<>();
        // The search starts at the dialog window's decor view, so it only works after show() has
        // attached the content.
        find(picker.getWindow().getDecorView(), out, type, text);
        return out;
    }

    @Test
    public void submittingTheDatePickerReportsTheShownDate() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TimePickerView picker = new TimePickerView(activity, TimePickerView.Type.YEAR_MONTH_DAY);
        picker.setRange(1930, 2024);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // 1988 is a leap year, so February gets 29 days.
        picker.setTime(format.parse("1988-02-29"));
        final List<String> picked = new ArrayList<>();
        picker.setOnTimeSelectListener(date -> picked.add(format.format(date)));
        picker.show();

        List<View> wheels = find(picker, NumberPicker.class, null);
        // The YEAR_MONTH_DAY type gives three wheels, ordered year, month and day.
        assertEquals(3, wheels.size());
        // The year wheel takes its lower limit from setRange.
        assertEquals(1930, ((NumberPicker) wheels.get(0)).getMinValue());
        assertEquals(29, ((NumberPicker) wheels.get(2)).getMaxValue());
        ((NumberPicker) wheels.get(0)).setValue(1990);
        find(picker, TextView.class, "确定").get(0).performClick();

        assertEquals(Arrays.asList("1990-02-28"), picked);
        // Submitting also dismisses the dialog.
        assertFalse(picker.isShowing());
    }

    @Test
    public void submittingTheOptionPickerReportsThePickedIndexAndCancelReportsNothing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NormalPickerView<String> picker = new NormalPickerView<>(activity);
        picker.setPicker(Arrays.asList("个人", "公司", "其他"));
        final List<Integer> picked = new ArrayList<>();
        picker.setOnOptionsSelectListener(new NormalPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {
                picked.add(options1);
            }

            @Override
            public void onOptionsChanged(int options1, int options2, int options3) {
            }
        });
        picker.show();
        assertTrue(picker.isShowing());
        ((NumberPicker) find(picker, NumberPicker.class, null).get(0)).setValue(1);
        find(picker, TextView.class, "取消").get(0).performClick();
        assertEquals(0, picked.size());

        // The dialog is shown again without a new picker, and the wheel still holds index 1, so
        // confirm reports 1.
        picker.show();
        find(picker, TextView.class, "确定").get(0).performClick();
        assertEquals(Arrays.asList(1), picked);
    }
}
