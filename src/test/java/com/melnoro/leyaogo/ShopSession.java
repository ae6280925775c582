package com.melnoro.leyaogo;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melnoro.leyaogo.app.LeYaoGoApplication;
import com.melnoro.leyaogo.model.response.UserLoginInfo;
import com.melnoro.leyaogo.model.response.home.SupplierInfo;
import com.melnoro.leyaogo.model.response.me.UserDetailsInfo;
import com.melnoro.leyaogo.utils.Utils;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test support for the shop screens: logs the seed user in on the shop stub server and stores the login
 * the way LoginActivity does, calls the server to set up state, reads its state, and runs the main looper
 * until a condition holds (bounded).
 */
public final class ShopSession {

    public static final String MOBILE = "13800000001";
    private static final String BASE = "https://appapi.shop.example/rest/v1/";
    private static final OkHttpClient HTTP = new OkHttpClient();

    private ShopSession() {
    }

    /** Logs in with the password and saves the login and the supplier as the app does. */
    public static UserLoginInfo login() {
        JsonObject r = call(BASE + "userRest/userLogin",
                "{\"loginType\":0,\"userName\":\"" + MOBILE + "\",\"password\":\"e10adc3949ba59abbe56e057f20f883e\"}");
        Utils.setUserLoginName(MOBILE);
        return keep(r);
    }

    /** Logs in a new user through an SMS code (a fresh account each time) and saves it as the app does. */
    public static UserLoginInfo loginNewUser() {
        String mobile = "139" + (10000000 + (System.nanoTime() / 1000) % 90000000);
        post("userRest/sendMobileCode", "{\"userMobile\":\"" + mobile + "\"}");
        String code = state().getAsJsonObject("codes").get(mobile).getAsString();
        JsonObject r = call(BASE + "userRest/userLogin",
                "{\"loginType\":1,\"userName\":\"" + mobile + "\",\"password\":\"" + code + "\"}");
        return keep(r);
    }

    /** Saves the login, the user's details and the chosen supplier (1) as LoginActivity, the Me tab and the supplier choice do. */
    private static UserLoginInfo keep(JsonObject login) {
        UserLoginInfo info = new Gson().fromJson(login.get("returnValue"), UserLoginInfo.class);
        Utils.saveUserLoginInfo(info);
        SupplierInfo supplier = new Gson().fromJson(post("supplier/getSupplierDetail", "{\"supplierId\":1}"), SupplierInfo.class);
        Utils.saveSupplierInfo(supplier);
        Utils.setRongyunId(supplier.getStrVal1());
        LeYaoGoApplication.getDataKeeper().putLong("supplier_id", 1L);
        Utils.saveUserDetailsInfo(new Gson().fromJson(post("userRest/getBaseUserById", "{\"userId\":" + info.getUserId()
                + ",\"optUserId\":" + info.getUserId() + ",\"tokenId\":\"" + info.getTokenId() + "\"}"), UserDetailsInfo.class));
        return info;
    }

    /** Orders one pack of tissues (goods 1005) for the logged-in user; returns the order. */
    public static JsonObject newOrder() {
        return post("order/addOrder", "{\"userId\":" + Utils.getUserLoginInfo().getUserId()
                + ",\"goodsId\":\"1005\",\"goodsSkuId\":\"0\",\"number\":\"1\",\"addressId\":1,\"orderType\":0}")
                .getAsJsonObject();
    }

    /** A new order of the logged-in seed user, paid from the balance with pay password 123456. */
    public static JsonObject paidOrder() {
        JsonObject o = newOrder();
        long uid = Utils.getUserLoginInfo().getUserId();
        post("pay/validatePayPassword", "{\"userId\":" + uid + ",\"password\":\"e10adc3949ba59abbe56e057f20f883e\"}");
        post("pay/payByAccount", "{\"userId\":" + uid + ",\"orderId\":" + o.get("orderId") + "}");
        return o;
    }

    /** A paid order, shipped and confirmed as received. */
    public static JsonObject receivedOrder() {
        JsonObject o = paidOrder();
        get("http://localhost/__shop/ship?orderId=" + o.get("orderId"));
        post("order/setOrder", "{\"userId\":" + Utils.getUserLoginInfo().getUserId() + ",\"orderId\":" + o.get("orderId") + ",\"type\":2}");
        return order(o.get("orderId").getAsLong());
    }

    /** Refunds the rest of an order to the balance (clean-up after a test that paid). */
    public static void refund(JsonObject order) {
        post("backOrder/setBackOrderRefundAll", "{\"userId\":" + order.get("userId") + ",\"orderId\":" + order.get("orderId")
                + ",\"backPrice\":" + order.get("paymentPrice") + ",\"reason\":\"test\"}");
    }

    /** The order as the server holds it now. */
    public static JsonObject order(long orderId) {
        for (JsonElement e : state().getAsJsonArray("orders")) {
            if (e.getAsJsonObject().get("orderId").getAsLong() == orderId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Posts a JSON body to a shop path (e.g. "order/addOrder") and returns its returnValue. */
    public static JsonElement post(String path, String json) {
        JsonObject r = call(BASE + path, json);
        if (!r.get("success").getAsBoolean()) {
            throw new AssertionError(path + ": " + r);
        }
        return r.get("returnValue");
    }

    public static JsonObject state() {
        return get("http://localhost/__state/shop");
    }

    public static JsonObject get(String url) {
        try {
            return new JsonParser().parse(HTTP.newCall(new Request.Builder().url(url).build()).execute()
                    .body().string()).getAsJsonObject();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static JsonObject call(String url, String json) {
        try {
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            return new JsonParser().parse(HTTP.newCall(new Request.Builder().url(url).post(body).build()).execute()
                    .body().string()).getAsJsonObject();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Idles the main looper until the condition holds, at most about 10 s; returns the condition. */
    public static boolean until(BooleanSupplier condition) {
        idle(20); // lets the main looper run once, so butterknife re-enables clicks even when the condition already holds
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            idle(20);
        }
        return condition.getAsBoolean();
    }

    public static void idle(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** True when a shown TextView of the activity's window contains the text. */
    public static boolean shows(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text) != null;
    }

    /** The first shown TextView under v whose text contains the given text, or null. */
    public static TextView find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView found = find(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The nearest ancestor of v that holds a view with the id (a list row holding its buttons). */
    public static View rowOf(View v, int id) {
        View row = v;
        while (row.findViewById(id) == null) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** The list row (the RecyclerView's child) that holds v: the view a tap on the row clicks. */
    public static View listRow(View v) {
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The view with the id in a shown dialog, or null. */
    public static View inDialog(int id) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(id) != null) {
                return d.findViewById(id);
            }
        }
        return null;
    }

    /** Clicks the left (confirm) button of the dialog shown last. */
    public static void confirmDialog() {
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_left) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_left).performClick();
    }
}
