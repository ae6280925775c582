/*
 * Lays out three children as a trim bar and lets the user drag two edge handles over it. Child 0
 * sits at the origin. Children 1 and 2 are each one screen wide and placed so only mDragWidth of
 * each shows, at the left and right edges. dispatchTouchEvent moves whichever handle the finger
 * started on with offsetLeftAndRight, clamped so each keeps at least mDragWidth visible and the
 * gap between them never drops below mForbidPixel. It reports each move to the listener as a
 * fraction of the track. mChild1 and mChild2 are assigned in onLayout, so touch handling and
 * backFirst depend on a layout pass having happened first.
 */
package com.bratelio.lxlibrary.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.bratelio.lxlibrary.R;
import com.bratelio.lxlibrary.common.utils.DensityUtils;
import com.bratelio.lxlibrary.common.utils.LogUtils;

public class DragForCutView extends ViewGroup {

    private int mScreenWidth;            //屏幕宽度
    private int mDragWidth;          //拖动view的实际展示宽度
    private float mDownX;
    private float mMoveX;
    /**
     * Holds the finger x of the last handled event. Each move updates it, so deltas are
     * incremental and the handle hit test follows the finger.
     */
    private float mStartX;
    /**
     * The constructor always overwrites this with the attribute value, which defaults to 0.
     */
    private int mTimeDuration = 1;
    private float mUnitPixel; //单位偏移量 每单位时间对应的像素值
    private ViewGroup mChild1;
    private ViewGroup mChild2;
    private int mForbidPixel; //禁止移动的区域像素值
    private int mTimeMin; //剪裁的最小值
    private OnDragOffetListener mListener;

    public DragForCutView(Context context) {
        this(context, null);
    }

