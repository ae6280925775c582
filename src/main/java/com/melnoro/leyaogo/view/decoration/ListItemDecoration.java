/*
 * Draws a drawable divider below every list item except the last. getItemOffsets reserves the
 * drawable's intrinsic height under each such item, and onDraw paints the drawable into that gap
 * across the parent's width minus its padding. Both methods share one drawable that is loaded
 * lazily.
 */
package com.melnoro.leyaogo.view.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 竖向列表的分割线, 用给定的 drawable 画在两项之间, 高度取 drawable 的固有高度.
 */
public class ListItemDecoration extends RecyclerView.ItemDecoration {
    private final int dividerRes;
    /**
     * Loaded on first use because the constructor has no Context; the cached drawable is reused by
     * later offset and draw passes.
     */
    private Drawable divider;

    public ListItemDecoration(int dividerRes) {
        this.dividerRes = dividerRes;
    }

    private Drawable getDivider(RecyclerView parent) {
        if (divider == null) {
            divider = ContextCompat.getDrawable(parent.getContext(), dividerRes);
        }
        return divider;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // The count comes from state so the last adapter item gets no gap. With 5 items, positions
        // 0 to 3 get the divider height and position 4 gets 0.
        outRect.set(0, 0, 0, position < state.getItemCount() - 1 ? getDivider(parent).getIntrinsicHeight() : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        Drawable drawable = getDivider(parent);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) < state.getItemCount() - 1) {
                // The top of the bounds is the child's bottom, which is the top of the gap
                // reserved in getItemOffsets.
                drawable.setBounds(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(),
                        child.getBottom() + drawable.getIntrinsicHeight());
                drawable.draw(c);
            }
        }
    }
}
