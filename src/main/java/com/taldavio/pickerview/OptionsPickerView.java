/*
 * One-wheel option picker that reuses NormalPickerView unchanged and adds its own listener type.
 */
package com.taldavio.pickerview;

import android.content.Context;

/**
 * Option picker of the address form.
 */
public class OptionsPickerView<T> extends NormalPickerView<T> {

    /**
     * Adds no methods; any implementation also fits the parent's setter.
     */
    public interface OnOptionsSelectListener extends NormalPickerView.OnOptionsSelectListener {
    }

    public OptionsPickerView(Context context) {
        super(context);
    }
}
