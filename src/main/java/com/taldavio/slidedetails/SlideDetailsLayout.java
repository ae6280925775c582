/*
 * Lays out the first two children one layout-height apart and shifts both by slideOffset. The
 * offset runs from 0, with the top view shown, down to minus the layout height, with the details
 * shown. onInterceptTouchEvent takes over a vertical drag only when the child being dragged cannot
 * scroll any further that way. onTouchEvent then moves slideOffset with the finger, and on release
 * animateTo settles it at one end. Status and the listener change when the settle starts, not when
 * the animation ends.
 */
package com.taldavio.slidedetails;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Two panels stacked vertically: the top view fills the layout, the details view waits below it.
 * Pulling up at the end of the top view opens the details; pulling down at the start of the
 * details closes them.
 */
public class SlideDetailsLayout extends ViewGroup {
    /**
     * This is the fraction of the height a drag must cover to switch panels. With a height of 1000
     * px, opening needs slideOffset below -200 on release, and closing needs it above -800.
     */
    private static final float SWITCH_PERCENT = 0.2f;

    public enum Status {
        OPEN, CLOSE
    }

    public interface OnSlideDetailsListener {
        void onStatusChanged(Status status);
    }

    private final int touchSlop;
    private Status status = Status.CLOSE;
    private OnSlideDetailsListener listener;
    /**
     * Vertical shift of both panels in pixels; onTouchEvent keeps it within minus the height and
     * 0.
     */
    private float slideOffset;
    private float downX;
    private float downY;
    private float lastY;
    private ValueAnimator animator;

    public SlideDetailsLayout(Context context) {
        this(context, null);
    }

    public SlideDetailsLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideDetailsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public Status getStatus() {
        return status;
    }

    public View getTopView() {
        return getChildAt(0);
    }

    public void setOnSlideDetailsListener(OnSlideDetailsListener listener) {
        this.listener = listener;
    }

    /**
     * With smooth false, the offset jumps to 0 and the listener is called immediately.
     */
    public void closeDetails(boolean smooth) {
        if (status != Status.CLOSE) {
            animateTo(0, smooth, Status.CLOSE);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            // Every child gets this layout's exact height, so each panel is exactly one
            // layout-height tall.
            getChildAt(i).measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        int offset = (int) slideOffset;
        // Only the first two children are placed. Child 0 sits at the offset and child 1 sits one
        // height below it, so at an offset of minus the height, child 1 fills the view.
        for (int i = 0; i < getChildCount() && i < 2; i++) {
            int top = i * height + offset;
            getChildAt(i).layout(0, top, r - l, top + height);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With fewer than two children there is nothing to slide to, so every touch goes to the
        // children.
        if (getChildCount() < 2) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // Moves shorter than the touch slop, or more horizontal than vertical, are left to
                // the children, so taps and sideways swipes still reach them.
                if (Math.abs(dy) < touchSlop || Math.abs(dy) < Math.abs(ev.getX() - downX)) {
                    return false;
                }
                // lastY is updated here so that onTouchEvent's first move is measured from the
                // point of interception, not from the down point.
                lastY = ev.getY();
                if (status == Status.CLOSE) {
                    // When closed, an upward drag is taken only once the top view, or something
                    // inside it, can no longer scroll down its content.
                    return dy < 0 && !canScroll(getChildAt(0), 1);
                }
                // When open, a downward drag is taken only when the details view is already at its
                // top.
                return dy > 0 && !canScroll(getChildAt(1), -1);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int height = getHeight();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true on DOWN keeps the rest of the gesture coming to this view when no
                // child consumed it.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Adds the finger's movement since lastY and clamps the result. With a height of
                // 1000 and an offset of -950, a 100 px upward move gives -1050, which is clamped
                // to -1000.
                slideOffset = Math.max(-height, Math.min(0, slideOffset + ev.getY() - lastY));
                lastY = ev.getY();
                requestLayout();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (status == Status.CLOSE) {
                    // The release decides by distance alone; finger speed plays no part.
                    boolean open = slideOffset < -height * SWITCH_PERCENT;
                    animateTo(open ? -height : 0, true, open ? Status.OPEN : Status.CLOSE);
                } else {
                    boolean close = slideOffset > -height * (1 - SWITCH_PERCENT);
                    animateTo(close ? 0 : -height, true, close ? Status.CLOSE : Status.OPEN);
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void animateTo(float target, boolean smooth, final Status newStatus) {
        // Cancelling a running animation first keeps two animators from writing slideOffset at the
        // same time.
        if (animator != null) {
            animator.cancel();
        }
        if (!smooth) {
            slideOffset = target;
            requestLayout();
            setStatus(newStatus);
            return;
        }
        animator = ValueAnimator.ofFloat(slideOffset, target);
        animator.setDuration(300);
        animator.addUpdateListener(a -> {
            slideOffset = (Float) a.getAnimatedValue();
            requestLayout();
        });
        animator.start();
        // Status is set as the animation starts, so listeners hear the new state before the panels
        // finish moving.
        setStatus(newStatus);
    }

    private void setStatus(Status newStatus) {
        // The listener fires only on a real change, so settling back into the same state is
        // silent.
        if (status != newStatus) {
            status = newStatus;
            if (listener != null) {
                listener.onStatusChanged(status);
            }
        }
    }

    /**
     * Whether view, or any view inside it, can still scroll in direction.
     */
    private boolean canScroll(View view, int direction) {
        // Checks the view itself and then each descendant, depth-first. One scrollable view
        // anywhere in the subtree is enough to return true.
        if (view.canScrollVertically(direction)) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) return true;
            }
        }
        return false;
    }
}
