/*
 * Covers its area with the default room background and spins a centred loading icon one full turn
 * per second, repeating without end. Nothing here starts the spin; callers run it with start and
 * stop it with cancel.
 */
package com.bratelio.leyaoxiu2.live.ui.room.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bratelio.leyaoxiu2.R;

/**
 * Room loading cover: a spinning icon over the room background until the video plays.
 */
public class RoomLoadingView extends FrameLayout {

    private ImageView iv_loading;
    private ObjectAnimator animator;

    public RoomLoadingView(Context context) {
        this(context, null);
    }

    public RoomLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.mipmap.zlb_sdk_defual_room_bg);
        iv_loading = new ImageView(context);
        iv_loading.setImageResource(R.drawable.zlb_sdk_room_loading);
        addView(iv_loading, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Turns the icon's rotation property from 0 to 360 degrees, so each new cycle starting
        // again at 0 shows no jump.
        animator = ObjectAnimator.ofFloat(iv_loading, "rotation", 0f, 360f);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
    }

    public void start() {
        animator.start();
    }

    public void cancel() {
        // cancel stops the rotation where it is, leaving the icon at its current angle.
        animator.cancel();
    }
}
