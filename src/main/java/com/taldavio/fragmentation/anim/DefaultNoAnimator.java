/*
 * Animator whose four resources are all 0, so transitions run with no animation.
 */
package com.taldavio.fragmentation.anim;

/**
 * 无切换动画
 */
public class DefaultNoAnimator extends FragmentAnimator {

    public DefaultNoAnimator() {
        super(0, 0, 0, 0);
    }
}
