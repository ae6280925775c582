/*
 * Puts spacing around each list item. The constructor converts the four dp values to pixels once,
 * and getItemOffsets returns them, optionally dropping the first item's top and the last item's
 * bottom.
 */
package com.melnoro.leyaogo.view.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表项四周留白(dp). 第一项的上边距和最后一项的下边距可以不留.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int top;
    private final int left;
    private final int right;
    private final int bottom;
    private final boolean firstTop;
    private final boolean lastBottom;

    public SpaceItemDecoration(Context context, int top, int left, int right, int bottom) {
        // Both edge flags are true, so the first and last items keep their outer spacing.
        this(context, top, left, right, bottom, true, true);
    }

    /**
     * @param firstTop   第一项是否留上边距
     * @param lastBottom 最后一项是否留下边距
     */
    public SpaceItemDecoration(Context context, int top, int left, int right, int bottom, boolean firstTop, boolean lastBottom) {
        // Inputs are dp and are rounded to px. At density 2.75, 8dp gives 22px and 5dp gives
        // round(13.75) = 14px.
        float density = context.getResources().getDisplayMetrics().density;
        this.top = Math.round(top * density);
        this.left = Math.round(left * density);
        this.right = Math.round(right * density);
        this.bottom = Math.round(bottom * density);
        this.firstTop = firstTop;
        this.lastBottom = lastBottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Position 0 loses its top only when firstTop is false, and position count - 1 loses its
        // bottom only when lastBottom is false. In a one-item list that item is both first and
        // last.
        outRect.set(left, position == 0 && !firstTop ? 0 : top, right,
                position == state.getItemCount() - 1 && !lastBottom ? 0 : bottom);
    }
}
