/*
 * Checks when LoadMoreRecyclerView calls its load-more listener. In scroll mode the call comes
 * from reaching the end, and in click mode from tapping the footer. A load in progress blocks
 * further calls until loadMoreComplete, and setCanLoadMore controls loading and, on request, the
 * footer's visibility. The last test checks where a footer added later sits. Each list is measured
 * and laid out by hand, so scrollBy works without a real window.
 */
package com.taldavio.pulltorefreshandloadmore.loadmoreview;

import android.app.Activity;
import android.app.Application;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldavio.pulltorefreshandloadmore.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoadMoreRecyclerViewTest {
    /**
     * Counts listener calls. JUnit makes a fresh instance for each test, so each test starts at 0.
     */
    private int loads;

    /**
     * Builds a list 1080 by 1000 px with 30 rows of 100 px each. That is 3000 px of content, so
     * the end is reached only after scrolling past about 2000 px. loadMoreMode comes from the
     * attribute set, as it would from XML.
     */
    private LoadMoreRecyclerView newList(String loadMoreMode) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoadMoreRecyclerView list = new LoadMoreRecyclerView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.loadMoreMode, loadMoreMode).build());
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView view = new TextView(parent.getContext());
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 30;
            }
        });
        list.setOnLoadMoreListener(() -> loads++);
        // Measuring and laying out by hand gives the list real bounds, so scrollBy lays out rows
        // and can reach the end.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1000);
        return list;
    }

    @Test
    public void reachingTheEndLoadsOnceUntilTheLoadCompletes() {
        LoadMoreRecyclerView list = newList("scroll");
        // 1000 px is about halfway through the scrollable range, so no load yet.
        list.scrollBy(0, 1000);
        assertEquals(0, loads);
        list.scrollBy(0, 100000);
        // The second scroll to the end does not load again, because the first load has not
        // completed.
        list.scrollBy(0, 100000);
        assertEquals(1, loads);

        list.loadMoreComplete();
        // Scrolling back up first lets the next scroll reach the end again after loadMoreComplete.
        list.scrollBy(0, -500);
        list.scrollBy(0, 100000);
        assertEquals(2, loads);
    }

    @Test
    public void noMoreStopsLoadingAndHidesTheFooterWhenAsked() {
        LoadMoreRecyclerView list = newList("scroll");
        list.setHideLoadingView(true);
        // With hideLoadingView set, turning off load-more hides the footer, and turning it back on
        // shows it.
        list.setCanLoadMore(false);
        list.scrollBy(0, 100000);
        assertEquals(0, loads);
        assertEquals(View.GONE, list.getLoadMoreView().getFooterView().getVisibility());

        list.setCanLoadMore(true);
        assertEquals(View.VISIBLE, list.getLoadMoreView().getFooterView().getVisibility());
        list.scrollBy(0, -500);
        list.scrollBy(0, 100000);
        assertEquals(1, loads);
    }

    @Test
    public void clickModeLoadsOnlyFromTheFooter() {
        LoadMoreRecyclerView list = newList("click");
        // In click mode reaching the end does not load, and only a footer click does.
        list.scrollBy(0, 100000);
        assertEquals(0, loads);
        list.getLoadMoreView().getFooterView().performClick();
        assertEquals(1, loads);
    }

    @Test
    public void aFooterAddedToAShownListShowsAboveTheLoadMoreFooter() {
        LoadMoreRecyclerView list = newList("click");
        list.scrollBy(0, 100000);
        TextView footer = new TextView(list.getContext());
        footer.setText("合计");
        list.addFooterView(footer);
        // The footer is added after the list is shown, so layout runs again before scrolling to
        // the end to bring it into view.
        list.layout(0, 0, 1080, 1000);
        list.scrollBy(0, 100000);

        assertEquals(list, footer.getParent());
        // The load-more footer view sits inside a wrapper that is a direct child of the list, so
        // the wrapper's position is checked.
        View loadMore = (View) list.getLoadMoreView().getFooterView().getParent();
        // The load-more wrapper stays last, and the added footer goes just before it.
        assertEquals(list.getChildCount() - 1, list.indexOfChild(loadMore));
        assertEquals(list.getChildCount() - 2, list.indexOfChild(footer));
    }
}
