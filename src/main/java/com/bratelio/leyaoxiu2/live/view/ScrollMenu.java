/*
 * Watches swipes over its children and takes over a gesture once the finger has moved more than
 * eight touch slops mostly along one axis. onInterceptTouchEvent records the down point and claims
 * the gesture on such a move. onTouchEvent acts on release: a horizontal swipe moves every child
 * off to the right or back again, and a vertical swipe posts an EventMsg with MSG_SWITCH_ROOM on
 * the default EventBus. The two directions are switched on separately and both start off.
 */
package com.bratelio.leyaoxiu2.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.bratelio.leyaoxiu2.live.entity.EventMsg;

import org.greenrobot.eventbus.EventBus;

/**
 * Room overlay. A horizontal swipe slides the overlay off to the right (clear screen) and back;
 * a vertical swipe asks the room to switch (EventMsg MSG_SWITCH_ROOM). Each gesture is off unless
 * opened.
 */
public class ScrollMenu extends FrameLayout {

    private boolean openVerticalSlide;
    private boolean openHorizontalSlide;
    private float downX;
    private float downY;
    private final int minSlide;

    public ScrollMenu(Context context) {
        this(context, null);
    }

    public ScrollMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Eight times the system touch slop, so taps and small drags still reach the children.
        minSlide = ViewConfiguration.get(context).getScaledTouchSlop() * 8;
    }

    public void setOpenVerticalSlide(boolean open) {
        openVerticalSlide = open;
    }

    public void setOpenHorizontalSlide(boolean open) {
        openHorizontalSlide = open;
        if (!open) {
            // Turning horizontal swipes off brings the children back, so they cannot stay hidden
            // with no gesture left to restore them.
            showMenu(true);
        }
    }

    private void showMenu(boolean show) {
        for (int i = 0; i < getChildCount(); i++) {
            // A translation equal to the view's width puts each child just past the right edge; 0
            // puts it back in place.
            getChildAt(i).setTranslationX(show ? 0 : getWidth());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            float dx = Math.abs(ev.getX() - downX);
            float dy = Math.abs(ev.getY() - downY);
            // Assuming a minSlide of 64, a move with dx 100 and dy 30 is claimed when horizontal
            // swipes are on, while dx 30 and dy 30 never is, because neither axis wins.
            return (openHorizontalSlide && dx > minSlide && dx > dy) || (openVerticalSlide && dy > minSlide && dy > dx);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The down point is recorded here as well for a down that reaches this view
                // directly when no child handles it, and returning true keeps the rest of the
                // gesture coming here.
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                if (openHorizontalSlide && Math.abs(dx) > minSlide && Math.abs(dx) > Math.abs(dy)) {
                    // A swipe to the left (dx < 0) shows the children, and a swipe to the right
                    // hides them.
                    showMenu(dx < 0);
                } else if (openVerticalSlide && Math.abs(dy) > minSlide && Math.abs(dy) > Math.abs(dx)) {
                    EventBus.getDefault().post(new EventMsg(EventMsg.MSG_SWITCH_ROOM));
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
