/*
 * Takes over a touch gesture from its children only when the tracked finger has moved past the
 * touch slop along an axis the layout manager can scroll, so a child that scrolls the other way
 * keeps its gesture. Down and pointer-down events record which pointer to follow and where it
 * started. Move events measure the offset from that start against mTouchSlop, which the
 * constructor and setScrollingTouchSlop keep matched to the superclass's slop setting. Once the
 * list is already dragging, or for any other action, the superclass decides.
 */
package com.bratelio.leyaoxiu2.live.ui.room.view;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewConfigurationCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * 继承自XRecyclerView的自定义View，按滑动方向判断是否拦截触摸事件
 **/
public class  BetterXRecyclerView extends XRecyclerView {
    /**
     * Sentinel for no tracked pointer; findPointerIndex gives a negative index for it, so moves
     * are then never intercepted.
     */
    private static final int INVALID_POINTER = -1;

    private int mScrollPointerId = INVALID_POINTER;

    /**
     * Start of the tracked pointer in this view's coordinates, rounded to whole pixels; both
     * values are overwritten on every down and pointer-down.
     */
    private int mInitialTouchX;
    private int mInitialTouchY;

    private int mTouchSlop;

    public BetterXRecyclerView(Context context) {
        this(context, null);
    }

    public BetterXRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BetterXRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public void setScrollingTouchSlop(int slopConstant) {
        super.setScrollingTouchSlop(slopConstant);
        final ViewConfiguration vc = ViewConfiguration.get(getContext());
        // Constants other than these two leave mTouchSlop at its previous value.
        switch (slopConstant) {
            case TOUCH_SLOP_DEFAULT:
                mTouchSlop = vc.getScaledTouchSlop();
                break;
            case TOUCH_SLOP_PAGING:
                mTouchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(vc);
                break;
        }
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        final int action = MotionEventCompat.getActionMasked(e);
        final int actionIndex = MotionEventCompat.getActionIndex(e);
        boolean canScrollX;
        boolean canScrollY;
        switch (action) {
            //仿照RecyclerView本身的,记录当前滑动手指id
            case MotionEvent.ACTION_DOWN:
                mScrollPointerId = MotionEventCompat.getPointerId(e, 0);
                // Adding 0.5 before the cast rounds non-negative coordinates to the nearest pixel,
                // e.g. 10.6 becomes 11 and 10.4 becomes 10.
                mInitialTouchX = (int) (e.getX() + 0.5f);
                mInitialTouchY = (int) (e.getY() + 0.5f);
                return super.onInterceptTouchEvent(e);

                //仿照RecyclerView本身的,多指点击中也能记录滑动手指
            case MotionEventCompat.ACTION_POINTER_DOWN:
                // The newest finger becomes the tracked one, and its position is read at
                // actionIndex rather than index 0.
                mScrollPointerId = MotionEventCompat.getPointerId(e, actionIndex);
                mInitialTouchX = (int) (MotionEventCompat.getX(e, actionIndex) + 0.5f);
                mInitialTouchY = (int) (MotionEventCompat.getY(e, actionIndex) + 0.5f);
                return super.onInterceptTouchEvent(e);

            case MotionEvent.ACTION_MOVE: {
                final int index = MotionEventCompat.findPointerIndex(e, mScrollPointerId);
                // The tracked pointer is absent from this event, so the gesture is left to the
                // children.
                if (index < 0) {
                    return false;
                }

                final int x = (int) (MotionEventCompat.getX(e, index) + 0.5f);
                final int y = (int) (MotionEventCompat.getY(e, index) + 0.5f);
                if (getScrollState() != SCROLL_STATE_DRAGGING) {
                    final int dx = x - mInitialTouchX;
                    final int dy = y - mInitialTouchY;
                    canScrollX = getLayoutManager().canScrollHorizontally();
                    canScrollY = getLayoutManager().canScrollVertically();
                    boolean startScroll = false;
                    //水平方向可滑动且超过滑动阈值
                    if (canScrollX && Math.abs(dx) > mTouchSlop && (Math.abs(dx) >= Math.abs(dy) || canScrollY)) {
                        startScroll = true;
                    }
                    //垂直方向可滑动且超过滑动阈值
                    if (canScrollY && Math.abs(dy) > mTouchSlop && (Math.abs(dy) >= Math.abs(dx) || canScrollX)) {
                        startScroll = true;
                    }
                    // Passing the slop is necessary but not sufficient: the superclass must also
                    // agree, and it is not consulted at all for this move when startScroll is
                    // false.
                    return startScroll && super.onInterceptTouchEvent(e);
                }
                return super.onInterceptTouchEvent(e);
            }
        }
        return super.onInterceptTouchEvent(e);
    }

}
