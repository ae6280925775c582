/*
 * Robolectric tests for the swipe-menu list. Each test builds an activity and a list, gives it a
 * right-side delete menu from deleteMenu and the click recorder, and attaches a RowsAdapter or a
 * variant of it. setUp then lays the list out at 1080x1920, and the test clicks a row's menu
 * button and compares the recorded "adapterPosition/menuPosition/direction" strings. The creator
 * and listener are set before setAdapter, and setUp runs last, so the rows exist as child views
 * when the test looks for them. JUnit makes a new instance for each test method, so the shared
 * clicks list starts empty in every test.
 */
package com.taldavio.recyclerview.swipe;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldavio.pulltorefreshandloadmore.loadmoreview.LoadMoreSwipeRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SwipeMenuRecyclerViewTest {

    /**
     * Adapter with three fixed rows, each a TextView with id text1. onBindViewHolder finds that
     * view by the id, so onCreateContentView and onBindViewHolder must agree on it.
     */
    static class RowsAdapter extends SwipeMenuAdapter<RecyclerView.ViewHolder> {
        @Override
        public View onCreateContentView(ViewGroup parent, int viewType) {
            TextView view = new TextView(parent.getContext());
            view.setId(android.R.id.text1);
            // Each row is 100 px high, so the three rows take 300 of the 1920 px. All of them are
            // laid out as children, and in the plain list a child index equals its adapter
            // position.
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
            return view;
        }

        @Override
        public RecyclerView.ViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
            // RecyclerView.ViewHolder is abstract, so the content view is wrapped in an empty
            // anonymous subclass.
            return new RecyclerView.ViewHolder(realContentView) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText("row " + position);
        }

        @Override
        public int getItemCount() {
            return 3;
        }
    }

    /**
     * Filled only by recorder(), one "adapterPosition/menuPosition/direction" entry per menu
     * click, in click order.
     */
    private final List<String> clicks = new ArrayList<>();

    /**
     * The list is not attached to a window, so the test measures it with exact specs and lays it
     * out by hand to make RecyclerView create its child rows. It must run after setAdapter,
     * because this layout pass is what binds the adapter's rows.
     */
    private void setUp(RecyclerView list, Activity activity) {
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    /**
     * Fills only the right menu, with one 200-px item, and leaves left empty. That single button
     * is therefore menu position 0, and its text is what the first test checks.
     */
    private SwipeMenuCreator deleteMenu(final Activity activity) {
        return (left, right, viewType) -> right.addMenuItem(new SwipeMenuItem(activity)
                .setBackgroundColor(Color.RED).setText("删除").setTextColor(Color.WHITE).setWidth(200));
    }

    /**
     * Records the click, then closes the swiped row through the closeable the list passes in.
     */
    private OnSwipeMenuItemClickListener recorder() {
        return (closeable, adapterPosition, menuPosition, direction) -> {
            clicks.add(adapterPosition + "/" + menuPosition + "/" + direction);
            closeable.smoothCloseMenu();
        };
    }

    /**
     * The right menu's button of the row at childIndex.
     */
    private static View rightMenuButton(RecyclerView list, int childIndex) {
        // childIndex counts laid-out children, not adapter positions. With a header the two
        // differ.
        ViewGroup row = (ViewGroup) list.getChildAt(childIndex);
        // Takes the row's third child as the right menu container and that container's first child
        // as the button.
        return ((ViewGroup) row.getChildAt(2)).getChildAt(0);
    }

    /**
     * Clicks the delete button of child 1, the second row. The expected "1/0/-1" means adapter
     * position 1, menu item 0, and -1 as the direction reported for the right menu.
     */
    @Test
    public void tappingAMenuItemReportsRowItemAndSide() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SwipeMenuRecyclerView list = new SwipeMenuRecyclerView(activity, Robolectric.buildAttributeSet().build());
        list.setSwipeMenuCreator(deleteMenu(activity));
        list.setSwipeMenuItemClickListener(recorder());
        list.setAdapter(new RowsAdapter());
        setUp(list, activity);

        View delete = rightMenuButton(list, 1);
        assertEquals("删除", ((TextView) delete).getText().toString());
        // performClick runs the click listener directly, with no swipe needed to reveal the menu.
        delete.performClick();
        assertEquals("[1/0/-1]", clicks.toString());
        // the row's content fills the width and the menu waits right of it
        assertEquals(1080, ((View) delete.getParent()).getLeft());
    }

    /**
     * A header view is added before the adapter, so the laid-out children are the header followed
     * by the three rows.
     */
    @Test
    public void positionsOfALoadMoreSwipeListSkipItsHeader() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoadMoreSwipeRecyclerView list = new LoadMoreSwipeRecyclerView(activity, Robolectric.buildAttributeSet().build());
        list.setSwipeMenuCreator(deleteMenu(activity));
        list.setSwipeMenuItemClickListener(recorder());
        TextView header = new TextView(activity);
        list.addHeaderView(header);
        list.setAdapter(new RowsAdapter());
        final List<Integer> itemClicks = new ArrayList<>();
        list.setOnItemClickListener((holder, position) -> itemClicks.add(position));
        setUp(list, activity);

        // child 0 is the header, child 3 the third row
        rightMenuButton(list, 3).performClick();
        // Clicks the whole second child, the first row, which goes to the item click listener
        // rather than the menu listener.
        list.getChildAt(1).performClick();
        // Child 3 minus the one header gives position 2. Likewise the row click on child 1 reports
        // 0. Both listeners count positions without the header.
        assertEquals("[2/0/-1]", clicks.toString());
        assertEquals("[0]", itemClicks.toString());
    }

    @Test
    public void aRowThatMovedUpReportsItsNewPosition() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SwipeMenuRecyclerView list = new SwipeMenuRecyclerView(activity, Robolectric.buildAttributeSet().build());
        list.setSwipeMenuCreator(deleteMenu(activity));
        list.setSwipeMenuItemClickListener(recorder());
        // The adapter variant below reads this list, so removing from it changes what the adapter
        // reports.
        final List<String> rows = new ArrayList<>(Arrays.asList("东北大米", "五常大米", "面粉"));
        RowsAdapter adapter = new RowsAdapter() {
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(rows.get(position));
            }

            @Override
            public int getItemCount() {
                return rows.size();
            }
        };
        list.setAdapter(adapter);
        setUp(list, activity);

        // the first row is deleted; the others move up without being bound again
        rows.remove(0);
        adapter.notifyItemRemoved(0);
        // A second layout pass applies the pending removal. It reuses the earlier measurement.
        list.layout(0, 0, 1080, 1920);
        // The loop finds the row by its text instead of assuming which child index it holds after
        // the removal.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = (TextView) list.getChildAt(i).findViewById(android.R.id.text1);
            if ("五常大米".equals(text.getText().toString())) {
                rightMenuButton(list, i).performClick();
            }
        }
        // "五常大米" was bound at position 1 and then moved to 0 without rebinding. The expected 0
        // requires the reported position to be the row's current adapter position, not the one it
        // was bound at.
        assertEquals("[0/0/-1]", clicks.toString());
    }
}
