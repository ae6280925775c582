/*
 * A RecyclerView decoration that leaves a gap below each item and fills it with a solid colour.
 * The Builder collects the colour and a height in dp, and build converts that height to pixels
 * once. getItemOffsets and onDraw then both use the same pixel height, so the reserved gap and the
 * painted bar always line up.
 */
package com.bratelio.leyaoxiu2.live.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表项之间的分隔线：每项下方留出 height 像素并涂上 color
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int height;

    private DividerDecoration(int color, int height) {
        this.height = height;
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The offset is added below every item, the last one included.
        outRect.set(0, 0, 0, height);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only children that are currently laid out are drawn, and each bar spans its child's left
        // to right edge inside the gap reserved below it.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + height, paint);
        }
    }

    public static class Builder {
        private final Context context;
        /**
         * Defaults are an opaque light-grey colour and a height of 1 dp, used when the setters are
         * not called.
         */
        private int color = 0xffe3e3e3;
        private float heightDp = 1f;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setColorResource(int colorRes) {
            this.color = ContextCompat.getColor(context, colorRes);
            return this;
        }

        /**
         * Height in dp.
         */
        public Builder setHeight(float heightDp) {
            this.heightDp = heightDp;
            return this;
        }

        public DividerDecoration build() {
            // Rounds to the nearest pixel: 1 dp at density 2.75 gives 2.75 + 0.5 = 3.25, which is
            // 3 px. Because the value is cast to int, a height below 0.5 px rounds to 0, which
            // draws no line.
            int px = (int) (heightDp * context.getResources().getDisplayMetrics().density + 0.5f);
            return new DividerDecoration(color, px);
        }
    }
}
