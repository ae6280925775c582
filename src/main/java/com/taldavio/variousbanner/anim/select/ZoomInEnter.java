package com.taldavio.variousbanner.anim.select;

import android.view.View;

import com.taldavio.variousbanner.anim.BaseAnimator;

/**
 * Grows the selected indicator to one and a half times its size.
 */
public class ZoomInEnter extends BaseAnimator {
    @Override
    public void playOn(View view) {
        view.setScaleX(1f);
        view.setScaleY(1f);
        view.animate().scaleX(1.5f).scaleY(1.5f).setDuration(200).start();
    }
}
