/*
 * Fills a horizontally scrolling row with one equal-weight TextView per page of a ViewPager and
 * draws an underline under the current tab in onDraw. setViewPager registers this view as the
 * pager's page change listener and rebuilds the tabs from the adapter's titles. Tapping a tab
 * moves the pager, and page changes reported to onPageSelected recolor the titles and scroll the
 * row to center that tab. currentTab is the index shared by the colors, the underline and that
 * scroll.
 */
package com.taldavio.tablayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnoro.leyaogo.R;

import java.util.ArrayList;

/**
 * Title strip of a ViewPager: one title per page and an underline below the current one. Its only
 * child is the LinearLayout holding the tab views.
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private int currentTab;
    private int textSelectColor;
    private int textUnselectColor;
    private float textSize;
    private int indicatorHeight;
    private int tabPadding;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // fillViewport lets the row stretch to this view's full width when the tabs are narrower,
        // so the equal weights spread them across it.
        setFillViewport(true);
        // Ensures onDraw runs, since that is where the underline is painted.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        float density = getResources().getDisplayMetrics().density;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SlidingTabLayout);
        textSelectColor = ta.getColor(R.styleable.SlidingTabLayout_tl_textSelectColor, Color.parseColor("#f91c4c"));
        textUnselectColor = ta.getColor(R.styleable.SlidingTabLayout_tl_textUnselectColor, Color.parseColor("#333333"));
        // The defaults are 14 dp text, a 2 dp underline and 10 dp horizontal tab padding, each
        // multiplied by the screen density. The two integer sizes are truncated.
        textSize = ta.getDimension(R.styleable.SlidingTabLayout_tl_textsize, 14 * density);
        indicatorPaint.setColor(ta.getColor(R.styleable.SlidingTabLayout_tl_indicator_color, Color.parseColor("#f91c4c")));
        indicatorHeight = ta.getDimensionPixelSize(R.styleable.SlidingTabLayout_tl_indicator_height, (int) (2 * density));
        tabPadding = ta.getDimensionPixelSize(R.styleable.SlidingTabLayout_tl_tab_padding, (int) (10 * density));
        ta.recycle();
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Titles come from the pager adapter's getPageTitle.
     */
    public void setViewPager(ViewPager vp) {
        this.viewPager = vp;
        // Removing before adding keeps a repeated setViewPager on the same pager from registering
        // this listener twice.
        vp.removeOnPageChangeListener(this);
        vp.addOnPageChangeListener(this);
        // The pager must already have an adapter; the tabs are rebuilt from its count and page
        // titles.
        PagerAdapter adapter = vp.getAdapter();
        tabsContainer.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            addTab(i, adapter.getPageTitle(i));
        }
        // Starts from the pager's current page so the highlight matches it from the outset.
        currentTab = vp.getCurrentItem();
        updateTabSelection();
    }

    /**
     * Gives the pager an adapter over the fragments, titled by titles.
     */
    public void setViewPager(ViewPager vp, final String[] titles, FragmentManager fm, final ArrayList<Fragment> fragments) {
        // Pages and titles are looked up by the same index, so titles needs at least as many
        // entries as fragments.
        vp.setAdapter(new FragmentStatePagerAdapter(fm) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        setViewPager(vp);
    }

    private void addTab(final int position, CharSequence title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        tab.setPadding(tabPadding, 0, tabPadding, 0);
        // The position is captured per tab, so each tap selects that tab's own page.
        tab.setOnClickListener(v -> setCurrentTab(position));
        tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
    }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        if (viewPager != null) {
            // The highlight is also updated directly, so the tabs change even when no pager is
            // set.
            viewPager.setCurrentItem(currentTab);
        }
        updateTabSelection();
    }

    public TextView getTitleView(int tab) {
        // Tab views are the row's children in page order, so a tab index is also a child index.
        return (TextView) tabsContainer.getChildAt(tab);
    }

    private void updateTabSelection() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            getTitleView(i).setTextColor(i == currentTab ? textSelectColor : textUnselectColor);
        }
        // Redraws the view so the underline moves to the new currentTab.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // An index with no tab, such as after an empty adapter, draws no underline.
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab == null || tab.getVisibility() != VISIBLE) return;
        // The underline spans the tab's horizontal bounds within the row and fills the bottom
        // indicatorHeight pixels of this view.
        canvas.drawRect(tab.getLeft(), getHeight() - indicatorHeight, tab.getRight(), getHeight(), indicatorPaint);
    }

    /**
     * Left empty, so the underline jumps to the new tab on selection instead of following the
     * drag.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentTab = position;
        updateTabSelection();
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            // Centers the tab in the strip. With a 1080 px wide strip and a 200 px tab at left
            // 1000, the target scroll is 1000 - (1080 - 200) / 2 = 560. smoothScrollTo clamps
            // targets that fall outside the scroll range.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
