/*
 * Walks orders through listing, cancelling, reviewing, after-sale and payment against the shop
 * stub server as the seed user. Orders are created with the ShopSession helpers newOrder,
 * paidOrder and receivedOrder, or by a direct post. A screen started by another screen is built
 * from the intent captured with getNextStartedActivity, so it receives the extras the app itself
 * set. Outcomes are read from the server through order(id) and the backOrders array. pickReason
 * and backReason are shared by the cancel and after-sale tests.
 */
package com.melnoro.leyaogo.ui.activity.me.myorder;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.constants.IntentConfig;
import com.melnoro.leyaogo.model.response.me.MyOrderResponse;
import com.melnoro.leyaogo.ui.activity.backorder.CancelOrderActivity;
import com.melnoro.leyaogo.ui.activity.backorder.CustomerServiceActivity;
import com.melnoro.leyaogo.ui.activity.backorder.GoodsToCommentListActivity;
import com.melnoro.leyaogo.ui.activity.backorder.RefundAndServiceActivity;
import com.melnoro.leyaogo.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.melnoro.leyaogo.ShopSession.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Orders, reviews and after-sale against the shop stub server, as the seed user. */
@RunWith(RobolectricTestRunner.class)
public class OrderScreensTest {

    @Test
    public void myOrdersListsAnUnpaidOrderAndCancelsIt() {
        login();
        JsonObject o = newOrder();
        Activity a = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        String no = "订单编号:" + o.get("orderNo").getAsString();
        assertTrue(until(() -> shows(a, no)));
        // rowOf finds the row that holds both the order number and tv_two_normal, and that row's
        // tv_two_normal is tapped.
        rowOf(find(a.getWindow().getDecorView(), no), R.id.tv_two_normal).findViewById(R.id.tv_two_normal).performClick();
        confirmDialog();
        // Waits for orderCode 99, the value both cancel tests expect after a cancel.
        assertTrue(until(() -> order(o.get("orderId").getAsLong()).get("orderCode").getAsInt() == 99));
    }

