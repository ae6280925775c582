/*
 * Swipe-menu recycler view that measures its height from all of its content instead of from the
 * height the parent offers.
 */
package com.melnoro.leyaogo.view.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.taldavio.recyclerview.swipe.SwipeMenuRecyclerView;

public class MySwipeRecyclerView extends SwipeMenuRecyclerView {
    public MySwipeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MySwipeRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        // Shifting by two keeps the size within the 30 size bits of a measure spec, which sit next
        // to the two mode bits.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, expandSpec);
    }
}
