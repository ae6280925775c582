package com.taldavio.variousbanner.anim;

import android.view.View;

/**
 * Animation played on a banner indicator when it becomes selected.
 */
public abstract class BaseAnimator {
    public abstract void playOn(View view);
}
