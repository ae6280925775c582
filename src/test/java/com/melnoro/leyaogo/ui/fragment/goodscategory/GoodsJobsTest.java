/*
 * Robolectric tests drive the goods detail page, the category tab and the home grid. Each test
 * logs in through ShopSession and checks its results both on screen and in the server state that
 * ShopSession.state() returns as JSON. Conditions that wait on replies are wrapped in until(...)
 * and asserted true, and clicks go straight to views found by id or by their text. The private
 * helpers at the end read cart and favourite counts back from the "carts" and "favourites" parts
 * of that state. Tests that change the cart either empty the line first or compare against a count
 * taken beforehand, so they can be run again.
 */
package com.melnoro.leyaogo.ui.fragment.goodscategory;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.ShopSession;
import com.melnoro.leyaogo.ui.activity.MainActivity;
import com.melnoro.leyaogo.ui.activity.goodscategory.GoodsActivity;
import com.melnoro.leyaogo.ui.activity.goodscategory.PicturePreviewActivity;
import com.melnoro.leyaogo.ui.activity.home.GoodsClassifyListActivity;
import com.melnoro.leyaogo.ui.activity.search.SearchActivity;
import com.melnoro.leyaogo.view.widgets.MoneyTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static com.melnoro.leyaogo.ShopSession.until;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GoodsJobsTest {

    @Test
    public void goodsDetailAddsToTheCartAndFavourites() {
        ShopSession.login();
        // Removes goods 1002 (no spec, so sku 0) from user 10001's cart first, so the count after
        // one tap is exactly 1 whatever earlier runs left behind.
        ShopSession.post("shoppingCart/delGoodsShoppingCart", "{\"userId\":10001,\"goodsId\":\"1002\",\"goodsSkuId\":\"0\",\"goodsSourcesType\":\"0\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsActivity.class).putExtra("bundle_goods_id", 1002);
        FragmentActivity goods = Robolectric.buildActivity(GoodsActivity.class, intent).setup().get();
        // The add-to-cart button is tapped only once it is enabled.
        assertTrue(until(() -> goods.findViewById(R.id.tv_add_to_cart).isEnabled()));
        goods.findViewById(R.id.tv_add_to_cart).performClick();
        assertTrue(until(() -> cartNumber(1002) == 1));
        // Reads the favourite state before the tap and then expects it to flip, so the test passes
        // whether or not 1002 starts out as a favourite.
        boolean faved = favourite(1002);
        goods.findViewById(R.id.ll_collect_goods).performClick();
        assertTrue(until(() -> favourite(1002) != faved));
    }

    @Test
    public void specChoiceSetsThePriceAndPutsThatSkuInTheCart() {
        ShopSession.login();
        // This test adds one to whatever count sku 10012 already has, rather than starting from an
        // empty cart, so the starting count is recorded here.
        int before = cartNumber(1001, 10012);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsActivity.class).putExtra("bundle_goods_id", 1001);
        FragmentActivity goods = Robolectric.buildActivity(GoodsActivity.class, intent).setup().get();
        // Both the spec row and an enabled cart button must be present before the spec row is
        // tapped.
        assertTrue(until(() -> goods.findViewById(R.id.rml_goods_spec) != null && goods.findViewById(R.id.tv_add_to_cart).isEnabled()));
        goods.findViewById(R.id.rml_goods_spec).performClick();
        // The spec chooser is a PopupWindow, so it is reached through the application shadow and
        // not through the activity's views.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ShopSession.find(pop.getContentView(), "10斤装").performClick();
        // Choosing the 10斤装 spec must show 99 both in the popup and in the page's VIP price.
        assertEquals(99.0, ((MoneyTextView) pop.getContentView().findViewById(R.id.mtv_price)).getAmount(), 0.001);
        assertEquals(99.0, ((MoneyTextView) goods.findViewById(R.id.tv_details_goods_price_vip)).getAmount(), 0.001);
        pop.getContentView().findViewById(R.id.tv_confirm).performClick();
        assertTrue(until(() -> cartNumber(1001, 10012) == before + 1));
        // Deletes the whole sku 10012 line after the check, not just the one unit this test added.
        ShopSession.post("shoppingCart/delGoodsShoppingCart", "{\"userId\":10001,\"goodsId\":\"1001\",\"goodsSkuId\":\"10012\",\"goodsSourcesType\":\"0\"}");
    }

    @Test
    public void shareAndCustomerServiceReachTheirServices() {
        ShopSession.login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsActivity.class).putExtra("bundle_goods_id", 1004);
        FragmentActivity goods = Robolectric.buildActivity(GoodsActivity.class, intent).setup().get();
        assertTrue(until(() -> goods.findViewById(R.id.iv_share).isEnabled()));
        goods.findViewById(R.id.iv_share).performClick();
        assertTrue(until(() -> ShopSession.inDialog(R.id.share_zone) != null));
        ShopSession.find(ShopSession.inDialog(R.id.share_zone).getRootView(), "QQ空间").performClick(); // chosen by its word
        assertTrue(until(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(View.VISIBLE, goods.findViewById(R.id.ll_service).getVisibility());
        goods.findViewById(R.id.ll_service).performClick();
        assertEquals("在线客服暂不可用", ShadowToast.getTextOfLatestToast());
        ShopSession.idle(20); // runs butterknife's re-enabling of clicks, a static the next test shares
    }

    @Test
    public void tabsShowRecommendationsDetailsAndReviewsWhosePictureOpensThePreview() {
        ShopSession.login();
        JsonObject o = ShopSession.receivedOrder();
        // nanoTime makes the review text unique, so find(reviews, note) matches only the review
        // posted in this run.
        String note = "纸很软" + System.nanoTime();
        // Posts a five-star review with two pictures for the received order; because pics lists
        // two entries, the test can later tap the second picture.
        ShopSession.post("order/addOrderVoucher", "{\"userId\":10001,\"goodsId\":1005,\"goodsSkuId\":0,\"orderId\":" + o.get("orderId")
                + ",\"voucherNote\":\"" + note + "\",\"isPic\":1,\"pics\":\"goods/1005.png,goods/1004.png\",\"grade\":5}");
        ShopSession.refund(o);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsActivity.class).putExtra("bundle_goods_id", 1005);
        FragmentActivity goods = Robolectric.buildActivity(GoodsActivity.class, intent).setup().get();
        assertTrue(until(() -> ShopSession.shows(goods, "红富士苹果")));
        ((ViewPager) goods.findViewById(R.id.viewpager)).setCurrentItem(1);
        // Page 1 of the ViewPager holds the details fragment, whose adapter is expected to reach
        // exactly one item.
        GoodsDetailsFragment pictures = pageOf(goods, GoodsDetailsFragment.class);
        assertTrue(until(() -> pictures.getAdapter().getItemCount() == 1));
        ((ViewPager) goods.findViewById(R.id.viewpager)).setCurrentItem(2);
        View reviews = pageOf(goods, GoodsCommentsFragment.class).getView();
        RecyclerView list = reviews.findViewById(R.id.rcv_load_more);
        // the newest review is the last row
        assertTrue(until(() -> {
            // The scroll is repeated each time the condition is checked, so the last row is
            // brought on screen again if the adapter's count has changed.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return ShopSession.find(reviews, note) != null;
        }));
        // rowOf goes from the note's text view to its row containing miv_pics; child 1 of that
        // picture container is the second picture.
        ViewGroup pics = ShopSession.rowOf(ShopSession.find(reviews, note), R.id.miv_pics).findViewById(R.id.miv_pics);
        ((ViewGroup) pics.getChildAt(1)).getChildAt(0).performClick();
        Intent preview = shadowOf(goods).getNextStartedActivity();
        assertEquals(PicturePreviewActivity.class.getName(), preview.getComponent().getClassName());
        Activity shown = Robolectric.buildActivity(PicturePreviewActivity.class, preview).setup().get();
        // The preview must open at index 1, the picture that was tapped.
        assertEquals(1, ((ViewPager) shown.findViewById(R.id.view_pager)).getCurrentItem());
    }

    /**
     * Returns the first support fragment of the given class. When there is none it fails the test
     * with an AssertionError naming the class, whereas CartAndPayTest.find returns null instead.
     */
    private static <F extends Fragment> F pageOf(FragmentActivity a, Class<F> page) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return page.cast(f);
            }
        }
        throw new AssertionError(page);
    }

    @Test
    public void categoryTabListsTheCategoriesAndTheGoodsOfTheFirst() {
        ShopSession.login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.switchTab(1, 0);
        // Both the first category 水果生鲜 and one of its goods must show, which means the goods of
        // the first category loaded together with the tab.
        assertTrue(until(() -> ShopSession.shows(main, "水果生鲜") && ShopSession.shows(main, "红富士苹果")));
        View search = main.findViewById(R.id.search_bar); // the tab's search bar opens the search
        assertTrue(search.isShown());
        search.performClick();
        ShopSession.idle(20); // runs butterknife's re-enabling of clicks, a static the next test shares
        assertEquals(SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void homeGridOpensTheGoodsOfItsClass() {
        ShopSession.login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(until(() -> ShopSession.shows(main, "粮油副食")));
        // The label is searched for in the whole window; its grandparent is the grid cell that
        // takes the click.
        View title = ShopSession.find(main.getWindow().getDecorView(), "粮油副食");
        ((View) title.getParent().getParent()).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodsClassifyListActivity.class.getName(), intent.getComponent().getClassName());
        // The started intent, carrying the class chosen in the grid, is used to build the list
        // page by hand.
        FragmentActivity list = Robolectric.buildActivity(GoodsClassifyListActivity.class, intent).setup().get();
        assertTrue(until(() -> ShopSession.shows(list, "东北大米")));
    }

    private static boolean favourite(int goodsId) {
        // The comma after the id stops 1002 from matching a longer id such as 10021; this relies
        // on goodsId not being the last field of a favourite entry.
        return ShopSession.state().getAsJsonArray("favourites").toString().contains("\"goodsId\":" + goodsId + ",");
    }

    private static int cartNumber(int goodsId) {
        // Goods without specs are stored with sku 0.
        return cartNumber(goodsId, 0);
    }

    private static int cartNumber(int goodsId, int skuId) {
        // Carts are keyed by the user id as a string; a user with no cart entry gives 0 for any
        // goods.
        JsonElement cart = ShopSession.state().getAsJsonObject("carts").get("10001");
        for (JsonElement c : cart == null ? new JsonArray() : cart.getAsJsonArray()) {
            JsonObject o = c.getAsJsonObject();
            // A line counts only if both goods and sku match, and the number of the first matching
            // line is returned.
            if (o.get("goodsId").getAsInt() == goodsId && o.get("goodsSkuId").getAsInt() == skuId) {
                return o.get("number").getAsInt();
            }
        }
        return 0;
    }
}
