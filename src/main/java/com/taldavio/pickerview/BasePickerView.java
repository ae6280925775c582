/*
 * Builds a bottom dialog with a cancel, title and submit bar above a horizontal row of wheels. The
 * constructor makes the view tree and onCreate installs it. Subclasses add wheels with addWheel in
 * their constructors and implement onSubmit. Wheel style setters act only on wheels already in the
 * list, so call them after the subclass constructor.
 */
package com.taldavio.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom dialog with a cancel / title / submit bar above a row of wheels.
 */
public abstract class BasePickerView extends Dialog {
    protected final LinearLayout rootView;
    protected final LinearLayout wheelsView;
    /**
     * Holds every wheel made by addWheel, in left-to-right order.
     */
    protected final List<NumberPicker> wheels = new ArrayList<>();
    private final TextView cancelView;
    private final TextView titleView;
    private final TextView submitView;

    public BasePickerView(Context context) {
        super(context);
        rootView = new LinearLayout(context);
        rootView.setOrientation(LinearLayout.VERTICAL);
        rootView.setBackgroundColor(Color.WHITE);
        LinearLayout topBar = new LinearLayout(context);
        // 12 dp in pixels; at density 2 that is 24 px.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        topBar.setPadding(padding, padding, padding, padding);
        cancelView = new TextView(context);
        cancelView.setText("取消");
        cancelView.setOnClickListener(v -> dismiss());
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        submitView = new TextView(context);
        submitView.setText("确定");
        // onSubmit runs before dismiss, so subclasses read the wheel values while the dialog is
        // still shown.
        submitView.setOnClickListener(v -> {
            onSubmit();
            dismiss();
        });
        topBar.addView(cancelView);
        // Width 0 with weight 1 lets the title fill the space between the two buttons.
        topBar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        topBar.addView(submitView);
        rootView.addView(topBar);
        wheelsView = new LinearLayout(context);
        rootView.addView(wheelsView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView, since the platform requires window features to be
        // requested before content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(rootView);
        Window window = getWindow();
        // The transparent window background leaves only the root's colour visible; the window sits
        // at the bottom at full width.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    protected NumberPicker addWheel() {
        NumberPicker wheel = new NumberPicker(getContext());
        // Keeps the wheel's text field from taking focus, so tapping the wheel does not open the
        // keyboard.
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // Equal weights share the row width evenly among the wheels.
        wheelsView.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        wheels.add(wheel);
        return wheel;
    }

    /**
     * Called when the submit button is tapped, before the dialog closes.
     */
    protected abstract void onSubmit();

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setBackgroundColor(int color) {
        rootView.setBackgroundColor(color);
    }

    public void setCyclic(boolean cyclic) {
        for (NumberPicker wheel : wheels) {
            wheel.setWrapSelectorWheel(cyclic);
        }
    }

    public void setTitleTextStyle(int color, int sizeSp) {
        setTextStyle(titleView, color, sizeSp);
    }

    public void setSubmitTextStyle(int color, int sizeSp) {
        setTextStyle(submitView, color, sizeSp);
    }

    public void setCancelTextStyle(int color, int sizeSp) {
        setTextStyle(cancelView, color, sizeSp);
    }

    private void setTextStyle(TextView view, int color, int sizeSp) {
        view.setTextColor(color);
        // Sizes are taken in sp.
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
    }

    /**
     * Text colour and size of the wheels; the spacing, divider colour, outer colour and visible
     * count are kept by the platform wheel.
     */
    public void setWheelStyle(float lineSpacing, int dividerColor, int centerTextColor, int outerTextColor,
                              int visibleCount, int textSizeSp) {
        // NumberPicker.setTextSize takes pixels, so the sp size is converted first; 16 sp at a
        // scaled density of 2 gives 32 px.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp, getContext().getResources().getDisplayMetrics());
        for (NumberPicker wheel : wheels) {
            wheel.setTextColor(centerTextColor);
            wheel.setTextSize(px);
        }
    }
}
