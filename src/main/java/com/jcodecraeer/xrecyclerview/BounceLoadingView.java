/*
 * Loading indicator that bounces one bitmap at a time between the bottom and the top of the view.
 * start builds a ValueAnimator running 0→1→0 that repeats forever: each update stores the fraction
 * and redraws, and each repeat advances index, so the next bitmap is drawn on the next bounce.
 * stop cancels the animator and resets the fraction, and onMeasure sizes the view from the largest
 * bitmap.
 */
package com.jcodecraeer.xrecyclerview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Bounces its bitmaps up and down, one bitmap per bounce, in the order they were added.
 */
public class BounceLoadingView extends View {

    private final List<Bitmap> bitmaps = new ArrayList<>();
    private final RectF dst = new RectF();
    /**
     * Read only when start builds the animator, so a new value reaches a running bounce only after
     * stop and start.
     */
    private int duration = 800;
    /**
     * Only grows; onDraw wraps it by the bitmap count, so with three bitmaps, repeats 0, 1, 2, 3
     * draw bitmaps 0, 1, 2, 0.
     */
    private int index;
    private float fraction;
    private ValueAnimator animator;

    public BounceLoadingView(Context context) {
        super(context);
    }

    public BounceLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void addBitmap(int resId) {
        bitmaps.add(BitmapFactory.decodeResource(getResources(), resId));
        // The measured size depends on the largest bitmap, so each new bitmap forces a new
        // measure.
        requestLayout();
    }

    public void start() {
        // Returning here keeps repeated start calls from stacking animators that would each
        // advance index.
        if (animator != null && animator.isRunning()) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f, 0f);
        animator.setDuration(duration);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                fraction = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                index++;
            }
        });
        animator.start();
    }

    public void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // Zero draws the bitmap resting at the bottom; index is kept, so a later start resumes
        // from the same bitmap.
        fraction = 0;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = 0;
        int h = 0;
        for (Bitmap b : bitmaps) {
            w = Math.max(w, b.getWidth());
            h = Math.max(h, b.getHeight());
        }
        // twice the bitmap's height leaves room for the bounce
        setMeasuredDimension(resolveSize(w + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(h * 2 + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmaps.isEmpty()) {
            return;
        }
        Bitmap b = bitmaps.get(index % bitmaps.size());
        // Scales down only, to fit the width: a 100×80 bitmap in a view 50 px wide is drawn 50×40,
        // while a narrower bitmap keeps its size.
        float scale = Math.min(1f, getWidth() / (float) b.getWidth());
        float w = b.getWidth() * scale;
        float h = b.getHeight() * scale;
        float left = (getWidth() - w) / 2;
        // Fraction 0 puts the bitmap at the bottom and 1 at the top; with height 160 and h 40,
        // fraction 0.5 gives top 60.
        float top = (getHeight() - h) * (1 - fraction);
        dst.set(left, top, left + w, top + h);
        canvas.drawBitmap(b, null, dst, null);
    }
}
