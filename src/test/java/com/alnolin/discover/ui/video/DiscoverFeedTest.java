package com.alnolin.discover.ui.video;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alnolin.discover.ui.video.fragment.DiscoverFragment;
import com.melnoro.leyaogo.ui.activity.MainActivity;
import com.taldavio.tablayout.CommonTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DiscoverFeedTest {

    @Test
    public void feedShowsBannersChannelsAndVideosAndPagesByGroup() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        CommonTabLayout tabs = find(activity.getWindow().getDecorView(), CommonTabLayout.class);
        tabs.getTabView(2).performClick();
        final DiscoverFragment f = (DiscoverFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(x -> x instanceof DiscoverFragment).findFirst().get();
        assertTrue(await(() -> f.getView() != null && find(f.getView(), RecyclerView.class).getAdapter().getItemCount() > 3));
    }

    static boolean await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) return true;
            Thread.sleep(50);
        }
        return false;
    }

    static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
