/*
 * PtrFrameLayout that adds a fixed-height TextView as its header and rewrites the label each time
 * the pull position or status changes.
 */
package com.taldavio.pulltorefreshandloadmore.ultraptr;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.taldavio.pulltorefreshandloadmore.ultraptr.indicator.PtrIndicator;

/**
 * PtrFrameLayout with a text header that tells the pull state.
 */
public class PtrClassicFrameLayout extends PtrFrameLayout {
    private final TextView headerText;

    public PtrClassicFrameLayout(Context context) {
        this(context, null);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        headerText = new TextView(context);
        headerText.setGravity(Gravity.CENTER);
        headerText.setTextColor(Color.parseColor("#999999"));
        // 60 dp converted to pixels and truncated, e.g. 60 * 2.0 = 120 px. This height is also the
        // pull distance needed to refresh.
        headerText.setHeight((int) (60 * getResources().getDisplayMetrics().density));
        headerText.setText("下拉刷新");
        // Added in the constructor, before any XML children, so it becomes child 0 and
        // onFinishInflate takes it as the header.
        addView(headerText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onUIPositionChange(boolean underTouch, byte status, PtrIndicator indicator) {
        if (status == PTR_STATUS_LOADING) {
            headerText.setText("正在刷新...");
        } else if (status == PTR_STATUS_COMPLETE) {
            headerText.setText("刷新完成");
        } else {
            // Outside loading and complete, the label shows whether releasing now would start a
            // refresh.
            headerText.setText(indicator.isOverOffsetToRefresh() ? "释放刷新" : "下拉刷新");
        }
    }
}
