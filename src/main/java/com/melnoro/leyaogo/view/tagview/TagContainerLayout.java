/*
 * Flow layout for text tags. setTags replaces all children with new TagViews whose clicks report
 * position and text to the listener. onMeasure and onLayout run the same wrapping walk, placing
 * children left to right with 8dp gaps and starting a new row when the next child would pass the
 * right edge. ViewColor holds the colour set used to paint one tag.
 */
package com.melnoro.leyaogo.view.tagview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签容器: 标签从左到右排, 一行放不下就换行.
 */
public class TagContainerLayout extends ViewGroup {
    /**
     * 8dp converted to px and truncated; used both between tags in a row and between rows.
     */
    private final int spacing;
    private TagView.OnTagClickListener onTagClickListener;

    public TagContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) (8 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * 用给定文字重建全部标签
     */
    public void setTags(List<String> tags) {
        removeAllViews();
        for (int i = 0; i < tags.size(); i++) {
            final TagView tagView = new TagView(getContext(), tags.get(i));
            final int position = i;
            // The position is captured for each tag. The listener is read at click time, so a
            // listener set after setTags still receives clicks.
            tagView.setOnClickListener(v -> {
                if (onTagClickListener != null) {
                    onTagClickListener.onTagClick(tagView, position, tagView.getText().toString());
                }
            });
            addView(tagView);
        }
    }

    /**
     * Returns the current children in order, so list indexes match the positions reported by the
     * click listener.
     */
    public List<View> getAllChildViews() {
        List<View> views = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            views.add(getChildAt(i));
        }
        return views;
    }

    public void setOnTagClickListener(TagView.OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The usable row width excludes the horizontal padding.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // The x > 0 test means a child wider than the row still goes alone on its own row.
            // Example with maxWidth 300, spacing 8 and three 120px tags: x becomes 128, then 256,
            // and 256 + 120 > 300, so the third tag wraps.
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            // x includes the gap after the child, so the next child fits only if it ends within
            // maxWidth after that gap.
            x += child.getMeasuredWidth() + spacing;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        // Padding plus all finished rows (y) plus the height of the last row; with no children the
        // height is padding only.
        int height = getPaddingTop() + y + lineHeight + getPaddingBottom();
        // Width takes the spec size in every mode; the height is limited by the parent through
        // resolveSize.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Repeats the onMeasure walk in parent coordinates, so the wrap points must match. A
        // change to one loop needs the same change in the other.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // x starts at the left padding here, so the first-in-row test compares against the
            // padding instead of 0.
            if (x > getPaddingLeft() && x + child.getMeasuredWidth() > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + spacing;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }

    /**
     * 标签的一组颜色: 背景、描边、文字
     */
    public static class ViewColor {
        /**
         * Package-private; read by TagView.setViewColor.
         */
        final int background;
        final int border;
        final int text;

        public ViewColor(int background, int border, int text) {
            this.background = background;
            this.border = border;
            this.text = text;
        }
    }
}
