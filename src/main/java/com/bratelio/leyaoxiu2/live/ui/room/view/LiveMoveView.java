/*
 * Provides a floating button that can be dragged and snaps sideways on release. Dragging does not
 * move the ImageButton itself: onTouch scrolls this FrameLayout's content opposite to the finger.
 * On release, scrollTo picks a horizontal target and, when the button lies above or below this
 * view's bounds, a vertical one. A release within 200 ms of the press whose last move step stays
 * within 10 px on each axis is passed to the listener as a click. onTouch returns false, so the
 * button still runs its own touch handling.
 */
package com.bratelio.leyaoxiu2.live.ui.room.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.bratelio.leyaoxiu2.R;
import com.bratelio.leyaoxiu2.live.common.utils.DensityUtils;

/**
 * 可拖动并自动靠边的直播按钮View
 */
public class LiveMoveView extends FrameLayout implements View.OnTouchListener{
    /**
     * 移动直播View的点击监听
     */
    public OnClickListener listener;
    /**
     * 控件
     */
    private ImageButton imb_live;
    /**
     * 按下的位置X，Y坐标
     */
    private float mStartX, mStartY;

    /**
     * X轴和Y轴的移动值
     */
    private int dX , dY;
    /**
     * 点击时间
     */
    long clickTime=0;
    public LiveMoveView(Context context) {
        super(context);
        initView(context);
    }

    public LiveMoveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }


    public LiveMoveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setOnMoveViewClickListener(OnClickListener listener) {
        this.listener = listener;
    }
    /**
     * 初始化View的方法
     * @param context
     */
    private void initView(Context context) {
        inflate(context, R.layout.zlb_sdk_view_live_move,this);
        imb_live = (ImageButton) findViewById(R.id.ib_go_live);
        // The listener sits on the button, not on this layout, so drags only start on the button.
        imb_live.setOnTouchListener(this);
    }

    /**
     * 处理事件
     * @param v
     * @param event
     * @return
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        //点击按钮功能处理
        if (v.getId() == R.id.ib_go_live) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        //记录按下的时间毫秒数
                        clickTime =System.currentTimeMillis();
                        // Reset so a press with no move events counts as a tap.
                        dX = 0;
                        dY = 0;
                        // Raw screen coordinates do not change as this view scrolls, so successive
                        // deltas stay consistent while the content moves.
                        float x = event.getRawX();
                        float y = event.getRawY();
                        //记录按下时候的位置
                        mStartX = x;
                        mStartY = y;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        //请求不拦截事件
                        imb_live.getParent().requestDisallowInterceptTouchEvent(true);
                        float x1 = event.getRawX();
                        float y1 = event.getRawY();
                        // Deltas are per event: after each step the start moves to the current
                        // point, e.g. a finger going from 100 to 112.4 gives dX 12, and the next
                        // step is measured from 112.4. Scrolling by the negative delta makes the
                        // content, and so the button, follow the finger, while the parent has been
                        // asked not to intercept.
                        dX = (int) (x1 - mStartX + 0.5f);
                        dY = (int) (y1 - mStartY + 0.5f);
                        mStartX = x1;
                        mStartY = y1;
                        //动态改变移动后的位置
                        scrollBy(-dX,-dY);
                        break;
                    case MotionEvent.ACTION_UP:
                        //移动按钮靠边处理
                        int[] movePosition = new int[2];
                        // movePosition is taken in window coordinates and wrapLocation in screen
                        // coordinates; the checks below compare them directly.
                        int[] wrapLocation = new int[2];
                        //获取按钮在窗口中的位置
                        imb_live.getLocationInWindow(movePosition);
                        //获取当前View在屏幕中的位置
                        getLocationOnScreen(wrapLocation);
                        //底部最大距离
                        int bottomMax = getMeasuredHeight() + wrapLocation[1] - imb_live.getMeasuredHeight();
                        //顶部最小距离
                        int topMin = wrapLocation[1];
                        //最大宽度值
                        int maxX = DensityUtils.getScreenWidth(getContext()) - imb_live.getMeasuredWidth();
                        //如果按钮的Y轴位置在topMin以上
                        if(movePosition[1] < topMin){
                            // The side is chosen by comparing getScrollX() minus half the button
                            // width with half of maxX. Example: a 1080 px screen and a 100 px
                            // button give maxX 980 and a threshold of 490; a scroll X of -300
                            // gives -350, below 490, so the content scrolls back to x 0. A value
                            // exactly at the threshold matches neither branch and leaves the
                            // position unchanged. Above the top bound, the vertical target is the
                            // button's top offset.
                            if (getScrollX() - imb_live.getMeasuredWidth() / 2.0f < maxX * 1.0f / 2)
                                //靠左移动位置
                                scrollTo(0, imb_live.getTop());
                            else if (getScrollX() - imb_live.getMeasuredWidth() / 2.0f > maxX * 1.0f / 2)
                                //靠右移动位置
                                scrollTo(imb_live.getLeft(), imb_live.getTop());
                        }else if(movePosition[1] > bottomMax){
                            // Below bottomMax, the vertical target is the button's bottom minus
                            // this view's height.
                            if (getScrollX() - imb_live.getMeasuredWidth() / 2.0f > maxX * 1.0f / 2)
                                //靠右移动位置
                                scrollTo(imb_live.getLeft(), imb_live.getBottom() - getMeasuredHeight());
                            else if (getScrollX() - imb_live.getMeasuredWidth() / 2.0f < maxX * 1.0f / 2)
                                //靠左移动位置
                                scrollTo(0, imb_live.getBottom() - getMeasuredHeight());
                        }else{
                            // Inside the vertical range, only the horizontal position changes.
                            if ((getScrollX() - imb_live.getMeasuredWidth() / 2.0f) > maxX * 1.0f / 2) {
                                //靠右移动位置
                                scrollTo(imb_live.getLeft(), getScrollY());
                            } else if (getScrollX() - imb_live.getMeasuredWidth() / 2.0f < maxX * 1.0f / 2) {
                                //靠左移动位置
                                scrollTo(0, getScrollY());
                            }
                        }

                        //触发点击监听
                        if(System.currentTimeMillis()-clickTime<200 && Math.abs(dX) <= 10 && Math.abs(dY) <= 10 && listener != null){
                            // dX and dY here hold only the last move step, not the whole drag; the
                            // snap above has already run even when this counts as a click, and the
                            // listener receives the button.
                            listener.onClick(v);
                        }
                        break;
                }
        }
        return false;
    }


}
