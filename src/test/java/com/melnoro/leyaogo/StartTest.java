/*
 * Drives the app from launch to the main screen through AppLauncher, signs in from the Me tab, and
 * checks the results against the shop stub server. It checks that the user and balance show, that
 * a cart item added on the server appears in the cart tab, that the live module learns its user
 * id, and that the push registration id reached the server. Each check is polled through
 * ShopSession.until, which idles the main looper for a bounded time.
 */
package com.melnoro.leyaogo;

import android.widget.TextView;

import com.bratelio.leyaoxiu2.live.UserManager;
import com.melnoro.leyaogo.ui.activity.MainActivity;
import com.melnoro.leyaogo.ui.fragment.shoppingcart.ShoppingCartFragment;
import com.melnoro.leyaogo.utils.Utils;
import com.xiaomi.mipush.sdk.MiPushClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.melnoro.leyaogo.ShopSession.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherReachesTheMainScreenAndSignsInFromTheMeTab() throws Exception {
        AppLauncher user = new AppLauncher();
        user.dir = null;
        MainActivity main = (MainActivity) user.toMain();
        assertEquals(1, Utils.getSupplierId());
        assertEquals("深圳", Utils.getLocation());
        user.showTabs(user.signIn(main));
        // Me shows the user and the balance; the cart tab lists the user's goods
        assertTrue(until(() -> shows(main, "小乐") && !"-".equals(main.<TextView>findViewById(R.id.balance_num).getText().toString())));
        // The item is put in user 10001's cart on the server before the cart tab is clicked, so
        // the cart the tab loads can list goods 1003.
        post("shoppingCart/setShoppingCart", "{\"userId\":10001,\"goodsId\":1003,\"goodsSkuId\":10031,\"number\":2,\"type\":1}");
        main.mMainTabLayout.getTabView(3).performClick();
        // The fragment is looked up by its class name used as the tag. The cart reference is then
        // read inside the polled lambda.
        ShoppingCartFragment cart = (ShoppingCartFragment) main.getSupportFragmentManager().findFragmentByTag(ShoppingCartFragment.class.getName());
        assertTrue(until(() -> cart.mDataList.stream().anyMatch(g -> g.getGoodsId() == 1003)));
        // the live module knows the shop user as its person 20001 (LeYaoGoService's login callbacks)
        assertTrue(until(() -> "20001".equals(UserManager.getInstance().getUserId())));
        // push: the receiver's registration reached the shop server through MainActivity
        String regId = MiPushClient.getRegId(RuntimeEnvironment.getApplication());
        // regId is read only once, so if it was null then, the condition can never hold and until
        // gives up after its bound.
        assertTrue(until(() -> regId != null && state().getAsJsonArray("pushes").toString().contains(regId)));
    }
}
