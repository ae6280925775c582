/*
 * Checks the balance screen, its history and top-up rows, and the coupon and card lists against
 * the shop stub server. Server data is prepared through ShopSession helpers and posts before each
 * activity is built. The helpers create paid and refunded orders, take a coupon and activate a
 * card. Results are read from the views or compared with the server state from state().
 */
package com.melnoro.leyaogo.ui.activity.me.moneyaccount;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.model.response.UserLoginInfo;
import com.melnoro.leyaogo.view.widgets.MoneyTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static com.melnoro.leyaogo.ShopSession.*;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Balance with its history and top-up goods, and the coupon centre, against the shop stub server. */
@RunWith(RobolectricTestRunner.class)
public class MoneyAccountScreensTest {

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi") // a phone's screen, as AppLauncher's
    public void balanceShowsTheServerAmountAndItsHistory() {
        login();
        // A paid order that is then refunded gives the history both the 消费 and 退款 entries that are
        // checked at the end.
        JsonObject o = paidOrder();
        refund(o);
        Activity a = Robolectric.buildActivity(BalanceActivity.class).setup().get();
        MoneyTextView shown = a.findViewById(R.id.balance);
        // Compares with the balance of the first user in the server state, allowing a difference
        // below 0.001 for floating-point error.
        assertTrue(until(() -> Math.abs(shown.getAmount()
                - state().getAsJsonArray("users").get(0).getAsJsonObject().get("balance").getAsDouble()) < 0.001));
        // the second top-up row lies on screen under the first, which only wraps its content
        RecyclerView list = a.findViewById(R.id.rcv_load_more_swipe);
        // The row's top must be above the list's height, meaning the row starts inside the visible
        // list.
        assertTrue(until(() -> find(list, "充300送") != null
                && list.findContainingItemView(find(list, "充300送")).getTop() < list.getHeight()));
        a.findViewById(R.id.balance_history).performClick();
        assertTrue(until(() -> shows(a, "消费") && shows(a, "退款")));
    }

    @Test
    public void topUpRowOpensItsGiftGoods() {
        login();
        Activity a = Robolectric.buildActivity(BalanceActivity.class).setup().get();
        assertTrue(until(() -> shows(a, "充100送苹果一箱")));
        listRow(find(a.getWindow().getDecorView(), "充100送苹果一箱")).performClick();
        // Builds the goods screen from the intent the row click started, so it gets the row's own
        // extras.
        Activity goods = Robolectric.buildActivity(RechargeGoodsDetailsActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        assertTrue(until(() -> shows(goods, "红富士苹果")));
    }

    @Test
    public void theUsersCouponAndCardShowInTheirLists() {
        UserLoginInfo user = loginNewUser();
        post("coupons/receiveCoupons", "{\"userId\":" + user.getUserId() + ",\"couponsId\":701}"); // 满50减5
        post("rechargeCard/activationRechargeCard", "{\"userId\":" + user.getUserId() + ",\"cardSeq\":\"8800000002\",\"cardPwd\":\"654321\"}");
        Activity coupons = Robolectric.buildActivity(CouponActivity.class).setup().get();
        assertTrue(until(() -> shows(coupons, "订单满50")));
        Activity cards = Robolectric.buildActivity(CardVoucherActivity.class).setup().get();
        // The activated card's total is shown as "总额: 50.00元".
        assertTrue(until(() -> shows(cards, "总额: 50.00元")));
    }

    @Test
    public void couponTakenInTheCentreBelongsToTheUser() {
        UserLoginInfo user = loginNewUser();
        Activity a = Robolectric.buildActivity(TakeCouponCenterActivity.class).setup().get();
        // Taps the first view with the id rt_take, once one exists.
        assertTrue(until(() -> a.findViewById(R.id.rt_take) != null));
        a.findViewById(R.id.rt_take).performClick();
        // Passes as soon as any coupon in myCoupons belongs to the new user.
        assertTrue(until(() -> {
            for (JsonElement c : state().getAsJsonArray("myCoupons")) {
                if (c.getAsJsonObject().get("userId").getAsLong() == user.getUserId()) {
                    return true;
                }
            }
            return false;
        }));
    }
}
