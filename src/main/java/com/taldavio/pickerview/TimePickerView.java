/*
 * Three-wheel date picker for year, month and day. The day wheel's maximum is recomputed from the
 * chosen year and month when either wheel changes, when the range or time is set, and just before
 * submit. The listener receives that date at midnight local time.
 */
package com.taldavio.pickerview;

import android.content.Context;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Date picker with year, month and day wheels. Submitting reports the picked date.
 */
public class TimePickerView extends BasePickerView {
    private final NumberPicker yearWheel;
    private final NumberPicker monthWheel;
    private final NumberPicker dayWheel;
    private OnTimeSelectListener listener;

    public enum Type {
        YEAR_MONTH_DAY
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    public TimePickerView(Context context, Type type) {
        super(context);
        yearWheel = addWheel();
        monthWheel = addWheel();
        dayWheel = addWheel();
        Calendar now = Calendar.getInstance();
        // By default years run from 1900 to 2100, and the wheels start at today's date.
        yearWheel.setMinValue(1900);
        yearWheel.setMaxValue(2100);
        yearWheel.setValue(now.get(Calendar.YEAR));
        monthWheel.setMinValue(1);
        monthWheel.setMaxValue(12);
        // Calendar months are zero-based, hence the +1 here and the -1 when building dates.
        monthWheel.setValue(now.get(Calendar.MONTH) + 1);
        dayWheel.setMinValue(1);
        // Fits the day maximum to the month before today's day is set.
        updateDayRange();
        dayWheel.setValue(now.get(Calendar.DAY_OF_MONTH));
        yearWheel.setOnValueChangedListener((p, o, n) -> updateDayRange());
        monthWheel.setOnValueChangedListener((p, o, n) -> updateDayRange());
    }

    private void updateDayRange() {
        Calendar c = Calendar.getInstance();
        // clear removes the current time, and day 1 is always valid, so getActualMaximum gives the
        // month's length; February 2024 gives 29.
        c.clear();
        c.set(yearWheel.getValue(), monthWheel.getValue() - 1, 1);
        dayWheel.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /**
     * Years from startYear through endYear.
     */
    public void setRange(int startYear, int endYear) {
        yearWheel.setMinValue(startYear);
        yearWheel.setMaxValue(endYear);
        // Narrowing the years can move the chosen year, and with it the length of February.
        updateDayRange();
    }

    public void setTime(Date date) {
        Calendar c = Calendar.getInstance();
        // A null date means now.
        c.setTime(date == null ? new Date() : date);
        yearWheel.setValue(c.get(Calendar.YEAR));
        monthWheel.setValue(c.get(Calendar.MONTH) + 1);
        // Year and month are set first so the day maximum fits them before the day is set.
        updateDayRange();
        dayWheel.setValue(c.get(Calendar.DAY_OF_MONTH));
    }

    public void setTitleTextStyle(float sizeSp, int color) {
        // The float size is cut to whole sp, so 15.7 becomes 15.
        setTitleTextStyle(color, (int) sizeSp);
    }

    public void setSubmitTextStyle(float sizeSp, int color) {
        setSubmitTextStyle(color, (int) sizeSp);
    }

    public void setCancelTextStyle(float sizeSp, int color) {
        setCancelTextStyle(color, (int) sizeSp);
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSubmit() {
        // a day past the end of the picked month is cut to its last day
        updateDayRange();
        if (listener != null) {
            Calendar c = Calendar.getInstance();
            // Cleared so hours, minutes, seconds and milliseconds are all 0.
            c.clear();
            c.set(yearWheel.getValue(), monthWheel.getValue() - 1, dayWheel.getValue());
            listener.onTimeSelect(c.getTime());
        }
    }
}
