/*
 * Default item animator with change animations turned off, so an updated item keeps its own view
 * holder instead of fading between two.
 */
package com.melnoro.leyaogo.view.animator;

import android.support.v7.widget.DefaultItemAnimator;

/**
 * 刷新某一项时不做淡入淡出, 避免列表项闪烁.
 */
public class NoAlphaItemAnimator extends DefaultItemAnimator {

    public NoAlphaItemAnimator() {
        setSupportsChangeAnimations(false);
    }
}
