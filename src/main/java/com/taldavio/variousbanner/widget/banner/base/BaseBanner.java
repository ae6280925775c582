/*
 * Pages of a ViewPagerCompat show the items of mDatas, each built by the subclass's
 * onCreateItemView, while onCreateIndicator and setCurrentIndicator let subclasses draw an
 * indicator. startScroll installs a fresh adapter, builds the indicator and, with auto scroll on
 * and two or more items, posts scrollTask on a main-thread Handler that advances one page every 5
 * seconds and reposts itself. Attaching to a window restarts that timer once startScroll has run;
 * detaching cancels it. Taps on pages and page-change events reach the listeners set on the
 * banner.
 */
package com.taldavio.variousbanner.widget.banner.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.taldavio.variousbanner.widget.loopviewpager.ViewPagerCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner of pages made by onCreateItemView from the source list. startScroll() shows them and,
 * unless auto scroll is off, moves to the next page every few seconds, wrapping at the end.
 */
public abstract class BaseBanner<E, T extends BaseBanner<E, T>> extends RelativeLayout {
    private static final long SCROLL_PERIOD = 5000;

    protected Context mContext;
    /**
     * Subclasses read this list; it is the very list passed to setSource, not a copy.
     */
    protected List<E> mDatas = new ArrayList<>();
    protected ViewPagerCompat mViewPager;
    private boolean autoScrollEnable = true;
    private boolean scrollStarted;
    private OnItemClickL onItemClickL;
    private ViewPagerCompat.OnPageChangeListener onPageChangeListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            // With size 3 and page 2 showing, (2 + 1) % 3 moves back to page 0; with one item or
            // fewer the task ends without reposting.
            if (mDatas.size() > 1) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mDatas.size());
                handler.postDelayed(this, SCROLL_PERIOD);
            }
        }
    };

    public interface OnItemClickL {
        void onItemClick(int position);
    }

    public BaseBanner(Context context) {
        this(context, null);
    }

    public BaseBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mViewPager = new ViewPagerCompat(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // A page selection updates the indicator before any listener set on the banner hears of
        // it; the other two events are only forwarded.
        mViewPager.addOnPageChangeListener(new ViewPagerCompat.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                setCurrentIndicator(position);
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    public abstract View onCreateItemView(int position);

    /**
     * Builds the indicator for the current source; nothing by default.
     */
    protected void onCreateIndicator() {
    }

    protected void setCurrentIndicator(int position) {
    }

    @SuppressWarnings("unchecked")
    public T setSource(List<E> list) {
        // A null list becomes an empty one; the new list is shown only after the next startScroll.
        mDatas = list == null ? new ArrayList<E>() : list;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T setAutoScrollEnable(boolean autoScrollEnable) {
        this.autoScrollEnable = autoScrollEnable;
        return (T) this;
    }

    public void startScroll() {
        // Removing the pending task first keeps repeated calls from running several timers at
        // once.
        handler.removeCallbacks(scrollTask);
        scrollStarted = true;
        mViewPager.setAdapter(new BannerAdapter());
        // Keeping every page alive off screen means each item view is made once per adapter; the
        // floor of 1 covers an empty list.
        mViewPager.setOffscreenPageLimit(Math.max(1, mDatas.size()));
        onCreateIndicator();
        // A new adapter starts on page 0, so the indicator is set to match it here.
        setCurrentIndicator(0);
        if (autoScrollEnable && mDatas.size() > 1) {
            handler.postDelayed(scrollTask, SCROLL_PERIOD);
        }
    }

    public void setOnItemClickL(OnItemClickL onItemClickL) {
        this.onItemClickL = onItemClickL;
    }

    public void setOnPageChangeListener(ViewPagerCompat.OnPageChangeListener listener) {
        this.onPageChangeListener = listener;
    }

    public ViewPagerCompat getViewPager() {
        return mViewPager;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        handler.removeCallbacks(scrollTask);
        // scrollStarted keeps the timer off until startScroll has installed the adapter.
        if (scrollStarted && autoScrollEnable && mDatas.size() > 1) {
            handler.postDelayed(scrollTask, SCROLL_PERIOD);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling here stops the handler from paging a banner that is no longer in a window.
        handler.removeCallbacks(scrollTask);
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mDatas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so identity is the match.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View view = onCreateItemView(position);
            // The listener captures the adapter position of this page.
            view.setOnClickListener(v -> {
                if (onItemClickL != null) {
                    onItemClickL.onItemClick(position);
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
