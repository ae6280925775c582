/*
 * Moves its header and content down together as the finger pulls, at half the finger's distance.
 * On release it either starts a refresh or animates back to rest. dispatchTouchEvent decides for
 * each move whether the pull takes the event or the children get it. moveContentTo shifts both
 * views and updates the shared PtrIndicator and status, then reports them to onUIPositionChange
 * and the optional listener. The header's measured height is the refresh threshold and the height
 * held open while loading; callers end a refresh with refreshComplete.
 */
package com.taldavio.pulltorefreshandloadmore.ultraptr;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.taldavio.pulltorefreshandloadmore.ultraptr.indicator.PtrIndicator;

/**
 * Pull-to-refresh frame: with two children the first is the header and the second the content;
 * with one child it is the content. Pulling the content down past the header's height and
 * releasing starts a refresh; refreshComplete() moves it back.
 */
public class PtrFrameLayout extends ViewGroup {
    /**
     * Status goes from INIT at rest to PREPARE once pulled, LOADING after a release past the
     * threshold, and COMPLETE after refreshComplete. It returns to INIT when the content reaches
     * 0.
     */
    public static final byte PTR_STATUS_INIT = 1;
    public static final byte PTR_STATUS_PREPARE = 2;
    public static final byte PTR_STATUS_LOADING = 3;
    public static final byte PTR_STATUS_COMPLETE = 4;

    /**
     * The content moves half the finger's distance: a 30 px drag moves it 15 px.
     */
    private static final float RESISTANCE = 0.5f;

    protected View headerView;
    protected View contentView;
    private final PtrIndicator indicator = new PtrIndicator();
    private final int touchSlop;
    private OnDefaultRefreshListener refreshListener;
    private OnUIScrollChangeListener uiScrollChangeListener;
    private byte status = PTR_STATUS_INIT;
    private boolean disableWhenHorizontalMove;
    /**
     * Per-gesture flags, reset on each ACTION_DOWN. Once horizontalMove is set, the rest of the
     * gesture goes to the children.
     */
    private boolean pulling;
    private boolean horizontalMove;
    private float downX;
    private float downY;
    private float lastY;
    private ValueAnimator animator;

