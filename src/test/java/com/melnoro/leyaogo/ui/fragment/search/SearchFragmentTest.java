/*
 * A Robolectric test opens search from the home tab's icon, submits 苹果 through the editor action,
 * and waits for results and for the search history. Its own idle helper sleeps 20 ms of real time
 * before each run of the main looper's queued tasks.
 */
package com.melnoro.leyaogo.ui.fragment.search;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.ShopSession;
import com.melnoro.leyaogo.ui.activity.MainActivity;
import com.melnoro.leyaogo.ui.activity.search.SearchActivity;
import com.melnoro.leyaogo.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchFragmentTest {

    @Test
    public void searchShowsTheMatchingGoodsAndKeepsTheKeywordInHistory() throws Exception {
        ShopSession.login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View icon = main.findViewById(R.id.iv_home_search); // the Home tab's search icon
        assertTrue(ShopSession.until(icon::isShown));
        icon.performClick();
        // The started intent is used to build SearchActivity by hand.
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        idle(10);
        EditText search = activity.findViewById(R.id.et_search);
        assertTrue(search.isShown());
        search.setText("苹果");
        // Sends IME_ACTION_SEARCH, as the keyboard's search key would, instead of clicking a
        // button.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = activity.findViewById(R.id.rcv_load_more);
        // Polls up to 150 passes, about 3 seconds of sleep in all, and stops as soon as the list
        // has any item.
        for (int i = 0; i < 150 && list.getAdapter().getItemCount() == 0; i++) idle(1);
        assertTrue(list.getAdapter().getItemCount() > 0);
        // The keyword just searched must be at index 0 of the saved history.
        assertEquals("苹果", Utils.getSearchHistory().get(0));
    }

    /**
     * Each pass sleeps 20 ms and then runs the main looper's pending tasks, so idle(10) waits at
     * least 200 ms.
     */
    private static void idle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