    @Test
    public void reviewOfReceivedGoodsReachesTheServer() {
        login();
        JsonObject o = receivedOrder();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsToCommentListActivity.class)
                .putExtra(IntentConfig.goodsToCommentExtra, new Gson().fromJson(o, MyOrderResponse.class));
        Activity a = Robolectric.buildActivity(GoodsToCommentListActivity.class, intent).setup().get();
        assertTrue(until(() -> a.findViewById(R.id.rtv_comment) != null));
        a.findViewById(R.id.rtv_comment).performClick();
        assertTrue(until(() -> a.findViewById(R.id.edt_comment) != null));
        View stars = a.findViewById(R.id.ratingbar);
        long t = SystemClock.uptimeMillis();
        // A single ACTION_UP one pixel from the bar's right edge aims at the highest rating.
        stars.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, stars.getWidth() - 1, 1, 0));
        ((EditText) a.findViewById(R.id.edt_comment)).setText("纸很软");
        a.findViewById(R.id.tv_comment).performClick();
        assertTrue(until(() -> state().getAsJsonArray("reviews").toString().contains("纸很软")
                && state().getAsJsonArray("reviews").toString().contains("" + o.get("orderId"))));
        refund(o);
    }

    @Test
    public void afterSaleRefundOfOneGoodsIsRecorded() {
        login();
        JsonObject o = receivedOrder();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomerServiceActivity.class)
                .putExtra("order_id", o.get("orderId").getAsLong());
        Activity list = Robolectric.buildActivity(CustomerServiceActivity.class, intent).setup().get();
        assertTrue(until(() -> shows(list, o.get("orderNo").getAsString())));
        list.findViewById(R.id.order_apply_service).performClick();
        assertTrue(until(() -> list.findViewById(R.id.rtv_service_single) != null));
        list.findViewById(R.id.rtv_service_single).performClick();
        // The single-goods button must have started the apply screen, whose intent is built into
        // the activity below.
        Intent apply = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(apply);
        Activity a = Robolectric.buildActivity(RefundAndServiceActivity.class, apply).setup().get();
        // the amount field fills with the refundable amount from the server
        assertTrue(until(() -> ((TextView) a.findViewById(R.id.edt_refund_amount)).length() > 0));
        pickReason(a, "少件/漏发");
        a.findViewById(R.id.tv_commit).performClick();
        confirmDialog();
        assertTrue(until(() -> backReason(o).equals("少件/漏发")));
    }

    @Test
    public void paidOrderIsCancelledWithTheReasonPickedOnItsRow() {
        login();
        JsonObject o = paidOrder();
        Activity list = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        assertTrue(until(() -> shows(list, "订单编号:" + o.get("orderNo").getAsString())));
        rowOf(find(list.getWindow().getDecorView(), "订单编号:" + o.get("orderNo").getAsString()), R.id.tv_two_normal)
                .findViewById(R.id.tv_two_normal).performClick();
        Activity a = Robolectric.buildActivity(CancelOrderActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        pickReason(a, "商品与描述不符");
        a.findViewById(R.id.tv_commit).performClick();
        confirmDialog();
        assertTrue(until(() -> order(o.get("orderId").getAsLong()).get("orderCode").getAsInt() == 99
                && backReason(o).equals("商品与描述不符")));
    }

    @Test
    public void restPaidByWeChatWithTheBalanceUncheckedUsesNoBalance() {
        login();
        long uid = Utils.getUserLoginInfo().getUserId();
        double balance = state().getAsJsonArray("users").get(0).getAsJsonObject().get("balance").getAsDouble();
        // Orders floor(balance / 99) + 1 units. A balance of 250 gives 2 + 1 = 3.
        JsonObject o = post("order/addOrder", "{\"userId\":" + uid + ",\"goodsId\":\"1001\",\"goodsSkuId\":\"10012\",\"number\":\""
                + ((int) (balance / 99) + 1) + "\",\"addressId\":1,\"orderType\":0}").getAsJsonObject(); // costs more than the balance
        long id = o.get("orderId").getAsLong();
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                    .putExtra("user_id", uid).putExtra("order_id", id);
            Activity a = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
            assertTrue(until(() -> shows(a, "去支付")));
            find(a.getWindow().getDecorView(), "去支付").performClick();
            // Chooses the balance option, then pays.
            inDialog(R.id.iv_yue_pay).performClick();
            inDialog(R.id.tv_pay_now).performClick();
            // not enough balance: the confirm dialog offers it with the rest by WeChat; the user unchecks it
            assertTrue(until(() -> inDialog(R.id.fl_acb) != null));
            inDialog(R.id.fl_acb).performClick();
            inDialog(R.id.tv_confirm_pay).performClick();
            // Waits for the server to record a _pending payment. With the balance box unchecked,
            // its balance part must be 0.
            assertTrue(until(() -> order(id).has("_pending")));
            assertEquals(0, order(id).getAsJsonObject("_pending").get("balance").getAsDouble(), 0.001);
        } finally {
            // Runs whether or not the assertions pass, sending setOrder with type 1 for this
            // order.
            post("order/setOrder", "{\"userId\":" + uid + ",\"orderId\":" + id + ",\"type\":1}");
        }
    }

    /** Opens the screen's reason picker, taps the reason's row and OK; the screen then shows it. */
    private static void pickReason(Activity a, String reason) {
        a.findViewById(R.id.tv_select_refund_reason).performClick();
        // Waits until the reason dialog is open and lists the wanted reason.
        assertTrue(until(() -> inDialog(R.id.rcv_refund) != null && find(inDialog(R.id.rcv_refund), reason) != null));
        listRow(find(inDialog(R.id.rcv_refund), reason)).performClick();
        inDialog(R.id.dialog_ok).performClick();
        // The reason counts as picked once the screen's label shows it.
        assertTrue(until(() -> ((TextView) a.findViewById(R.id.tv_select_refund_reason)).getText().toString().equals(reason)));
    }

    /** The reason of the order's after-sale record on the server, or "". */
    private static String backReason(JsonObject order) {
        // Returns the reason of the first backOrders record with this orderId. With no match it
        // returns "", so callers inside until keep polling instead of failing.
        for (JsonElement b : state().getAsJsonArray("backOrders")) {
            if (b.getAsJsonObject().get("orderId").getAsLong() == order.get("orderId").getAsLong()) {
                return b.getAsJsonObject().get("reason").getAsString();
            }
        }
        return "";
    }
}
