/*
 * A horizontal list that decides, for each drag, whether it keeps the gesture or lets its parent
 * take it. onInterceptTouchEvent records where the press started and asks the parent not to
 * intercept. onTouchEvent later reads that start point on each move and compares it with the
 * summed width of all adapter items. The parent regains the gesture when the drag starts right of
 * the items or is mostly vertical, and always on release.
 */
package com.melnoro.leyaogo.view.me;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.taldavio.pickphotos.widget.HorizontalListView;

public class MyOrderHorizontalListView extends HorizontalListView {

private Context context;

public MyOrderHorizontalListView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
}

/**
 * These are written on ACTION_DOWN in onInterceptTouchEvent and read on ACTION_MOVE in
 * onTouchEvent, so the move logic depends on intercept having seen the down first.
 */
int touchStartX, touchStartY;


@Override
protected boolean dispatchHoverEvent(MotionEvent event) {
    // This returns true without calling super, so hover events count as handled and never reach
    // the child views.
    return true;
}

@Override
public boolean onInterceptTouchEvent(MotionEvent ev) {
    switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            touchStartX = (int) ev.getX();
            touchStartY = (int) ev.getY();
            break;
        case MotionEvent.ACTION_MOVE:
            break;
        case MotionEvent.ACTION_UP:
            break;
    }
    // This runs for every action, so from the press onward the parent is held off until
    // onTouchEvent releases it.
    getParent().requestDisallowInterceptTouchEvent(true);
    return super.onInterceptTouchEvent(ev);
}

@Override
public boolean onTouchEvent(MotionEvent ev) {
    boolean result = false;
    float moveTouchY, moveTouchX, offSetY, offSetX;
    int touchWidth = 0;
    // Each item view is inflated fresh from the adapter and measured unconstrained on every event,
    // and their widths are summed. For example, three items 100px wide give 300, so a press at
    // x=350 goes to the parent.
    for (int i = 0; i < getAdapter().getCount(); i++) {
        View view = getAdapter().getView(i, null, MyOrderHorizontalListView.this);
        view.measure(0, 0);
        touchWidth = touchWidth + view.getMeasuredWidth();
    }
    switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            break;
        case MotionEvent.ACTION_MOVE:
            moveTouchY = ev.getY();
            moveTouchX = ev.getX();
            offSetY = moveTouchY - touchStartY;
            offSetX = moveTouchX - touchStartX;
            // Touch started beyond the total width of the items: let the parent handle it
            if (touchStartX > touchWidth) {
                getParent().requestDisallowInterceptTouchEvent(false);
            } else {
                // With dx=10 and dy=30 the drag is mostly vertical, so the parent may take it.
                // When the two are equal, the list keeps the gesture.
                if (Math.abs(offSetX) < Math.abs(offSetY)) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    //父布局不拦截，由子布局处理
                    getParent().requestDisallowInterceptTouchEvent(true);
                    // This is the only path that reports the event as consumed.
                    result = true;
                }
            }
            break;
        case MotionEvent.ACTION_UP:
            getParent().requestDisallowInterceptTouchEvent(false);
            break;
    }
    return result;

}

}
