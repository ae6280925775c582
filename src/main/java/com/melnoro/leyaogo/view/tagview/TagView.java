/*
 * A tag is a centred TextView with 10dp by 4dp padding and 13sp text. setViewColor gives it a new
 * rounded, outlined background and a text colour taken from a ViewColor.
 */
package com.melnoro.leyaogo.view.tagview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 一个标签: 圆角描边的文字.
 */
public class TagView extends TextView {

    public TagView(Context context, String text) {
        super(context);
        setText(text);
        setGravity(Gravity.CENTER);
        float density = context.getResources().getDisplayMetrics().density;
        // dp values are truncated to px. At density 1.5, 10dp gives 15px and 4dp gives 6px.
        setPadding((int) (10 * density), (int) (4 * density), (int) (10 * density), (int) (4 * density));
        setTextSize(13);
    }

    /**
     * 按给定颜色设置背景、描边和文字
     */
    public void setViewColor(TagContainerLayout.ViewColor color) {
        // A new drawable is built on each call, so changing one tag's colours cannot affect
        // another tag.
        GradientDrawable background = new GradientDrawable();
        background.setColor(color.background);
        // The outline is 1dp truncated, but at least 1px. At density 0.75 the result is 0, which
        // is raised to 1.
        background.setStroke(Math.max(1, (int) getResources().getDisplayMetrics().density), color.border);
        background.setCornerRadius(4 * getResources().getDisplayMetrics().density);
        setBackground(background);
        setTextColor(color.text);
    }

    /**
     * Receives the tag clicked, its index in the container, and its text.
     */
    public interface OnTagClickListener {
        void onTagClick(TagView view, int position, String text);
    }
}
