/*
 * Lays the content across the full row and places the left menu just past its left edge and the
 * right menu just past its right edge. It reveals a menu by scrolling the layout horizontally. A
 * mostly horizontal drag beyond the touch slop is taken from the children and the list and moves
 * the scroll within the menus' widths. On release a Scroller animates to the open or closed
 * position, and button taps report the corrected adapter position to the adapter's click listener.
 */
package com.taldavio.recyclerview.swipe;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

/**
 * A row of a swipe list: the content with its left menu before and its right menu after it. A
 * horizontal drag scrolls a menu into view; a release past half its width opens it.
 */
class SwipeMenuLayout extends ViewGroup implements Closeable {
    /**
     * Passed as direction to the click listener: 1 for buttons of the left menu, -1 for the right.
     */
    static final int LEFT_DIRECTION = 1;
    static final int RIGHT_DIRECTION = -1;

    private final SwipeMenuAdapter adapter;
    private final View contentView;
    private final LinearLayout leftMenuView;
    private final LinearLayout rightMenuView;
    private final Scroller scroller;
    private final int touchSlop;
    /**
     * Rows shown before the adapter's own, set by bind and subtracted from click positions.
     */
    private int positionOffset;
    private float downX;
    private float downY;
    private float lastX;
    private boolean dragging;

    SwipeMenuLayout(Context context, SwipeMenuAdapter adapter, View contentView, SwipeMenu leftMenu, SwipeMenu rightMenu) {
        super(context);
        this.adapter = adapter;
        this.contentView = contentView;
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The row takes the content's height from its layout params, or wraps when there are none,
        // so it is as tall as the content.
        ViewGroup.LayoutParams contentParams = contentView.getLayoutParams();
        int height = contentParams == null ? LayoutParams.WRAP_CONTENT : contentParams.height;
        setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, height));
        addView(contentView, contentParams == null ? new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT) : contentParams);
        // Each menu becomes a horizontal LinearLayout even when empty, so an empty side has zero
        // width and cannot be opened.
        leftMenuView = createMenuView(leftMenu, LEFT_DIRECTION);
        rightMenuView = createMenuView(rightMenu, RIGHT_DIRECTION);
    }

    private LinearLayout createMenuView(SwipeMenu menu, final int direction) {
        LinearLayout menuView = new LinearLayout(getContext());
        for (int i = 0; i < menu.items.size(); i++) {
            SwipeMenuItem item = menu.items.get(i);
            TextView button = new TextView(getContext());
            button.setGravity(Gravity.CENTER);
            button.setBackgroundColor(item.backgroundColor);
            button.setText(item.text);
            button.setTextColor(item.textColor);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.textSize);
            final int menuPosition = i;
            button.setOnClickListener(v -> onMenuItemClick(menuPosition, direction));
            menuView.addView(button, new LinearLayout.LayoutParams(item.width, LayoutParams.MATCH_PARENT));
        }
        addView(menuView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        return menuView;
    }

    private void onMenuItemClick(int menuPosition, int direction) {
        // Read from this row's RecyclerView layout params; taps during pending adapter updates,
        // when it is NO_POSITION, are ignored.
        int adapterPosition = ((RecyclerView.LayoutParams) getLayoutParams()).getViewAdapterPosition();
        if (adapter.swipeMenuItemClickListener != null && adapterPosition != RecyclerView.NO_POSITION) {
            adapter.swipeMenuItemClickListener.onItemClick(this, adapterPosition - positionOffset, menuPosition, direction);
        }
    }

    /**
     * @param positionOffset rows the list shows before the adapter's own (headers of a wrapping adapter)
     */
    void bind(int positionOffset) {
        this.positionOffset = positionOffset;
        // A reused row starts closed, with any running animation stopped.
        scroller.forceFinished(true);
        scrollTo(0, 0);
    }

    @Override
    public void smoothCloseMenu() {
        smoothScrollTo(0);
    }

    private void smoothScrollTo(int x) {
        scroller.forceFinished(true);
        // Animates from the current scroll to x over 200 ms; invalidate makes computeScroll run
        // each step.
        scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 200);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        LayoutParams lp = contentView.getLayoutParams();
        contentView.measure(getChildMeasureSpec(widthMeasureSpec, 0, lp.width),
                getChildMeasureSpec(heightMeasureSpec, 0, lp.height));
        int height = contentView.getMeasuredHeight();
        // Menus get exactly the content's height and their natural width; the row takes the full
        // width offered.
        int menuHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        leftMenuView.measure(unspecified, menuHeight);
        rightMenuView.measure(unspecified, menuHeight);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        contentView.layout(0, 0, width, height);
        // The left menu lies at negative x, so a negative scroll shows it and a positive scroll
        // shows the right menu.
        leftMenuView.layout(-leftMenuView.getMeasuredWidth(), 0, 0, height);
        rightMenuView.layout(width, 0, width + rightMenuView.getMeasuredWidth(), height);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                // Taken over only when the horizontal move passes the slop and exceeds the
                // vertical one. lastX restarts here so the menu doesn't jump by the slop, and the
                // parent is told not to intercept the rest.
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    lastX = ev.getX();
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                // Returning true keeps the gesture coming here when no child took the down.
                return true;
            case MotionEvent.ACTION_MOVE:
                // The scroll moves opposite the finger and is clamped to the menu widths. With a
                // 200 px right menu at scroll 190, a 30 px leftward drag gives 220, clamped to
                // 200.
                int x = getScrollX() + (int) (lastX - ev.getX());
                scrollTo(Math.max(-leftMenuView.getWidth(), Math.min(rightMenuView.getWidth(), x)), 0);
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // A release past half a menu's width opens it fully, otherwise the row closes:
                // with a 200 px right menu, scroll 120 opens and 80 closes.
                if (getScrollX() > rightMenuView.getWidth() / 2) {
                    smoothScrollTo(rightMenuView.getWidth());
                } else if (getScrollX() < -leftMenuView.getWidth() / 2) {
                    smoothScrollTo(-leftMenuView.getWidth());
                } else {
                    smoothCloseMenu();
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
