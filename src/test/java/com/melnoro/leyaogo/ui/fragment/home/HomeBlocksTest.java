/*
 * Robolectric tests log in, open MainActivity and walk its home feed, a RecyclerView of blocks.
 * They tap grid items, picture blocks, banner slides, "more" links and quick-add buttons, then
 * check which activity each tap starts or what lands in the cart. The row helper reaches blocks
 * that are off screen by scrolling the feed one position at a time and testing the visible rows
 * with a predicate. getNextStartedActivity removes each intent as it reads it, so every check sees
 * the intent of the tap just made. Each test first waits for 天天拼团 to show before touching the
 * feed.
 */
package com.melnoro.leyaogo.ui.fragment.home;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.ui.activity.MainActivity;
import com.melnoro.leyaogo.ui.activity.goodscategory.GoodsActivity;
import com.melnoro.leyaogo.ui.activity.group.DaySpellGroupActivity;
import com.melnoro.leyaogo.ui.activity.home.SpecialActivityDetailsActivity;
import com.melnoro.leyaogo.ui.activity.me.moneyaccount.BalanceActivity;
import com.melnoro.leyaogo.ui.activity.me.moneyaccount.RechargeSaleCardActivity;
import com.melnoro.leyaogo.ui.activity.me.moneyaccount.TakeCouponCenterActivity;
import com.melnoro.leyaogo.view.widgets.HomeTopBanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.Predicate;

import static com.melnoro.leyaogo.ShopSession.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home feed's blocks against the shop stub server's home page. */
@RunWith(RobolectricTestRunner.class)
public class HomeBlocksTest {

    @Test
    public void homeBlocksOpenTheirPages() {
        login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(until(() -> shows(main, "天天拼团")));
        // grids and pages are parallel arrays: the label at index i must start the activity at the
        // same index.
        String[] grids = {"余额充值", "充值卡", "领券中心", "天天拼团"};
        Class<?>[] pages = {BalanceActivity.class, RechargeSaleCardActivity.class, TakeCouponCenterActivity.class, DaySpellGroupActivity.class};
        for (int i = 0; i < grids.length; i++) {
            // rowOf climbs from the label to its rl_item cell, which is the view that takes the
            // click.
            rowOf(find(main.getWindow().getDecorView(), grids[i]), R.id.rl_item).performClick();
            assertEquals(pages[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // the picture blocks: a goods and a promotion, whose page lists its goods
        ViewGroup magic = row(main, r -> r.findViewById(R.id.rl_magic_content) != null).findViewById(R.id.rl_magic_content);
        // The picture block fills its children after loading, so the test waits until it has at
        // least one.
        assertTrue(until(() -> magic.getChildCount() > 0));
        magic.getChildAt(0).performClick();
        assertEquals(GoodsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        magic.getChildAt(1).performClick();
        Intent special = shadowOf(main).getNextStartedActivity();
        // The promotion's intent is used to build its detail page, which must list 海南香蕉 at its
        // special price.
        FragmentActivity page = Robolectric.buildActivity(SpecialActivityDetailsActivity.class, special).setup().get();
        assertTrue(until(() -> shows(page, "海南香蕉") && shows(page, "¥9.90"))); // its special price
        // the second slide: the paged promotion 503, whose goods hotspot opens the goods
        HomeTopBanner banner = row(main, r -> r.findViewById(R.id.home_top_banner) != null).findViewById(R.id.home_top_banner);
        // Taps child 1 of the banner's ViewPager.
        banner.getViewPager().getChildAt(1).performClick();
        FragmentActivity paged = Robolectric.buildActivity(SpecialActivityDetailsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView hot = paged.findViewById(R.id.rcv_load_more);
        // Waits until the first hotspot row has at least two children, since child 1 is the one
        // that gets tapped.
        assertTrue(until(() -> hot.getChildCount() > 0 && ((ViewGroup) hot.getChildAt(0)).getChildCount() > 1));
        ((ViewGroup) hot.getChildAt(0)).getChildAt(1).performClick();
        // The goods id comes as an int extra; a 0 here would mean the extra was missing.
        assertEquals(1001, shadowOf(paged).getNextStartedActivity().getIntExtra("bundle_goods_id", 0));
        // the "more" of the list-A 粮油副食 opens its promotion
        Intent[] more = new Intent[1];
        // The predicate taps each row's ll_more as it goes and stops at the first one whose
        // started intent is for SpecialActivityDetailsActivity. Because && short-circuits, rows
        // without ll_more are never tapped, and intents started by other rows are read and
        // dropped.
        row(main, r -> r.findViewById(R.id.ll_more) != null && r.findViewById(R.id.ll_more).performClick()
                && (more[0] = shadowOf(main).getNextStartedActivity()) != null
                && more[0].getComponent().getClassName().equals(SpecialActivityDetailsActivity.class.getName()));
        FragmentActivity promotion = Robolectric.buildActivity(SpecialActivityDetailsActivity.class, more[0]).setup().get();
        assertTrue(until(() -> shows(promotion, "东北大米")));
    }

    @Test
    public void quickAddPutsTheGoodsInTheCart() {
        // Stores the new user's id for the cart lookup below.
        long user = loginNewUser().getUserId(); // an empty cart of its own
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(until(() -> shows(main, "天天拼团")));
        row(main, r -> r.findViewById(R.id.iv_add) != null && find(r, "海南香蕉") != null).findViewById(R.id.iv_add).performClick();
        // String.valueOf turns a missing cart into "null", so the check simply stays false until
        // the cart exists instead of throwing.
        assertTrue(until(() -> String.valueOf(state().getAsJsonObject("carts").get("" + user))
                .contains("{\"goodsId\":1002,\"goodsSkuId\":0,")));
    }

    @Test
    public void homeBannerKeepsTurningAfterTheFeedScrollsItAwayAndBack() {
        login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(until(() -> shows(main, "天天拼团")));
        View slider = row(main, r -> r.findViewById(R.id.home_top_banner) != null);
        HomeTopBanner banner = slider.findViewById(R.id.home_top_banner);
        RecyclerView feed = main.findViewById(R.id.rcv_load_more);
        // Scrolling one pixel past the banner row's height moves it fully off screen.
        feed.scrollBy(0, slider.getHeight() + 1); // the banner leaves the screen
        idle(50);
        feed.scrollBy(0, -(slider.getHeight() + 1)); // and comes back
        idle(50);
        // The banner must be attached again after coming back; only then is its turning checked.
        assertTrue(banner.isAttachedToWindow());
        int shown = banner.getViewPager().getCurrentItem();
        shadowOf(main.getMainLooper()).idleFor(Duration.ofSeconds(6)); // one scroll period and a bit
        // The page must have changed after the idle time.
        assertTrue(banner.getViewPager().getCurrentItem() != shown);
    }

    /** Scrolls the home feed until it shows a row that matches; returns the row. */
    private static View row(MainActivity main, Predicate<View> match) {
        RecyclerView feed = main.findViewById(R.id.rcv_load_more);
        for (int p = 0; p < feed.getAdapter().getItemCount(); p++) {
            // After scrollToPosition, idle(50) lets the RecyclerView lay out the rows around p
            // before they are tested.
            feed.scrollToPosition(p);
            idle(50);
            // Only the attached children are tested. Rows stay visible across several positions,
            // so the same row may be tested more than once, which matters for predicates that
            // click.
            for (int i = 0; i < feed.getChildCount(); i++) {
                if (match.test(feed.getChildAt(i))) {
                    return feed.getChildAt(i);
                }
            }
        }
        // Thrown when no position of the feed yields a matching row.
        throw new AssertionError("no such row");
    }
}
