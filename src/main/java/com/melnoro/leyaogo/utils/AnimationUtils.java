/*
 * Starts view animations of two kinds: a slide-and-fade entrance from one side, and a pulsing
 * scale highlight. Both go through start, which sets duration, start delay and listener, makes the
 * view visible and runs the animation on it.
 */
package com.melnoro.leyaogo.utils;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

/**
 * 引导页的入场和高亮动画
 */
public class AnimationUtils {
    /**
     * Side codes for animateView. Any other value yields no translation, so only the fade remains.
     */
    public static final int FROM_LEFT = 0;
    public static final int FROM_TOP = 1;
    public static final int FROM_RIGHT = 2;
    public static final int FROM_BOTTOM = 3;

    /**
     * 从 fromSide 一侧滑入并淡入
     *
     * @param fromSide FROM_LEFT / FROM_TOP / FROM_RIGHT / FROM_BOTTOM
     * @param distance 起点离终点的距离，以 View 自身宽（高）为单位
     */
    public static void animateView(int fromSide, float distance, View view, long duration, long delay,
                                   Animation.AnimationListener listener) {
        // Example: FROM_RIGHT with distance 1 gives fromX 1 and fromY 0, so the view starts one of
        // its own widths to the right and moves to its laid-out place.
        float fromX = fromSide == FROM_LEFT ? -distance : fromSide == FROM_RIGHT ? distance : 0;
        float fromY = fromSide == FROM_TOP ? -distance : fromSide == FROM_BOTTOM ? distance : 0;
        // true makes both child animations share the set's interpolator.
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new TranslateAnimation(Animation.RELATIVE_TO_SELF, fromX, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, 0));
        set.addAnimation(new AlphaAnimation(0f, 1f));
        start(view, set, duration, delay, listener);
    }

    /**
     * 以中心放大再还原，重复 times 次
     */
    public static void animateHighlight(View view, int times, long duration, long delay) {
        // Scales from full size to 120% around the view's centre point.
        ScaleAnimation scale = new ScaleAnimation(1f, 1.2f, 1f, 1.2f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setRepeatMode(Animation.REVERSE);
        // REVERSE with times*2-1 repeats gives 2*times passes. For example, times 2 runs up, down,
        // up, down and ends at normal size. times 0 gives -1, which Animation treats as INFINITE.
        scale.setRepeatCount(times * 2 - 1);
        start(view, scale, duration, delay, null);
    }

    private static void start(View view, Animation animation, long duration, long delay,
                              Animation.AnimationListener listener) {
        // For the highlight, this duration applies to each pass, not to the whole sequence.
        animation.setDuration(duration);
        animation.setStartOffset(delay);
        animation.setAnimationListener(listener);
        // The view is made visible before starting, so views hidden until their entrance appear
        // when the animation begins.
        view.setVisibility(View.VISIBLE);
        view.startAnimation(animation);
    }
}
