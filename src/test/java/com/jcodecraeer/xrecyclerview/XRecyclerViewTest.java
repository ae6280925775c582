/*
 * Builds an XRecyclerView with one header, 30 rows each 100 px high and a listener that counts
 * refresh and load-more calls, then lays it out at 480 × 800 px. The tests check the row order,
 * when refresh runs and when load more runs.
 */
package com.jcodecraeer.xrecyclerview;

import android.app.Activity;
import android.app.Application;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class XRecyclerViewTest {

    /**
     * Recreated before each test, together with both counters.
     */
    private XRecyclerView list;
    private int refreshes;
    private int loads;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new XRecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.addHeaderView(new TextView(activity));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView tv = new TextView(parent.getContext());
                // At 100 px per row, about 8 rows fit in 800 px, so the end of the list is off
                // screen until the test scrolls to it.
                tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(tv) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText("item" + position);
            }

            @Override
            public int getItemCount() {
                return 30;
            }
        });
        list.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                refreshes++;
            }

            @Override
            public void onLoadMore() {
                loads++;
            }
        });
        activity.setContentView(list);
        // The view holders looked up by the tests exist only after a measure and layout pass.
        relayout();
    }

    private void relayout() {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    @Test
    public void rowsAreRefreshHeaderThenHeadersThenItemsThenFooter() {
        // callers map a position to their data with position - getHeaderViewCount() - 1
        assertEquals(1 + 1 + 30 + 1, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(2);
        // Adapter position 2 maps to 2 − 1 − 1 = 0, so it shows "item0".
        assertEquals("item" + (2 - list.getHeaderViewCount() - 1), ((TextView) first.itemView).getText().toString());
    }

    @Test
    public void setRefreshingRunsRefreshOnlyWhenPullRefreshIsEnabled() {
        list.setRefreshing(true);
        assertEquals(1, refreshes);
        // Completing the first refresh comes before the disabled attempt, so only the disabled
        // flag can explain why the count stays at 1.
        list.refreshComplete();
        list.setPullRefreshEnabled(false);
        list.setRefreshing(true);
        assertEquals(1, refreshes);
    }

    @Test
    public void reachingTheEndLoadsMoreOnceUntilComplete() {
        // At the top of the list, an idle scroll state does not count as reaching the end.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(0, loads);

        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // The scroll takes effect only after another layout pass.
        relayout();
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        // The second idle while still loading must not start another load, so the count stays at
        // 1.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(1, loads);

        list.loadMoreComplete();
        // Even after the load completes, a disabled load-more ignores the end; re-enabling it
        // makes the next idle load again.
        list.setLoadingMoreEnabled(false);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(1, loads);
        list.setLoadingMoreEnabled(true);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(2, loads);
    }
}
