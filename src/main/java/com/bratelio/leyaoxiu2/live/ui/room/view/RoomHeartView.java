/*
 * Floats one heart image for each addHeart call, from the bottom centre of this layout to a random
 * point on its top edge. The heart follows a path from a BezierEvaluator built on two random
 * control points, moving and fading over 2 seconds. Each heart is its own child view with its own
 * ValueAnimator, which removes the view when it ends, so many hearts can be in flight at once.
 */
package com.bratelio.leyaoxiu2.live.ui.room.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bratelio.leyaoxiu2.R;

import java.util.Random;

/**
 * Praise hearts: each addHeart floats one heart from the bottom centre up along a Bezier curve.
 */
public class RoomHeartView extends RelativeLayout {

    private final Random random = new Random();

    public RoomHeartView(Context context) {
        this(context, null);
    }

    public RoomHeartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addHeart() {
        final ImageView heart = new ImageView(getContext());
        heart.setImageResource(R.drawable.zlb_sdk_room_heart);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(CENTER_HORIZONTAL);
        addView(heart, params);

        // Random.nextInt throws on a bound of 0, which getWidth and getHeight return before
        // layout, so both are clamped to at least 1.
        int w = Math.max(getWidth(), 1);
        int h = Math.max(getHeight(), 1);
        PointF start = new PointF(w / 2f, h);
        PointF end = new PointF(random.nextInt(w), 0);
        // The control points sit at two thirds and one third of the height with random x, so the
        // path sways sideways as it rises.
        ValueAnimator animator = ValueAnimator.ofObject(new BezierEvaluator(
                new PointF(random.nextInt(w), h * 2 / 3f), new PointF(random.nextInt(w), h / 3f)), start, end);
        animator.setDuration(2000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PointF p = (PointF) animation.getAnimatedValue();
                // The animated point is the heart's bottom centre, so x is shifted by half the
                // heart's width and y by its full height.
                heart.setX(p.x - heart.getWidth() / 2f);
                heart.setY(p.y - heart.getHeight());
                // Alpha falls linearly with the animated fraction, from 1 at the start to 0 at the
                // top.
                heart.setAlpha(1 - animation.getAnimatedFraction());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing the view when the animation ends keeps finished hearts from piling up
                // as children.
                removeView(heart);
            }
        });
        animator.start();
    }
}
