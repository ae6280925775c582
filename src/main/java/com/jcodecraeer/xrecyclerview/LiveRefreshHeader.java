/*
 * A pull-to-refresh header whose visible part is a container view whose layout height follows the
 * user's drag and is animated back afterwards. onMove grows or shrinks that height during a drag
 * and moves between state 0 (normal) and 1 (release to refresh) by comparing it with
 * mMeasuredHeight. releaseAction either starts a refresh (state 2) and settles at the full height,
 * or collapses the header. refreshComplete shows state 3, then reset collapses the header and
 * returns to state 0, so calls are expected in the order onMove, releaseAction, refreshComplete.
 */
package com.jcodecraeer.xrecyclerview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class LiveRefreshHeader extends LinearLayout implements BaseRefreshHeader {
    private static final int ROTATE_ANIM_DURATION = 800;
    public OnRefreshHeaderCallback callback;
    private BounceLoadingView loadingView;
    private RelativeLayout mContainer;
    private int mState = 0;
    /**
     * Full header height, used as the pull threshold by onMove and releaseAction; set in initView
     * and measured again by setSmallRefresh.
     */
    public int mMeasuredHeight;

    public interface OnRefreshHeaderCallback {
        void onNormal();
    }

    public LiveRefreshHeader(Context context) {
        super(context);
        initView();
    }

    public LiveRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public void setOnRefreshHeaderCallback(OnRefreshHeaderCallback callback) {
        this.callback = callback;
    }

    private void initView() {
        mContainer = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.live_refresh, null);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        lp.setMargins(0, 0, 0, 0);
        setLayoutParams(lp);
        setPadding(0, 0, 0, 0);

        // The container starts at height 0, so the header is hidden until a drag gives it height
        // through setVisibleHeight.
        addView(mContainer, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        loadingView = (BounceLoadingView) mContainer.findViewById(R.id.loadingView);
        loadingView.setDuration(800);
        loadingView.addBitmap(R.drawable.refesh_icon);

        measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        mMeasuredHeight = getMeasuredHeight();
    }

    public void setSmallRefresh() {
        loadingView.addBitmap(R.drawable.refesh_icon_small);
        int size = DisplayUtils.dp2px(getContext(), 40);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        loadingView.setLayoutParams(params);

        measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        mMeasuredHeight = getMeasuredHeight();
    }

    /**
     *  Sets the current state to one of the States
     * @param state The current state of pulling loading view
     */
    public void setState(int state) {
        // onMove calls this on every move event, so returning early keeps the loading animation
        // from being restarted while the state stays the same.
        if (state == mState) return;
        if (state == 2) {   // 显示进度
            loadingView.start();
            loadingView.setVisibility(VISIBLE);
        } else if (state == 3) {
            loadingView.setVisibility(VISIBLE);
        } else {
            loadingView.setVisibility(VISIBLE);
        }

        // 0: normal, 1: release to refresh, 2: refreshing, 3: done
        switch (state) {
            case 0:
                loadingView.setVisibility(VISIBLE);
                loadingView.stop();
                if (mState == 1) {
                }
                if (mState == 2) {

                }
                break;
            case 1:
                if (mState != 1) {
                    loadingView.start();
                    Log.d("ContentValues", "STATE_RELEASE_TO_REFRESH: no 1");
                }
                break;
            case 2:
                Log.d("ContentValues", "STATE_REFRESHING");
                loadingView.setVisibility(VISIBLE);
                break;
            case 3:
                Log.d("ContentValues", "STATE_DONE");
                loadingView.setVisibility(VISIBLE);
                break;
            default:
        }

        mState = state;
    }

    public int getState() {
        return mState;
    }

    @Override
    public void refreshComplete() {
        // The done state shows for 200 ms before reset begins collapsing the header.
        setState(3);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                reset();
            }
        }, 200);
    }

    public void setVisibleHeight(int height) {
        // Clamped so a large upward drag cannot give a negative height; for example, height 30
        // with delta -50 gives -20, which is stored as 0.
        if (height < 0) height = 0;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mContainer.getLayoutParams();
        lp.height = height;
        lp.gravity = Gravity.CENTER;
        mContainer.setLayoutParams(lp);
    }

    public int getVisibleHeight() {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mContainer.getLayoutParams();
        return lp.height;
    }

    @Override
    public void onMove(float delta) {
        // Once the header is fully hidden, an upward drag (delta <= 0) is ignored; only a downward
        // drag can make it appear again.
        if (getVisibleHeight() > 0 || delta > 0) {
            setVisibleHeight((int) delta + getVisibleHeight());
            // States 2 and 3 are left alone by dragging. Otherwise, with a threshold of 100, a
            // height of 120 gives state 1 and a height of 80 gives state 0.
            if (mState <= 1) {
                if (getVisibleHeight() > mMeasuredHeight) {
                    setState(1);
                } else {
                    setState(0);
                }
            }
        }
    }

    @Override
    public boolean releaseAction() {
        boolean isOnRefresh = false;
        int height = getVisibleHeight();
        // A refresh starts only when the header was pulled past the threshold and no refresh is
        // running or finishing.
        if (getVisibleHeight() > mMeasuredHeight && mState < 2) {
            setState(2);
            isOnRefresh = true;
        }
        if (mState == 2 && height <= mMeasuredHeight) {
        }
        int destHeight = 0; // default: scroll back to dismiss header.
        // A running refresh, whether it started on this release or earlier, keeps the header open
        // at its full height; otherwise it collapses to 0.
        if (mState == 2) {
            destHeight = mMeasuredHeight;
        }
        smoothScrollTo(destHeight);

        // onNormal fires on every release that did not start a new refresh, even when one was
        // already running.
        if (callback != null && !isOnRefresh) {
            callback.onNormal();
        }
        return isOnRefresh;
    }

    public void reset() {
        // The collapse animation takes 300 ms, so the 500 ms delay sets state 0 only after the
        // header has finished shrinking.
        smoothScrollTo(0);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                setState(0);
            }
        },500);
    }


    private void smoothScrollTo(int destHeight) {
        // Each animation frame writes the interpolated height through setVisibleHeight, so the
        // header moves from its current height to destHeight over 300 ms.
        ValueAnimator animator = ValueAnimator.ofInt(getVisibleHeight(), destHeight);
        animator.setDuration(300).start();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setVisibleHeight((int) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

}
