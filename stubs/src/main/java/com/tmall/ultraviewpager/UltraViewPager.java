// Stands in for com.alibaba.android:ultraviewpager (UltraViewPager), which Maven Central does not
// serve: a ViewPager holder that can loop endlessly and show neighbouring pages at the sides.
package com.tmall.ultraviewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class UltraViewPager extends RelativeLayout {

    public enum ScrollMode {
        HORIZONTAL
    }

    private final ViewPager viewPager;
    private boolean infiniteLoop;
    private int infiniteRatio = 400;
    private float multiScreen = 1f;

    public UltraViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setClipChildren(false);
        setClipChildren(false);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Only horizontal paging exists here. */
    public void setScrollMode(ScrollMode scrollMode) {
    }

    /** Each page takes this share of the pager's width. */
    public void setMultiScreen(float ratio) {
        multiScreen = ratio;
    }

    public void setInfiniteLoop(boolean enable) {
        infiniteLoop = enable;
    }

    /** With the infinite loop on, the real pages repeat this many times. */
    public void setInfiniteRatio(int ratio) {
        infiniteRatio = ratio;
        if (viewPager.getAdapter() != null) {
            viewPager.getAdapter().notifyDataSetChanged();
            centre();
        }
    }

    public void setAdapter(PagerAdapter adapter) {
        viewPager.setAdapter(new LoopAdapter(adapter));
        centre();
    }

    /** Starts in the middle of the repeated pages, on the first real page, so both ways scroll. */
    private void centre() {
        int realCount = ((LoopAdapter) viewPager.getAdapter()).real.getCount();
        if (infiniteLoop && realCount > 0) {
            viewPager.setCurrentItem(realCount * (infiniteRatio / 2), false);
        }
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    /** Maps the repeated positions onto the real adapter's pages. */
    private class LoopAdapter extends PagerAdapter {
        final PagerAdapter real;

        LoopAdapter(PagerAdapter real) {
            this.real = real;
            real.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getCount() {
            return infiniteLoop ? real.getCount() * infiniteRatio : real.getCount();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return real.isViewFromObject(view, object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return real.instantiateItem(container, position % real.getCount());
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            real.destroyItem(container, position % real.getCount(), object);
        }

        @Override
        public float getPageWidth(int position) {
            return multiScreen;
        }
    }
}
