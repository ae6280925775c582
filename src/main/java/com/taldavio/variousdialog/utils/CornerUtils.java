package com.taldavio.variousdialog.utils;

import android.graphics.drawable.GradientDrawable;

public class CornerUtils {

    /**
     * A solid drawable of bgColor with all corners rounded by radius (px).
     */
    public static GradientDrawable cornerDrawable(int bgColor, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(bgColor);
        drawable.setCornerRadius(radius);
        return drawable;
    }
}
