/*
 * Row of goods tags laid out by FlowLayout. setSignData appends a TextView for each tag string,
 * with an icon on its left, the inherited text colour and size, and wrap-content sizing.
 */
package com.melnoro.leyaogo.view.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnoro.leyaogo.R;

import java.util.List;

/**
 * 商品标签
 */

public class GoodsSignLayout extends FlowLayout {

    private final Context context2;

    public GoodsSignLayout(Context context) {
        this(context, null);
    }

    public GoodsSignLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoodsSignLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context2 = context;
    }


    /**
     * Appends labels without removing earlier children, so calling this twice shows both lists;
     * items must not be null.
     */
    public void setSignData(List<String> items) {
        for (int i = 0; i < items.size(); i++) {
            String item = items.get(i);
            TextView childView = new TextView(context2);
            childView.setText(item);
            // Each label loads its own icon. setCompoundDrawables draws a drawable only once its
            // bounds are set, here to its minimum size, and the drawable is passed as the left
            // one.
            Drawable topDrawable = getResources().getDrawable(R.drawable.ic_sign);
            topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
            childView.setCompoundDrawablePadding(dpToPx(context2, 4));
            childView.setCompoundDrawables(topDrawable, null, null, null);

            childView.setTextColor(textColor);
            // TextView.setTextSize(float) treats the value as sp.
            childView.setTextSize(textSize);

            // FlowLayout reads only width and height from these params, so both act as
            // WRAP_CONTENT.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            addView(childView, layoutParams);
        }
    }

}
