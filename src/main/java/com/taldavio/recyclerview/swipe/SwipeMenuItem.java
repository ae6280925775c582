/*
 * Holds the look and width of one menu button; SwipeMenuLayout reads these fields when it builds
 * the button.
 */
package com.taldavio.recyclerview.swipe;

import android.content.Context;
import android.graphics.Color;

/**
 * One button of a swipe menu, built with chained setters.
 */
public class SwipeMenuItem {
    private final Context context;
    int backgroundColor;
    String text;
    int textColor = Color.WHITE;
    /**
     * Default size in sp, applied with COMPLEX_UNIT_SP.
     */
    int textSize = 16;
    /**
     * Used directly as the button's layout width, so pixel sizes or LayoutParams constants work;
     * left at 0, the button has no width.
     */
    int width;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public SwipeMenuItem setBackgroundColor(int color) {
        this.backgroundColor = color;
        return this;
    }

    /**
     * Resolves the string resource through the context given to the constructor.
     */
    public SwipeMenuItem setText(int resId) {
        return setText(context.getString(resId));
    }

    public SwipeMenuItem setText(String text) {
        this.text = text;
        return this;
    }

    public SwipeMenuItem setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    /**
     * In sp.
     */
    public SwipeMenuItem setTextSize(int textSize) {
        this.textSize = textSize;
        return this;
    }

    public SwipeMenuItem setWidth(int width) {
        this.width = width;
        return this;
    }
}