    public interface OnUIScrollChangeListener {
        void onUIScrollChanged(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator indicator);
    }

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // With one child there is no header, so the threshold stays 0 and a release never
        // refreshes.
        if (getChildCount() >= 2) {
            headerView = getChildAt(0);
            contentView = getChildAt(1);
        } else if (getChildCount() == 1) {
            contentView = getChildAt(0);
        }
    }

    public void setOnRefreshListener(OnDefaultRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void setOnUIScrollChangeListener(OnUIScrollChangeListener listener) {
        this.uiScrollChangeListener = listener;
    }

    /**
     * When set, a mostly horizontal drag is left to the content (e.g. swipe menus).
     */
    public void disableWhenHorizontalMove(boolean disable) {
        this.disableWhenHorizontalMove = disable;
    }

    public void refreshComplete() {
        if (status == PTR_STATUS_LOADING) {
            setStatus(PTR_STATUS_COMPLETE, false);
            scrollContentTo(0);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = child.getLayoutParams();
            // The header gets an unspecified height so it takes its natural height, even one
            // larger than the frame; that height becomes the refresh threshold.
            child.measure(getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight(), lp.width),
                    child == headerView ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                            : getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), lp.height));
        }
        if (headerView != null) {
            indicator.setHeaderHeight(headerView.getMeasuredHeight());
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Both views are shifted by the current pull offset, with the header right above the
        // content, so a relayout during a pull keeps the position.
        int offset = indicator.getCurrentPosY();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        if (headerView != null) {
            headerView.layout(left, top + offset - headerView.getMeasuredHeight(),
                    left + headerView.getMeasuredWidth(), top + offset);
        }
        if (contentView != null) {
            contentView.layout(left, top + offset, left + contentView.getMeasuredWidth(),
                    top + offset + contentView.getMeasuredHeight());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Handled here rather than in onInterceptTouchEvent so the frame sees every event, even
        // after a child has taken the gesture.
        if (!isEnabled() || contentView == null) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = lastY = ev.getY();
                pulling = false;
                horizontalMove = false;
                // The down still reaches the children, but returning true keeps later events
                // coming here even if no child wants them.
                super.dispatchTouchEvent(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - lastY;
                lastY = ev.getY();
                float dxTotal = Math.abs(ev.getX() - downX);
                if (disableWhenHorizontalMove && !pulling && !horizontalMove
                        && dxTotal > touchSlop && dxTotal > Math.abs(ev.getY() - downY)) {
                    horizontalMove = true;
                }
                // While loading, the content stays held open and moves go straight to the
                // children.
                if (horizontalMove || status == PTR_STATUS_LOADING) {
                    return super.dispatchTouchEvent(ev);
                }
                // A pull continues in either direction while the content is below rest. It only
                // starts on a downward move that the listener allows.
                boolean canPull = indicator.getCurrentPosY() > 0
                        || (dy > 0 && refreshListener != null
                        && refreshListener.checkCanDoRefresh(this, contentView, headerView));
                if (canPull) {
                    if (animator != null) {
                        animator.cancel();
                    }
                    pulling = true;
                    // Moves are consumed here so the content does not scroll as well, and the
                    // offset is clamped at 0. From 100 px, a 300 px upward drag gives 100 + (int)
                    // -150 = -50, which is clamped to 0.
                    moveContentTo(Math.max(0, indicator.getCurrentPosY() + (int) (dy * RESISTANCE)), true);
                    return true;
                }
                return super.dispatchTouchEvent(ev);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling && indicator.getCurrentPosY() > 0) {
                    onRelease();
                    // Turned into a cancel so the children don't treat the end of a pull as a tap.
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                }
                pulling = false;
                return super.dispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    private void onRelease() {
        // Without a listener, or below the threshold, the content just returns to 0.
        if (indicator.isOverOffsetToRefresh() && refreshListener != null) {
            setStatus(PTR_STATUS_LOADING, false);
            // Held open at exactly the header's height while the refresh runs.
            scrollContentTo(indicator.getHeaderHeight());
            refreshListener.onRefreshBegin(this);
        } else {
            scrollContentTo(0);
        }
    }

    private void scrollContentTo(int to) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(indicator.getCurrentPosY(), to);
        animator.setDuration(200);
        animator.addUpdateListener(a -> moveContentTo((Integer) a.getAnimatedValue(), false));
        animator.start();
    }

    private void moveContentTo(int posY, boolean underTouch) {
        // Views are shifted by the difference instead of laid out again; onLayout reads the same
        // stored position, so the two agree.
        int change = posY - indicator.getCurrentPosY();
        indicator.setCurrentPos(posY);
        if (headerView != null) {
            headerView.offsetTopAndBottom(change);
        }
        contentView.offsetTopAndBottom(change);
        invalidate();
        // Reaching 0 returns to INIT except while loading. PREPARE is entered only from INIT, so a
        // COMPLETE frame animating back stays COMPLETE until it reaches 0.
        if (posY == 0 && status != PTR_STATUS_LOADING) {
            setStatus(PTR_STATUS_INIT, underTouch);
        } else if (posY > 0 && (status == PTR_STATUS_INIT)) {
            setStatus(PTR_STATUS_PREPARE, underTouch);
        } else {
            notifyUI(underTouch);
        }
    }

    private void setStatus(byte status, boolean underTouch) {
        this.status = status;
        notifyUI(underTouch);
    }

    private void notifyUI(boolean underTouch) {
        onUIPositionChange(underTouch, status, indicator);
        if (uiScrollChangeListener != null) {
            uiScrollChangeListener.onUIScrollChanged(this, underTouch, status, indicator);
        }
    }

    /**
     * Hook for subclasses that show the pull state in their header.
     */
    protected void onUIPositionChange(boolean underTouch, byte status, PtrIndicator indicator) {
    }
}
