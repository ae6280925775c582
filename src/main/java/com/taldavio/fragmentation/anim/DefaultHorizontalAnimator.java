/*
 * Horizontal slide animator built from the library's four anim resources.
 */
package com.taldavio.fragmentation.anim;

import com.taldavio.pulltorefreshandloadmore.R;

/**
 * 水平滑动：新页面从右侧滑入，返回时向右滑出
 */
public class DefaultHorizontalAnimator extends FragmentAnimator {

    public DefaultHorizontalAnimator() {
        super(R.anim.taldavio_h_enter, R.anim.taldavio_h_exit, R.anim.taldavio_h_pop_enter, R.anim.taldavio_h_pop_exit);
    }
}
