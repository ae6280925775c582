/*
 * Robolectric tests drive the shopping cart and the order pay flow for user 10001. setUp logs in
 * and empties that user's cart on the server, and each test then adds its goods through
 * ShopSession posts. payOrder taps the checkout button in ShoppingCartActivity and builds
 * PayOrderActivity from the started intent; checkOut then opens the pay dialog. Tests reach
 * private views of PayOrderFragment by field name through fieldView, and they check discounts,
 * gifts, payments and order fields in the server state. Coupons and cards are received only when
 * the user lacks them, and spent balance is refunded, so runs can repeat.
 */
package com.melnoro.leyaogo.ui.fragment.shoppingcart;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.ShopSession;
import com.melnoro.leyaogo.ui.activity.shoppingcart.FullGoodsListActivity;
import com.melnoro.leyaogo.ui.activity.shoppingcart.PayOrderActivity;
import com.melnoro.leyaogo.ui.activity.shoppingcart.ShoppingCartActivity;
import com.melnoro.leyaogo.view.widgets.AddOrMinusView;
import com.melnoro.leyaogo.view.widgets.MoneyTextView;
import com.melnoro.leyaogo.wxapi.WXPayEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static com.melnoro.leyaogo.ShopSession.until;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CartAndPayTest {

    /**
     * The user id as a string: the key of that user's cart in the server state, and the value
     * spliced into JSON bodies.
     */
    private static final String USER = "10001";

    @Before
    public void setUp() {
        ShopSession.login();
        // A user with no cart entry has nothing to delete.
        JsonElement cart = ShopSession.state().getAsJsonObject("carts").get(USER);
        if (cart != null) {
            for (JsonElement c : cart.getAsJsonArray()) {
                JsonObject o = c.getAsJsonObject();
                // Each line is deleted with its own goods, sku and source type, so every kind of
                // line in the cart is removed.
                ShopSession.post("shoppingCart/delGoodsShoppingCart", "{\"userId\":" + USER + ",\"goodsId\":\"" + o.get("goodsId")
                        + "\",\"goodsSkuId\":\"" + o.get("goodsSkuId") + "\",\"goodsSourcesType\":\"" + o.get("goodsSourcesType") + "\"}");
            }
        }
    }

    private static void putInCart(int goodsId, int skuId) {
        // Adds one unit of that goods and sku to user 10001's cart.
        ShopSession.post("shoppingCart/setShoppingCart", "{\"userId\":" + USER + ",\"goodsId\":" + goodsId + ",\"goodsSkuId\":" + skuId
                + ",\"number\":1,\"type\":1}");
    }

    /** Number of the goods of that source type in the server's cart (0 when absent). */
    private static int inCart(int goodsId, int sourcesType) {
        JsonElement cart = ShopSession.state().getAsJsonObject("carts").get(USER);
        for (JsonElement c : cart.getAsJsonArray()) {
            JsonObject o = c.getAsJsonObject();
            // Matches goods and source type but not sku, so when two skus of one goods are
            // present, the first line's number is returned. The tests read source type 0 for
            // ordinary lines, 1 for the exchange goods and 2 for the gift.
            if (o.get("goodsId").getAsInt() == goodsId && o.get("goodsSourcesType").getAsInt() == sourcesType) {
                return o.get("number").getAsInt();
            }
        }
        return 0;
    }

    @Test
    public void cartChangesNumberAndTakesTheExchangeGoodsOfItsPromotion() {
        putInCart(1001, 10011); // 59.9, reaches the 50 of the exchange promotion
        FragmentActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        RecyclerView rv = cart.findViewById(R.id.rcv_load_more_swipe);
        ShoppingCartFragment f = find(cart, ShoppingCartFragment.class);
        assertTrue(until(() -> f.mDataList.size() > 0));
        AddOrMinusView apple = null;
        // Scrolls row by row until it finds a visible AddOrMinusView whose tag, an index into
        // mDataList, points at goods 1001.
        for (int p = 0; apple == null && p < rv.getAdapter().getItemCount(); p++) {
            rv.scrollToPosition(p);
            ShopSession.idle(100);
            for (int i = 0; i < rv.getChildCount(); i++) {
                AddOrMinusView v = rv.getChildAt(i).findViewById(R.id.add_or_minus_view);
                if (v != null && v.getTagData() != null && f.mDataList.get((Integer) v.getTagData()).getGoodsId() == 1001) {
                    apple = v;
                }
            }
        }
        // fl_add raises the quantity from 1 to 2, and the server's cart must follow.
        apple.findViewById(R.id.fl_add).performClick();
        assertTrue(until(() -> inCart(1001, 0) == 2));
        // the promotion row opens the exchange goods list; the chosen goods goes to the cart as an exchange
        int row = 0;
        while (f.mDataList.get(row).getType() != 5) row++;
        // The loop above finds the first row of type 5, the promotion row; onItemClick is called
        // directly with its position and a null view.
        f.onItemClick(null, row);
        Intent exchange = shadowOf(cart).getNextStartedActivity();
        FragmentActivity list = Robolectric.buildActivity(FullGoodsListActivity.class, exchange).setup().get();
        // Waits for any shown check box in the exchange list's window; first() skips views that
        // are not shown.
        assertTrue(until(() -> first(list.getWindow().getDecorView(), R.id.anim_check_box) != null));
        first(list.getWindow().getDecorView(), R.id.anim_check_box).performClick();
        list.findViewById(R.id.tv_sure).performClick();
        // The chosen goods 1005 must reach the cart with source type 1.
        assertTrue(until(() -> inCart(1005, 1) == 1));
    }

    @Test
    public void editModeDeletesTheCheckedGoodsFromTheCart() {
        putInCart(1002, 0);
        FragmentActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        assertTrue(until(() -> ShopSession.shows(cart, "香蕉特价")));
        ShopSession.find(cart.getWindow().getDecorView(), "编辑").performClick();
        cart.findViewById(R.id.tv_del).performClick();
        // The confirm dialog may appear after the tap, so the test waits for both the dialog and
        // its tv_right button.
        assertTrue(until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_right) != null));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        // The line for goods 1002 must disappear from the server's cart.
        assertTrue(until(() -> inCart(1002, 0) == 0));
        assertTrue(until(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void cartReachingTheFullSendPriceShowsTheGiftTheServerAdded() {
        // Posts two units of goods 1005 directly, since putInCart always adds one.
        ShopSession.post("shoppingCart/setShoppingCart", "{\"userId\":" + USER + ",\"goodsId\":1005,\"goodsSkuId\":0,\"number\":2,\"type\":1}");
        FragmentActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get(); // 79.8 of the 79 of the gift
        ShoppingCartFragment f = find(cart, ShoppingCartFragment.class);
        // The gift shows as a row of type 7 for goods 1004.
        assertTrue(until(() -> f.mDataList.stream().anyMatch(g -> g.getType() == 7 && g.getGoodsId() == 1004)));
        // The server must also hold one unit of goods 1004 with source type 2.
        assertEquals(1, inCart(1004, 2));
    }

    @Test
    public void cartOfTwoGoodsOfOneFullCutPromotionShowsItsCutOnce() {
        putInCart(1003, 10031);
        putInCart(1003, 10032); // 49 + 89 reach the 100 of 满100减10
        FragmentActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        TextView discount = cart.findViewById(R.id.tv_coupon_price);
        // The discount text is empty or shows 0.0 before the cart works it out, so the test waits
        // past both before reading it.
        assertTrue(until(() -> discount.length() > 0 && !"活动优惠：0.0元".equals(discount.getText().toString())));
        // 10.0 is the single cut of 满100减10 for the pair's 138 (49 + 89).
        assertEquals("活动优惠：10.0元", discount.getText().toString());
    }

    /**
     * Depth-first search from v for the first view with that id that is also shown; returns null
     * when there is none.
     */
    private static View first(View v, int id) {
        if (v.getId() == id && v.isShown()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = first(((ViewGroup) v).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void cartOrderPaidByBalanceIsPaidOnTheServer() {
        FragmentActivity pay = checkOut();
        // the pay dialog: by balance, pay now
        PayOrderFragment f = find(pay, PayOrderFragment.class);
        // Selects balance payment and then pay-now, reading both views through the fragment's
        // private fields.
        fieldView(f, "yuePayIv").performClick();
        fieldView(f, "payNowTv").performClick();
        // find returns null until the balance fragment is added, which is what until waits on.
        assertTrue(until(() -> find(pay, PayByBalanceFragment.class) != null));
        PayByBalanceFragment byBalance = find(pay, PayByBalanceFragment.class);
        // Nothing is clicked after the six digits are typed; the test then waits only for the
        // success fragment.
        byBalance.mPasswordView.mEditText.setText("123456");
        assertTrue(until(() -> find(pay, PaySuccessFragment.class) != null));
        JsonObject o = ShopSession.order(f.orderResponse.getOrderId());
        assertEquals(1, o.get("payStatus").getAsInt());
        assertEquals(3, o.get("payType").getAsInt());
        // The refund returns the paid amount to the balance.
        ShopSession.refund(o); // the balance back for the tests after
    }

    @Test
    public void cartOrderPaidWithTheBalanceUncheckedSendsNoBalanceToThePayment() {
        // a paid order, refunded at the end, leaves less balance than the order's 99
        double balance = ShopSession.post("pay/getMyBalance", "{\"supplierId\":1,\"userId\":" + USER + "}").getAsJsonObject()
                .get("availableBalance").getAsDouble();
        // Buys floor((balance − 5) / 39.9) units of goods 1005, which leaves less than 44.9, well
        // below the 99 of this order.
        JsonObject spend = ShopSession.post("order/addOrder", "{\"userId\":" + USER + ",\"goodsId\":\"1005\",\"goodsSkuId\":\"0\",\"number\":\""
                + (int) ((balance - 5) / 39.9) + "\",\"addressId\":1,\"orderType\":0}").getAsJsonObject();
        ShopSession.post("pay/validatePayPassword", "{\"userId\":" + USER + ",\"password\":\"e14fcd72fc01736928c70c08a0328de5\"}");
        ShopSession.post("pay/payByAccount", "{\"userId\":" + USER + ",\"orderId\":" + spend.get("orderId") + "}");
        // The finally refunds the spend order even when an assertion in the try fails.
        try {
            putInCart(1001, 10012); // 99
            // payOrder followed by tv_go_pay opens the pay dialog, the same steps checkOut takes
            // for goods 1002.
            FragmentActivity pay = payOrder();
            pay.findViewById(R.id.tv_go_pay).performClick();
            PayOrderFragment f = find(pay, PayOrderFragment.class);
            fieldView(f, "yuePayIv").performClick();
            fieldView(f, "payNowTv").performClick();
            // the balance is short: the confirm dialog, balance unchecked, pays all 99 by WeChat
            assertTrue(until(() -> ShopSession.inDialog(R.id.tv_confirm_pay) != null));
            ShopSession.inDialog(R.id.fl_acb).performClick();
            ShopSession.inDialog(R.id.tv_confirm_pay).performClick();
            // The payment shows up on the order as "_pending"; its balance must be 0 because the
            // balance option was unchecked.
            assertTrue(until(() -> ShopSession.order(f.orderResponse.getOrderId()).has("_pending")));
            assertEquals(0.0, ShopSession.order(f.orderResponse.getOrderId()).getAsJsonObject("_pending").get("balance").getAsDouble(), 0.001);
        } finally {
            ShopSession.refund(ShopSession.order(spend.get("orderId").getAsLong()));
        }
    }

    @Test
    public void orderPaidByAlipayShowsPayFailedAndStaysUnpaid() {
        FragmentActivity pay = checkOut();
        PayOrderFragment f = find(pay, PayOrderFragment.class);
        fieldView(f, "aliPayIv").performClick();
        fieldView(f, "payNowTv").performClick();
        // the Alipay stand-in answers unpaid: the app says so and the order stays unpaid
        assertTrue(until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShopSession.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "支付失败") != null));
        // The order must still have payStatus 0.
        assertEquals(0, ShopSession.order(f.orderResponse.getOrderId()).get("payStatus").getAsInt());
    }

    @Test
    public void orderPaidByWeChatShowsPayCancelledAndStaysUnpaid() {
        FragmentActivity pay = checkOut();
        PayOrderFragment f = find(pay, PayOrderFragment.class);
        fieldView(f, "wxPayIv").performClick();
        fieldView(f, "payNowTv").performClick();
        // the WeChat stand-in answers "cancelled" to the app's pay entry, which says so and closes the pay page
        Intent[] wx = new Intent[1];
        // started consumes intents as it reads them, so once found the intent is kept in wx[0],
        // and the || stops the search from running again.
        assertTrue(until(() -> wx[0] != null || (wx[0] = started(pay, WXPayEntryActivity.class)) != null));
        Activity entry = Robolectric.buildActivity(WXPayEntryActivity.class, wx[0]).setup().get();
        // The cancel message is checked right after setup, without waiting.
        assertTrue(ShopSession.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "支付已取消") != null);
        assertTrue(until(() -> entry.isFinishing() && pay.isFinishing()));
        assertEquals(0, ShopSession.order(f.orderResponse.getOrderId()).get("payStatus").getAsInt());
    }

    /** The next intent the app started for that activity, skipping others; null when none. */
    private static Intent started(Activity activity, Class<? extends Activity> type) {
        // Takes intents from the application's queue one by one and drops those for other
        // activities; the dropped intents cannot be read again.
        Intent i;
        do {
            i = shadowOf(activity.getApplication()).getNextStartedActivity();
        } while (i != null && !i.getComponent().getClassName().equals(type.getName()));
        return i;
    }

    @Test
    public void couponAndCardChosenInTheirDialogsTakeTheirShareOffTheOrder() {
        // Receives coupon 701 only when the user does not already hold it with status code 1, so
        // repeated runs do not receive it twice.
        if (!ShopSession.state().get("myCoupons").toString().contains("\"couponsId\":701,\"userId\":10001,\"statusCode\":1")) {
            ShopSession.post("coupons/receiveCoupons", "{\"userId\":" + USER + ",\"couponsId\":701}"); // 满50减5, any goods
        }
        // Activates the card only when its number is not yet among the user's cards.
        if (!ShopSession.state().get("myCards").toString().contains("8800000001")) {
            ShopSession.post("rechargeCard/activationRechargeCard", "{\"userId\":" + USER + ",\"cardSeq\":\"8800000001\",\"cardPwd\":\"123456\"}");
        }
        putInCart(1001, 10011);
        // 59.9 + 49 = 108.9, which reaches the 50 that coupon 701 needs.
        putInCart(1003, 10031); // 108.9
        FragmentActivity pay = payOrder();
        PayOrderFragment f = find(pay, PayOrderFragment.class);
        View footer = fieldView(f, "footerView"); // the coupon and card rows under the goods
        pick(footer.findViewById(R.id.view_coupon));
        // Picking the first coupon must show 5 off.
        assertEquals(5, ((MoneyTextView) footer.findViewById(R.id.tv_coupon)).getAmount(), 0.001);
        pick(footer.findViewById(R.id.view_card));
        // The card amount shown here is kept and later compared with the order's
        // rechargeCardPrice.
        double card = ((MoneyTextView) footer.findViewById(R.id.tv_credits)).getAmount();
        assertTrue(card > 0);
        pay.findViewById(R.id.tv_go_pay).performClick();
        fieldView(f, "aliPayIv").performClick();
        fieldView(f, "payNowTv").performClick();
        // orderResponse is filled once the order has been created, after pay-now.
        assertTrue(until(() -> f.orderResponse != null));
        JsonObject o = ShopSession.order(f.orderResponse.getOrderId());
        assertEquals(5, o.get("couponsPrice").getAsDouble(), 0.001);
        assertEquals(card, o.get("rechargeCardPrice").getAsDouble(), 0.001);
    }

    @Test
    public void payTotalAfterACouponOverTheFreeDeliveryPriceIsWhatTheOrderCosts() {
        if (!ShopSession.state().get("myCoupons").toString().contains("\"couponsId\":702,\"userId\":10001,\"statusCode\":1")) {
            ShopSession.post("coupons/receiveCoupons", "{\"userId\":" + USER + ",\"couponsId\":702}"); // 粮油立减10
        }
        putInCart(1003, 10031);
        putInCart(1003, 10032); // 138 of rice: 10 off over 100, delivery free over 99
        FragmentActivity pay = payOrder();
        PayOrderFragment f = find(pay, PayOrderFragment.class);
        View footer = fieldView(f, "footerView");
        // Waits until the footer shows a delivery fee of 8 before the coupon is picked.
        assertTrue(until(() -> ((MoneyTextView) footer.findViewById(R.id.tv_pay_logistic)).getAmount() == 8));
        pick(footer.findViewById(R.id.view_coupon));
        // The total shown after the coupon is kept and compared below with the order's
        // paymentPrice.
        double shown = ((MoneyTextView) footer.findViewById(R.id.tv_pay_total)).getAmount();
        pay.findViewById(R.id.tv_go_pay).performClick();
        fieldView(f, "aliPayIv").performClick();
        fieldView(f, "payNowTv").performClick();
        assertTrue(until(() -> f.orderResponse != null));
        JsonObject o = ShopSession.order(f.orderResponse.getOrderId());
        // This call comes before the assertions, so it runs even when they fail.
        ShopSession.post("order/setOrder", "{\"userId\":" + USER + ",\"orderId\":" + o.get("orderId") + ",\"type\":1}"); // gives the coupon back
        assertTrue(o.get("couponsPrice").getAsDouble() > 0);
        assertEquals(o.get("paymentPrice").getAsDouble(), shown, 0.001);
    }

    /** Opens the coupon or card row's dialog once its list has loaded, checks the first entry and confirms. */
    private static void pick(View row) {
        // The row is clicked only while no dialog check box exists, so a dialog that is already
        // open and loading is not opened a second time.
        assertTrue(until(() -> {
            if (ShopSession.inDialog(R.id.checkbox) == null) {
                row.performClick();
            }
            return ShopSession.inDialog(R.id.checkbox) != null;
        }));
        View box = ShopSession.inDialog(R.id.checkbox); // tapped as a finger does, not by performClick
        long t = SystemClock.uptimeMillis();
        box.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        box.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
        // Idling after the touch lets the check take effect before confirm, and idling after
        // confirm lets the footer update before the caller reads it.
        ShopSession.idle(20);
        ShopSession.inDialog(R.id.tv_confirm).performClick();
        ShopSession.idle(20);
    }

    /** Checks out a cart of goods 1002 and opens the pay dialog of PayOrderActivity. */
    private static FragmentActivity checkOut() {
        putInCart(1002, 0);
        FragmentActivity pay = payOrder();
        pay.findViewById(R.id.tv_go_pay).performClick();
        return pay;
    }

    /** 结算 in the cart opens PayOrderActivity; returns it once it shows the address. */
    private static FragmentActivity payOrder() {
        Activity cart = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        RecyclerView list = cart.findViewById(R.id.rcv_load_more_swipe);
        TextView discount = cart.findViewById(R.id.tv_coupon_price);
        // the goods have loaded and the cart has worked out their discount, as a user sees before 结算
        assertTrue(until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0 && discount.length() > 0));
        // Taps the checkout button.
        cart.findViewById(R.id.tv_calculate).performClick();
        Intent[] started = new Intent[1];
        // peekNextStartedActivity leaves the intent in the queue; started[0] keeps it for building
        // the activity.
        assertTrue(until(() -> (started[0] = shadowOf(cart).peekNextStartedActivity()) != null));
        FragmentActivity pay = Robolectric.buildActivity(PayOrderActivity.class, started[0]).setup().get();
        // Returns once the address's name shows on the pay page.
        assertTrue(until(() -> ShopSession.shows(pay, "张三")));
        return pay;
    }

    /**
     * getDeclaredField looks only in the object's own class, not in its superclasses; any
     * reflection failure becomes an AssertionError.
     */
    private static View fieldView(Object o, String name) {
        try {
            java.lang.reflect.Field field = o.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return (View) field.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Returns the first support fragment of that type, or null when there is none; callers use the
     * null to wait for a fragment to be added.
     */
    static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }
}
