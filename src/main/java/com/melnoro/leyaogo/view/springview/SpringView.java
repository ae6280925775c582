/*
 * Gives the first child an elastic overscroll. onInterceptTouchEvent takes over a move once the
 * content cannot scroll further in the drag direction. onTouchEvent then shifts the child by half
 * of each finger movement and animates it back to zero on release. lastY, written in both methods,
 * carries the previous touch Y from one event to the next.
 */
package com.melnoro.leyaogo.view.springview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 弹性容器: 内容已滚到顶或底时继续拖动, 内容随手指(减半)移动, 松手后弹回.
 */
public class SpringView extends FrameLayout {
    /**
     * Y of the previous event handled; each move's delta is measured from it.
     */
    private float lastY;
    private boolean dragging;

    public SpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = getChildAt(0);
        if (content == null) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                // Reset on every new touch, so each gesture starts by passing events to the
                // content.
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - lastY;
                // 向下拉且到顶, 或向上拉且到底
                dragging = dy > 0 && !content.canScrollVertically(-1) || dy < 0 && !content.canScrollVertically(1);
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View content = getChildAt(0);
        if (content == null) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Moves the content by half the finger delta, so a 40px drag moves it 20px. lastY
                // is then updated so the next move adds only its own delta.
                content.setTranslationY(content.getTranslationY() + (event.getY() - lastY) / 2);
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Returns the content to its resting position over 200ms.
                content.animate().translationY(0).setDuration(200).start();
                return true;
        }
        return true;
    }
}
