/*
 * One-wheel picker that labels the wheel with String.valueOf of each option and reports the wheel
 * value as the option index. Changes and submits go to one listener, whose second and third values
 * are always 0.
 */
package com.taldavio.pickerview;

import android.content.Context;
import android.widget.NumberPicker;

import java.util.List;

/**
 * One-wheel option picker. Submitting reports the picked index.
 */
public class NormalPickerView<T> extends BasePickerView {
    private final NumberPicker wheel1;
    private OnOptionsSelectListener listener;

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3);

        void onOptionsChanged(int options1, int options2, int options3);
    }

    public NormalPickerView(Context context) {
        super(context);
        wheel1 = addWheel();
        wheel1.setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (listener != null) {
                listener.onOptionsChanged(newVal, 0, 0);
            }
        });
    }

    public void setPicker(List<T> options1) {
        String[] values = new String[options1.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = String.valueOf(options1.get(i));
        }
        // Old labels are cleared before the range changes and new ones set after, so the range and
        // the label count agree when labels are applied.
        wheel1.setDisplayedValues(null);
        wheel1.setMinValue(0);
        // An empty list gives a range of 0 to 0 with no labels.
        wheel1.setMaxValue(Math.max(0, values.length - 1));
        wheel1.setDisplayedValues(values.length == 0 ? null : values);
        wheel1.setValue(0);
    }

    /**
     * Cyclic setting of the second and third wheels, which a one-wheel picker does not have.
     */
    public void setLevelsCyclic(boolean cyclic2, boolean cyclic3) {
        if (wheels.size() > 1) wheels.get(1).setWrapSelectorWheel(cyclic2);
        if (wheels.size() > 2) wheels.get(2).setWrapSelectorWheel(cyclic3);
    }

    public void setOnOptionsSelectListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSubmit() {
        if (listener != null) {
            // The wheel range starts at 0, so its value is the list index.
            listener.onOptionsSelect(wheel1.getValue(), 0, 0);
        }
    }
}
