/*
 * Splits a GridViewPagerDataAdapter's list into pages of rowInOnePage times columnInOnePage items
 * and builds one GridView per page up front. A PagerAdapter then adds and removes those same
 * views. When an indicator layout is given, it gets one dot per page, and a page listener marks
 * the dot of the current page as selected. Cell clicks go back to the data adapter together with
 * the index of their page.
 */
package com.bratelio.leyaoxiu2.live.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bratelio.leyaoxiu2.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager of grids: the data is cut into pages of rows x columns, each page a GridView; the
 * indicator gets one dot per page.
 */
public class GridViewPager extends ViewPager {

    /**
     * Filled once for each setGridViewPagerDataAdapter call; the pager adapter reuses these views
     * instead of creating new ones in instantiateItem.
     */
    private final List<GridView> pages = new ArrayList<>();

    public GridViewPager(Context context) {
        super(context);
    }

    public GridViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGridViewPagerDataAdapter(final GridViewPagerDataAdapter<?> dataAdapter, final LinearLayout indicator) {
        pages.clear();
        // Rows and columns must both be positive, since a pageSize of 0 makes the next line divide
        // by zero.
        int pageSize = dataAdapter.rowInOnePage * dataAdapter.columnInOnePage;
        // Ceiling division: 10 items at 2 rows by 4 columns give (10 + 7) / 8 = 2 pages, and an
        // empty list gives 0 pages.
        int count = (dataAdapter.list.size() + pageSize - 1) / pageSize;
        for (int i = 0; i < count; i++) {
            pages.add(buildPage(dataAdapter, i, pageSize));
        }
        // Setting a new adapter on each call makes the pager rebuild its pages from the new list
        // and start again at page 0.
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        if (indicator != null) {
            indicator.removeAllViews();
            for (int i = 0; i < count; i++) {
                ImageView dot = new ImageView(getContext());
                dot.setImageResource(R.drawable.zlb_sdk_indicator_dot);
                dot.setPadding(5, 0, 5, 0);
                // The first dot starts selected, to match the pager starting at page 0 with the
                // new adapter.
                dot.setSelected(i == 0);
                indicator.addView(dot);
            }
            // Clears earlier listeners so a repeated call does not leave an old one updating dots;
            // this also removes any page listener added from outside.
            clearOnPageChangeListeners();
            addOnPageChangeListener(new SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    for (int i = 0; i < indicator.getChildCount(); i++) {
                        indicator.getChildAt(i).setSelected(i == position);
                    }
                }
            });
        }
    }

    @SuppressWarnings("unchecked")
    private <T> GridView buildPage(final GridViewPagerDataAdapter<T> dataAdapter, final int index, int pageSize) {
        GridView gridView = new GridView(getContext());
        gridView.setNumColumns(dataAdapter.columnInOnePage);
        // subList is a view of the caller's list, not a copy, so that list must not be
        // structurally changed while these pages are shown; with 10 items and a page size of 8,
        // page 1 covers items 8 to 9.
        List<T> sub = dataAdapter.list.subList(index * pageSize, Math.min((index + 1) * pageSize, dataAdapter.list.size()));
        gridView.setAdapter(dataAdapter.getGridViewAdapter(sub, index));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position counts within this page only; index is the page number captured when
                // the page was built.
                dataAdapter.onItemClick(parent, view, position, id, index);
            }
        });
        return gridView;
    }
}