    public DragForCutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScreenWidth = DensityUtils.getScreenWidth(context);
        // This is both the visible strip of each handle and the width of its touch zone.
        mDragWidth = DensityUtils.dip2px(getContext(),21);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DragForCutView);
        //总时长
        mTimeDuration = ta.getInt(R.styleable.DragForCutView_timeDuration,0);
        //剪裁的最小时长
        mTimeMin = ta.getInt(R.styleable.DragForCutView_timeMin,0);
        ta.recycle();
        // The track is the screen minus both handles. For example, with a 1080 px screen and a 63
        // px handle the track is 954 px; a duration of 60 gives 15.9 px per unit, and a minimum of
        // 5 gives mForbidPixel 79. The division is in float, so a zero duration gives Infinity
        // rather than an exception.
        mUnitPixel = (mScreenWidth - mDragWidth * 2) * 1.0f / mTimeDuration;
        mForbidPixel = (int) (mUnitPixel * mTimeMin);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Each child is measured with this view's own specs.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        //设置childview的位置
        View child = getChildAt(0);
        if (child.getVisibility() != GONE) {
            child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
        }
        // Handles are placed only when the size changes, so a layout without a size change keeps
        // the offsets applied while dragging.
        if (changed){
            Log.d("cxb", "onLayout: l="+l+",t="+t+",r="+r+",b="+b);
            mChild1 = (ViewGroup) getChildAt(1);
            if (mChild1.getVisibility() != GONE){
                // The left child spans from -mScreenWidth+mDragWidth to mDragWidth, so only its
                // rightmost mDragWidth pixels are on screen.
                mChild1.layout(-mScreenWidth+mDragWidth, 0, mDragWidth, mChild1.getMeasuredHeight());
            }
            mChild2 = (ViewGroup) getChildAt(2);
            if (mChild2.getVisibility() != GONE) {
                mChild2.layout(mScreenWidth - mDragWidth, 0, mScreenWidth * 2 - mDragWidth, mChild2.getMeasuredHeight());
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch(ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                LogUtils.d("cxb","手指按下了 mDownX = "+mDownX);
                if (mListener!=null){
                    mListener.onDown();
                }
                // Seeding mStartX here makes the first move's delta relative to the touch-down
                // point.
                mDownX = ev.getX();
                mStartX = mDownX;
                break;
            case MotionEvent.ACTION_UP:
                LogUtils.d("cxb","手指离开了");
                break;
            case MotionEvent.ACTION_MOVE:
                Rect rect2 = new Rect();
                Rect rect1 = new Rect();
                mChild1.getLocalVisibleRect(rect1);
                mChild2.getLocalVisibleRect(rect2);
                // The left child's visible width equals its right edge, and the right child's
                // visible width is the distance from its left edge to the screen edge.
                int width1 = rect1.right - rect1.left;
                int width2 = rect2.right - rect2.left;

                // The left handle is the last mDragWidth pixels of the left child's visible part;
                // at rest that is x between 0 and 63 in the example.
                if (mStartX > (width1-mDragWidth) && mStartX < width1) { //拖动左边
                    mMoveX = ev.getX();
                    float deltax = mMoveX - mStartX;
                    mStartX = mMoveX;
                    if (width1 + width2 + mForbidPixel < mScreenWidth && width1>mDragWidth) {
                        LogUtils.d("cxb","手指移动了左边MoveX="+ mMoveX+"::mStartX="+ mStartX);
                        LogUtils.d("cxb","mDragWidth="+ mDragWidth+"::mScreenWidth="+ mScreenWidth);
                        // The offset is clamped between mDragWidth-width1 and the gap remaining.
                        // For example, with width1 200, width2 63 and forbid 79, the range is -137
                        // to 738. Adding .5f rounds positive deltas, but negative ones truncate
                        // toward zero, so -2.7 becomes -2.
                        mChild1.offsetLeftAndRight(Math.max(mDragWidth - width1, Math.min((int) (deltax + .5f), mScreenWidth - mForbidPixel - width1 - width2)));
                        if (mListener!=null){
                            mChild1.getLocalVisibleRect(rect1);
                            int offset = rect1.right - rect1.left;
                            // The factor is 0 at rest and grows as the handle moves right. Visible
                            // width 540 gives (540-63)/954 = 0.5. The two boundary branches below
                            // report no factor.
                            float factor = (offset * 1.0f - mDragWidth) / (mScreenWidth-mDragWidth*2);
                            mListener.onLeftDrag(factor);
                        }
                    } else if (width1 <= mDragWidth && deltax > 0 && width1 + width2 + mForbidPixel < mScreenWidth) {
                        //左边已缩到最小,只允许向右拖动
                        mChild1.offsetLeftAndRight(Math.min((int) (deltax + .5f), mScreenWidth - mForbidPixel - width1 - width2));
                    } else if (width1 + width2  + mForbidPixel >= mScreenWidth && deltax < 0 && width1>mDragWidth) {
                        //已到达最小剪裁范围,只允许向左拖动
                        mChild1.offsetLeftAndRight(Math.max(mDragWidth - width1, (int) (deltax + .5f)));
                    }
                    // Consuming the move keeps it from reaching the children.
                    return true;
                } else if (mStartX > (mScreenWidth - width2) && mStartX < (mScreenWidth - width2) + mDragWidth) { //拖动右边
                    //mMoveX 表示移动后的位置
                    mMoveX = ev.getX();
                    LogUtils.d("cxb","手指移动了右边mMoveX="+ mMoveX+"::mStartX="+ mStartX);
                    LogUtils.d("cxb","mDragWidth="+ mDragWidth+"::mScreenWidth="+ mScreenWidth);
                    float deltax = mMoveX - mStartX; //计算右移的偏移量 两点距离
                    mStartX = mMoveX;
                    if (width1 + width2 + mForbidPixel < mScreenWidth && width2>mDragWidth) {
                        // The offset can be at most width2-mDragWidth to the right, and at least
                        // width1+width2+mForbidPixel-mScreenWidth to the left. At rest with the
                        // example numbers that is -875.
                        mChild2.offsetLeftAndRight(Math.min(width2 - mDragWidth, Math.max((int) (deltax + .5f), width1 + width2 + mForbidPixel - mScreenWidth)));
                        if (mListener!=null){
                            mChild2.getLocalVisibleRect(rect2);
                            int offset = rect2.right - rect2.left;
                            // This factor measures the distance from the right edge. Together with
                            // the left factor it stays at or below 1 minus mForbidPixel over the
                            // track.
                            float factor = (offset * 1.0f - mDragWidth) / (mScreenWidth-mDragWidth*2);
                            mListener.onRightDrag(factor);
                        }
                    } else if (width2 <= mDragWidth && deltax < 0 && width1 + width2 + mForbidPixel < mScreenWidth) {
                        mChild2.offsetLeftAndRight(Math.max((int) (deltax + .5f), width1 + width2 + mForbidPixel - mScreenWidth));
                    } else if (width1 + width2 + mForbidPixel >= mScreenWidth && deltax > 0 && width2>mDragWidth) {
                        mChild2.offsetLeftAndRight(Math.min(width2 - mDragWidth, (int) (deltax + .5f)));
                    }
                    return true;
                }
        }
        // Down, up and moves that start outside both handles get the normal ViewGroup dispatch.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Restores the initial handle positions without notifying the listener.
     */
    public void backFirst(){
        mChild1.layout(-mScreenWidth+mDragWidth, 0, mDragWidth, mChild1.getMeasuredHeight());
        mChild2.layout(mScreenWidth - mDragWidth, 0, mScreenWidth * 2 - mDragWidth, mChild2.getMeasuredHeight());
    }
    /**
     * Both derived values are recomputed from the current fields, so setTimeDuration and
     * setTimeMin can be called in either order. Handles already moved are not repositioned.
     */
    public void setTimeDuration(int duration){
        this.mTimeDuration = duration;
        mUnitPixel = (mScreenWidth - mDragWidth * 2) * 1.0f / mTimeDuration;
        mForbidPixel = (int) (mUnitPixel * mTimeMin);
    }
    public void setTimeMin(int min){
        this.mTimeMin = min;
        mUnitPixel = (mScreenWidth - mDragWidth * 2) * 1.0f / mTimeDuration;
        mForbidPixel = (int) (mUnitPixel * mTimeMin);
    }

    /**
     * The float conversion avoids integer division, so a minimum of 5 over a duration of 60
     * returns about 0.083. This approximates the track fraction that the two drag factors must
     * leave free.
     */
    public float getMaxOffet(){
        return mTimeMin*1.0f/mTimeDuration;
    }
    public void setOnDragOffetListener(OnDragOffetListener listener){
        this.mListener = listener;
    }

    /**
     * onDown fires on every touch-down, before the position is recorded.
     */
    public interface OnDragOffetListener{
        void onLeftDrag(float factor);
        void onRightDrag(float factor);
        void onDown();
    }
}
