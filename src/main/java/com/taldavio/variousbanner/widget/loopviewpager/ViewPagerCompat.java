/*
 * A ViewPager with its two standard constructors and a listener type that adds nothing to
 * ViewPager.OnPageChangeListener.
 */
package com.taldavio.variousbanner.widget.loopviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The ViewPager of a banner.
 */
public class ViewPagerCompat extends ViewPager {

    /**
     * BaseBanner accepts only this subtype for its page listener.
     */
    public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {
    }

    public ViewPagerCompat(Context context) {
        super(context);
    }

    public ViewPagerCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
