/*
 * Grid divider. It reserves a gap of one line width to the right of and below each cell and paints
 * those gaps light grey, with no right gap on a row's last cell. The column is found as the
 * adapter position modulo the span count, which counts every item as one span wide. Layout
 * managers other than GridLayoutManager count as one span, so a plain list gets only bottom lines.
 */
package com.melnoro.leyaogo.view.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格分割线: 每格右边和下边各一条 1dp 浅灰线, 行末不画右线.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int lineWidth;

    public GridItemDecoration(Context context) {
        // About one density unit in pixels and never below 1px. For example, density 2.75 rounds
        // to 3.
        lineWidth = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density));
        paint.setColor(0xFFE5E5E5);
    }

    private int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        return manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spanCount = spanCount(parent);
        // A view without an adapter position gives -1, and (-1 + 1) % spanCount is 0, so it gets
        // no right gap.
        int position = parent.getChildAdapterPosition(view);
        // Example with 3 spans: positions 2, 5 and 8 end their rows and get a right offset of 0,
        // while all others get lineWidth.
        outRect.set(0, 0, (position + 1) % spanCount == 0 ? 0 : lineWidth, lineWidth);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int spanCount = spanCount(parent);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The bottom line runs lineWidth past the right edge to fill the corner where the
            // right and bottom gaps meet.
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight() + lineWidth, child.getBottom() + lineWidth, paint);
            // Uses the same last-column test as getItemOffsets, so lines are painted only where
            // space was reserved.
            if ((parent.getChildAdapterPosition(child) + 1) % spanCount != 0) {
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + lineWidth, child.getBottom(), paint);
            }
        }
    }
}
