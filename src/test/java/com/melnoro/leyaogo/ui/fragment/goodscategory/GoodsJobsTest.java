package com.melnoro.leyaogo.ui.fragment.goodscategory;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.ShopSession;
import com.melnoro.leyaogo.ui.activity.MainActivity;
import com.melnoro.leyaogo.ui.activity.goodscategory.GoodsActivity;
import com.melnoro.leyaogo.ui.activity.home.GoodsClassifyListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GoodsJobsTest {

    @Test
    public void goodsDetailAddsToTheCartAndFavourites() {
        ShopSession.login();
        ShopSession.post("shoppingCart/delGoodsShoppingCart", "{\"userId\":10001,\"goodsId\":\"1002\",\"goodsSkuId\":\"0\",\"goodsSourcesType\":\"0\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsActivity.class).putExtra("bundle_goods_id", 1002);
        FragmentActivity goods = Robolectric.buildActivity(GoodsActivity.class, intent).setup().get();
        assertTrue(until(() -> goods.findViewById(R.id.tv_add_to_cart).isEnabled()));
        goods.findViewById(R.id.tv_add_to_cart).performClick();
        assertTrue(until(() -> cartNumber(1002) == 1));
        goods.findViewById(R.id.ll_collect_goods).performClick();
        assertTrue(until(() -> ShopSession.state().getAsJsonArray("favourites").toString().contains("\"goodsId\":1002")));
    }

    @Test
    public void categoryTabListsTheCategoriesAndTheGoodsOfTheFirst() {
        ShopSession.login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.switchTab(1, 0);
        assertTrue(until(() -> ShopSession.shows(main, "水果生鲜") && ShopSession.shows(main, "红富士苹果")));
    }

    @Test
    public void homeGridOpensTheGoodsOfItsClass() {
        ShopSession.login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(until(() -> ShopSession.shows(main, "粮油副食")));
        View title = ShopSession.find(main.getWindow().getDecorView(), "粮油副食");
        ((View) title.getParent().getParent()).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodsClassifyListActivity.class.getName(), intent.getComponent().getClassName());
        FragmentActivity list = Robolectric.buildActivity(GoodsClassifyListActivity.class, intent).setup().get();
        assertTrue(until(() -> ShopSession.shows(list, "东北大米")));
    }

    private static int cartNumber(int goodsId) {
        JsonElement cart = ShopSession.state().getAsJsonObject("carts").get("10001");
        for (JsonElement c : cart.getAsJsonArray()) {
            JsonObject o = c.getAsJsonObject();
            if (o.get("goodsId").getAsInt() == goodsId) {
                return o.get("number").getAsInt();
            }
        }
        return 0;
    }

    /** Runs the main looper with its clock for up to 8 s until the condition holds. */
    static boolean until(BooleanSupplier condition) {
        for (int i = 0; i < 160 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return condition.getAsBoolean();
    }
}
