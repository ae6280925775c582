/*
 * Robolectric tests open groupon activity 601 of goods 1001, follow the app on to
 * PayGroupOrderActivity and pay from its dialog. They then check the "groupons" list and the
 * related order in ShopSession's server state. A new group is expected at the index equal to the
 * list's size before the test. The second test first spends most of user 10001's balance with a
 * paid order, so the balance cannot cover the group price. A finally block refunds that order
 * whatever the outcome.
 */
package com.melnoro.leyaogo.ui.fragment.goodscategory;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.ui.activity.goodscategory.GrouponActivity;
import com.melnoro.leyaogo.ui.activity.group.PayGroupOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.melnoro.leyaogo.ShopSession.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Group goods against the shop stub server. */
@RunWith(RobolectricTestRunner.class)
public class GrouponJobsTest {

    @Test
    public void openingAGroupCreatesTheGroupAndItsOrder() {
        login();
        // This size is both the expected index of the new group and the base for the +1 check.
        int before = state().getAsJsonArray("groupons").size();
        Activity goods = openGroup();
        Intent next = shadowOf(goods).getNextStartedActivity();
        assertEquals(PayGroupOrderActivity.class.getName(), next.getComponent().getClassName());
        Activity pay = Robolectric.buildActivity(PayGroupOrderActivity.class, next).setup().get();
        // The pay page counts as ready once its address view is visible.
        assertTrue(until(() -> pay.findViewById(R.id.view_address).getVisibility() == View.VISIBLE));
        pay.findViewById(R.id.tv_go_pay_now).performClick();
        assertTrue(until(() -> inDialog(R.id.iv_ali_pay) != null));
        inDialog(R.id.iv_ali_pay).performClick();
        inDialog(R.id.tv_pay_now).performClick();
        // The group appears only after payment, so the count is polled until it grows by one.
        assertTrue(until(() -> state().getAsJsonArray("groupons").size() == before + 1));
        JsonArray groupons = state().getAsJsonArray("groupons");
        // New groups are appended, so the new one sits at index before.
        JsonObject g = groupons.get(before).getAsJsonObject();
        assertEquals(10001, g.get("leaderUserId").getAsInt());
        assertEquals(601, g.get("activityId").getAsInt());
        // Member 0's orderId is the order paid above; it links the group to the order checked
        // next.
        long orderId = g.getAsJsonArray("members").get(0).getAsJsonObject().get("orderId").getAsLong();
        // openGroup chooses no spec, yet the order must carry sku 10011.
        assertTrue(order(orderId).get("orderItem").toString().contains("\"goodsSkuId\":10011"));
        post("order/setOrder", "{\"userId\":10001,\"orderId\":" + orderId + ",\"type\":1}");
    }

    @Test
    public void groupOrderPaidWithTheBalanceUncheckedSendsNoBalanceToThePayment() {
        login();
        // a paid order, refunded at the end, leaves less balance than the group price of 45
        double balance = post("pay/getMyBalance", "{\"supplierId\":1,\"userId\":10001}").getAsJsonObject().get("availableBalance").getAsDouble();
        // Buys floor((balance − 5) / 39.9) units of goods 1005 at 39.9 each, which leaves between
        // 5 and 44.9 of balance, below the group price of 45. For example, a balance of 200 buys 4
        // units for 159.6 and leaves 40.4.
        JsonObject spend = post("order/addOrder", "{\"userId\":10001,\"goodsId\":\"1005\",\"goodsSkuId\":\"0\",\"number\":\""
                + (int) ((balance - 5) / 39.9) + "\",\"addressId\":1,\"orderType\":0}").getAsJsonObject();
        // The pay password is validated before payByAccount pays the spend order from the balance.
        post("pay/validatePayPassword", "{\"userId\":10001,\"password\":\"e14fcd72fc01736928c70c08a0328de5\"}");
        post("pay/payByAccount", "{\"userId\":10001,\"orderId\":" + spend.get("orderId") + "}");
        // The finally refunds the spend order, so later tests see the full balance even when an
        // assertion here fails.
        try {
            int before = state().getAsJsonArray("groupons").size();
            Activity goods = openGroup();
            Activity pay = Robolectric.buildActivity(PayGroupOrderActivity.class, shadowOf(goods).getNextStartedActivity()).setup().get();
            assertTrue(until(() -> pay.findViewById(R.id.view_address).getVisibility() == View.VISIBLE));
            pay.findViewById(R.id.tv_go_pay_now).performClick();
            assertTrue(until(() -> inDialog(R.id.iv_yue_pay) != null));
            inDialog(R.id.iv_yue_pay).performClick();
            inDialog(R.id.tv_pay_now).performClick();
            // the balance is short: the confirm dialog, balance unchecked, pays all 45 by WeChat
            assertTrue(until(() -> inDialog(R.id.tv_confirm_pay) != null));
            inDialog(R.id.fl_acb).performClick();
            inDialog(R.id.tv_confirm_pay).performClick();
            long orderId = state().getAsJsonArray("groupons").get(before).getAsJsonObject()
                    .getAsJsonArray("members").get(0).getAsJsonObject().get("orderId").getAsLong();
            // The payment shows up on the order as a "_pending" object; its balance must be 0
            // because the balance option was unchecked.
            assertTrue(until(() -> order(orderId).has("_pending")));
            assertEquals(0.0, order(orderId).getAsJsonObject("_pending").get("balance").getAsDouble(), 0.001);
            post("order/setOrder", "{\"userId\":10001,\"orderId\":" + orderId + ",\"type\":1}");
        } finally {
            refund(order(spend.get("orderId").getAsLong()));
        }
    }

    /** Opens groupon 601 of goods 1001 and taps its open-group button. */
    private static Activity openGroup() {
        // Both extras are passed as longs here, while GoodsJobsTest passes bundle_goods_id as an
        // int.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GrouponActivity.class)
                .putExtra("activity_id", 601L).putExtra("bundle_goods_id", 1001L);
        Activity goods = Robolectric.buildActivity(GrouponActivity.class, intent).setup().get();
        // The open-group button is tapped only once it is enabled.
        assertTrue(until(() -> goods.findViewById(R.id.ll_open_group).isEnabled()));
        goods.findViewById(R.id.ll_open_group).performClick();
        return goods;
    }
}
