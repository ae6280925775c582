package com.taldavio.commonrow.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Button of a row that asks for a verification code.
 */
public class DelayButton extends Button {

    public DelayButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
