/*
 * Reads background color, stroke color, stroke width, corner radius and a half-height flag from
 * the styleable attributes and keeps them in one GradientDrawable, which it sets as the owning
 * view's background. Every setter stores its value and then rebuilds the drawable through
 * setBgSelector, so changes show at once. The owning view calls setBgSelector right after
 * constructing the delegate so the attribute values take effect.
 */
package com.taldavio.roundview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.melnoro.leyaogo.R;

/**
 * Rounded, stroked background of a round view, built from the rv_* attributes.
 */
public class RoundViewDelegate {
    private final View view;
    /**
     * One drawable instance is reused and reconfigured on each rebuild rather than replaced.
     */
    private final GradientDrawable background = new GradientDrawable();
    private int backgroundColor;
    private int strokeColor;
    private int strokeWidth;
    private float cornerRadius;
    private boolean radiusHalfHeight;

    public RoundViewDelegate(View view, Context context, AttributeSet attrs) {
        this.view = view;
        // Both round views read the RoundTextView styleable. Unset attributes default to 0, which
        // means transparent colors, no stroke and square corners, and the flag defaults to false.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundTextView);
        backgroundColor = ta.getColor(R.styleable.RoundTextView_rv_backgroundColor, 0);
        strokeColor = ta.getColor(R.styleable.RoundTextView_rv_strokeColor, 0);
        strokeWidth = ta.getDimensionPixelSize(R.styleable.RoundTextView_rv_strokeWidth, 0);
        cornerRadius = ta.getDimension(R.styleable.RoundTextView_rv_cornerRadius, 0);
        radiusHalfHeight = ta.getBoolean(R.styleable.RoundTextView_rv_isRadiusHalfHeight, false);
        ta.recycle();
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        setBgSelector();
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        setBgSelector();
    }

    boolean isRadiusHalfHeight() {
        return radiusHalfHeight;
    }

    /**
     * Package-private; the round views call this from onLayout with half their height when the
     * flag is set.
     */
    void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
        setBgSelector();
    }

    void setBgSelector() {
        background.setColor(backgroundColor);
        background.setCornerRadius(cornerRadius);
        background.setStroke(strokeWidth, strokeColor);
        view.setBackground(background);
    }
}
