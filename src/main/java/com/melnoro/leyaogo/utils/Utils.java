/*
 * Static helpers for a shopping app that keep session, supplier, location, address and cart state
 * in the application's data keeper under fixed string keys, open screens with bundles, manage
 * Xiaomi push and notifications, and compute cart promotions. The cart path runs in order:
 * buildActivityGoodsMap copies the cart and hands the copy to matchActivityGoods for each shop
 * activity in turn; matchActivityGoods removes every good it claims from that shared copy, so
 * activities earlier in the list claim goods first. calcActivityDiscount then totals the savings
 * of the resulting groups, and buildActivityJson and buildGoodsParams turn the same goods into
 * request parameters. parseStockResponse and parseExpressResponse read a response body once, close
 * the response, and either return parsed data or post a toast to the main handler and throw
 * IllegalStateException.
 */
package com.melnoro.leyaogo.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.util.LongSparseArray;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldavio.convenientlog.CLog;
import com.taldavio.utils.CheckUtils;
import com.taldavio.utils.DeviceUtils;
import com.taldavio.utils.EventManager;
import com.taldavio.utils.NetworkUtils;
import com.taldavio.utils.NotificationUtils;
import com.taldavio.utils.NumberUtlis;
import com.google.gson.Gson;
import com.sdk.xdao.sdk.SdkManager;
import com.sobot.chat.SobotApi;
import com.sobot.chat.api.model.Information;
import com.xiaomi.channel.commonutils.logger.LoggerInterface;
import com.xiaomi.mipush.sdk.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.yalantis.ucrop.entity.LocalMedia;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.app.LeYaoGoApplication;
import com.melnoro.leyaogo.http.api.AccountApi;
import com.melnoro.leyaogo.http.callback.DialogCallback;
import com.melnoro.leyaogo.http.convert.GsonConvert;
import com.melnoro.leyaogo.listener.OnLoginListener;
import com.melnoro.leyaogo.model.entity.BaseBean;
import com.melnoro.leyaogo.model.response.Coupon.CouponGood;
import com.melnoro.leyaogo.model.response.UserLoginInfo;
import com.melnoro.leyaogo.model.response.address.Address;
import com.melnoro.leyaogo.model.response.category.GoodsFileEntity;
import com.melnoro.leyaogo.model.response.category.GrouponDetailReponse;
import com.melnoro.leyaogo.model.response.category.SkuEntity;
import com.melnoro.leyaogo.model.response.category.SkuMapEntity;
import com.melnoro.leyaogo.model.response.home.SupplierInfo;
import com.melnoro.leyaogo.model.response.me.MeRedDotResponse;
import com.melnoro.leyaogo.model.response.me.ServiceHelpInfo;
import com.melnoro.leyaogo.model.response.me.UserDetailsInfo;
import com.melnoro.leyaogo.model.response.shoppingcart.ActivityFree;
import com.melnoro.leyaogo.model.response.shoppingcart.ActivityFullExchange;
import com.melnoro.leyaogo.model.response.shoppingcart.ActivityFullSend;
import com.melnoro.leyaogo.model.response.shoppingcart.ActivityNSale;
import com.melnoro.leyaogo.model.response.shoppingcart.ActivitySubtract;
import com.melnoro.leyaogo.model.response.shoppingcart.BaseActivityInfo;
import com.melnoro.leyaogo.model.response.shoppingcart.Express;
import com.melnoro.leyaogo.model.response.shoppingcart.GoodsSKU;
import com.melnoro.leyaogo.model.response.shoppingcart.GoodsStock;
import com.melnoro.leyaogo.model.response.shoppingcart.OrderItem;
import com.melnoro.leyaogo.model.response.shoppingcart.ShopActivityInfo;
import com.melnoro.leyaogo.model.response.shoppingcart.ShoppingCartGood;
import com.melnoro.leyaogo.receiver.NotificationClickReceiver;
import com.melnoro.leyaogo.ui.activity.LoginActivity;
import com.melnoro.leyaogo.ui.activity.MainActivity;
import com.melnoro.leyaogo.ui.activity.QuickLoginActivity;
import com.melnoro.leyaogo.ui.activity.backorder.CancelOrderActivity;
import com.melnoro.leyaogo.ui.activity.backorder.CustomerServiceDetailActivity;
import com.melnoro.leyaogo.ui.activity.goodscategory.GoodsActivity;
import com.melnoro.leyaogo.ui.activity.goodscategory.GrouponActivity;
import com.melnoro.leyaogo.ui.activity.goodscategory.PicturePreviewActivity;
import com.melnoro.leyaogo.ui.activity.group.PayGroupOrderActivity;
import com.melnoro.leyaogo.ui.activity.group.SpellGroupDetailsActivity;
import com.melnoro.leyaogo.ui.activity.home.GoodsClassifyListActivity;
import com.melnoro.leyaogo.ui.activity.home.SpecialActivityDetailsActivity;
import com.melnoro.leyaogo.ui.activity.me.HelpDetailsActivity;
import com.melnoro.leyaogo.ui.activity.me.moneyaccount.RechargeGoodsDetailsActivity;
import com.melnoro.leyaogo.ui.activity.me.moneyaccount.SeeAvalibleGoodsActivity;
import com.melnoro.leyaogo.ui.activity.me.myorder.MyOrderActivity;
import com.melnoro.leyaogo.ui.activity.me.myorder.OrderDetailActivity;
import com.melnoro.leyaogo.ui.activity.shoppingcart.FullGoodsListActivity;
import com.melnoro.leyaogo.ui.fragment.shoppingcart.ShoppingCartFragment;
import com.melnoro.okhttputils.OkHttpUtils;
import com.bratelio.lxlibrary.service.LeXiuInitService;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Describe:业务相关
 */

public class Utils {

    /**
     * 保存用户登录信息
     */
    public static void saveUserLoginInfo(UserLoginInfo userInfo) {
        // Stored as a whole object under "userLoginInfo". Whether this object exists is the only
        // thing checkLogin, checkLoginWithCode and isLogin test, and clearUserData removes the
        // same key.
        LeYaoGoApplication.getDataKeeper().saveObject("userLoginInfo",
                userInfo);
    }

    /**
     * 获取用户登录信息
     *
     * @return 用户登录信息
     */
    public static UserLoginInfo getUserLoginInfo() {
        // Callers treat a null result as "not logged in", so anything that removes this key logs
        // the user out as far as this class is concerned.
        return (UserLoginInfo) LeYaoGoApplication.getDataKeeper().readObject("userLoginInfo");
    }

    /**
     * 需要登录
     *
     * @param isNeedLogin 是否需要跳转登录
     * @return true 登录
     */
    public static boolean checkLogin(boolean isNeedLogin) {
        // Login is judged only by whether a stored UserLoginInfo exists; the token inside it is
        // not checked. When it is missing and isNeedLogin is true, QuickLoginActivity is started
        // from the application context, which on Android requires FLAG_ACTIVITY_NEW_TASK. The
        // method still returns false after opening the login screen, so the caller must stop its
        // own action.
        boolean isLogin = false;
        if (Utils.getUserLoginInfo() != null) {
            isLogin = true;
        } else {
            if (isNeedLogin) {
                Intent intent = new Intent(LeYaoGoApplication.getAppContext(), QuickLoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                LeYaoGoApplication.getAppContext().startActivity(intent);
            }
        }
        return isLogin;
    }

    /**
     * Same decision as checkLogin, but the login screen also receives code under the "logic_code"
     * extra, the same extra that openQuickLoginWithCode and openLoginWithCode send.
     */
    public static boolean checkLoginWithCode(boolean isNeedLogin, int code) {
        boolean isLogin = false;
        if (Utils.getUserLoginInfo() != null) {
            isLogin = true;
        } else {
            if (isNeedLogin) {
                Intent intent = new Intent(LeYaoGoApplication.getAppContext(), QuickLoginActivity.class);
                intent.putExtra("logic_code", code);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                LeYaoGoApplication.getAppContext().startActivity(intent);
            }
        }
        return isLogin;
    }

    /**
     * 是否登录
     *
     * @return true 登录
     */
    public static boolean isLogin() {
        return Utils.getUserLoginInfo() != null;
    }

    /**
     * 保存登录名称
     * @param loginName 登录名称
     */
    public static void setUserLoginName(String loginName) {
        // Stored as a plain string under "userLoginName"; getUserLoginName returns "" until
        // something is saved here.
        LeYaoGoApplication.getDataKeeper().putString("userLoginName",loginName);
    }

    /**
     * 获取登录使用的用户名
     * @return 用户名
     */
    public static String getUserLoginName() {
        return LeYaoGoApplication.getDataKeeper().getString("userLoginName","");
    }

    /**
     * 保存定位位置
     */
    public static void setLocation(String location) {
        // The city suffix is stripped before saving, so getLocation always returns the shortened
        // name. location must be non-null, because removeCitySuffix calls contains on it directly.
        LeYaoGoApplication.getDataKeeper().putString("location", Utils.removeCitySuffix(location));
    }

    /**
     * 除去城市名称中"市"字
     *
     * @param cityName 城市名称
     * @return 处理后的名称
     */
    public static String removeCitySuffix(String cityName) {
        // replace drops every occurrence of the suffix resource string, not only a trailing one,
        // so a suffix in the middle of a name is removed too.
        if (cityName.contains(LeYaoGoApplication.getAppContext().getString(R.string.city_suffix))) {
            cityName = cityName.replace(LeYaoGoApplication.getAppContext().getString(R.string.city_suffix), "");
        }
        return cityName;
    }

    /**
     * 保存供应商信息
     */
    public static void saveSupplierInfo(SupplierInfo supplierInfo) {
        LeYaoGoApplication.getDataKeeper().saveObject("supplier_info",
                supplierInfo);
    }

    /**
     * 获取供应商信息
     *
     * @return 供应商信息
     */
    public static SupplierInfo getSupplierInfo() {
        return (SupplierInfo) LeYaoGoApplication.getDataKeeper().readObject("supplier_info");
    }

    /**
     * Returns 0 when no supplier info has been stored, so callers cannot tell "no supplier" from a
     * stored value of 0.
     */
    public static int getSupplierIntVal1() {
        SupplierInfo supplierInfo = getSupplierInfo();
        return supplierInfo == null ? 0 : supplierInfo.getIntVal1();
    }

    /**
     * 根据名称获取id
     *
     * @param name 城市名称
     * @return 城市id
     */
    public static String getCityIdByName(String name) {
        // Uses the cached city code list and returns the id of the first entry whose name contains
        // the given name, so a partial name resolves to the earliest matching entry. A missing or
        // empty list and a name with no match both give "0". An empty name matches every entry, so
        // the first entry's id is returned.
        ArrayList<BaseBean> list = getCityCodeList();
        if (!CheckUtils.isEmptyList(list)) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getName().contains(name)) {
                    return list.get(i).getId();
                }
            }
        } else {
            return "0";
        }
        return "0";
    }

    /**
     * 获取定位城市
     *
     * @return 地址
     */
    public static String getLocation() {
        return LeYaoGoApplication.getDataKeeper().getString("location", "");
    }

    /**
     * 保存供应商ID
     */
    public static void setSupplierId(long supplierId) {
        // Stored as a long under "supplier_id"; getSupplierId returns 0L until something is saved
        // here.
        LeYaoGoApplication.getDataKeeper().putLong("supplier_id", supplierId);
    }

    /**
     * 获取供应商Id
     *
     * @return 供应商Id
     */
    public static long getSupplierId() {
        return LeYaoGoApplication.getDataKeeper().getLong("supplier_id", 0L);
    }

    /**
     * 保存融云ID
     */
    public static void setRongyunId(String rongyunId) {
        LeYaoGoApplication.getDataKeeper().putString("rongyun_id", rongyunId);
    }

    /**
     * 获取融云ID
     *
     * @return 融云ID
     */
    public static String getRongyunId() {
        return LeYaoGoApplication.getDataKeeper().getString("rongyun_id", "");
    }

    /**
     * 首次进入app
     *
     * @param isFirst 是否首次
     */
    public static void setFirstEnter(boolean isFirst) {
        LeYaoGoApplication.getDataKeeper().putBoolean("first_enter", isFirst);
    }

    /**
     * 首次进入app
     *
     * @return 是否首次
     */
    public static boolean isFirstEnter() {
        // Defaults to true, so the app counts as on its first launch until setFirstEnter(false)
        // has been stored.
        return LeYaoGoApplication.getDataKeeper().getBoolean("first_enter", true);
    }

    /**
     * 保存搜索历史
     */
    public static void saveSearchHistory(List<String> history) {
        // The list is saved as one object; clearSearchHistory and clearUserData both remove the
        // same "search_history" key.
        LeYaoGoApplication.getDataKeeper().saveObject("search_history", history);
    }

    /**
     * 获取搜索历史
     */
    public static List<String> getSearchHistory() {
        return (List<String>) LeYaoGoApplication.getDataKeeper().readObject("search_history");
    }

    /**
     * 清除搜索历史
     */
    public static void clearSearchHistory() {
        LeYaoGoApplication.getDataKeeper().remove("search_history");
    }
    /**
     * 保存所有字典
     */
    public static void setAllDictionary(String dictionaryString) {
        LeYaoGoApplication.getDataKeeper().putString("all_dictionary", dictionaryString);
    }

    /**
     * 获取所有字典
     */
    public static String getAllDictionary() {
        return LeYaoGoApplication.getDataKeeper().getString("all_dictionary","");
    }

    /**
     * 保存上次支付类型
     */
    public static void setLastPayType(int type) {
        LeYaoGoApplication.getDataKeeper().putInt("last_pay_type",type);
    }

    /**
     * 获取上次支付类型
     */
    public static int getLastPayType() {
        // -1 means no payment type has been saved yet, unlike getLastRechargeType, whose default
        // is 0.
        return LeYaoGoApplication.getDataKeeper().getInt("last_pay_type",-1);
    }

    /**
     * 保存上次充值类型
     */
    public static void setLastRechargeType(int type) {
        LeYaoGoApplication.getDataKeeper().putInt("last_recharge_type",type);
    }

    /**
     * 获取上次充值类型
     */
    public static int getLastRechargeType() {
        // Returns 0 when no recharge type was saved, so 0 also serves as the default choice.
        return LeYaoGoApplication.getDataKeeper().getInt("last_recharge_type",0);
    }

    /**
     * 保存用户详细信息
     * @param info 用户详细信息
     */
    public static void saveUserDetailsInfo(UserDetailsInfo info) {
        // Stored under "user_details_info"; clearUserData removes this key along with the login
        // info.
        LeYaoGoApplication.getDataKeeper().saveObject("user_details_info",info);
    }

    /**
     * 获取用户详细信息
     * @return 用户详细信息
     */
    public static UserDetailsInfo getUserDetailsInfo(){
        return (UserDetailsInfo) LeYaoGoApplication.getDataKeeper().readObject("user_details_info");
    }

    /**
     * 保存用户红点信息
     * @param response 用户红点信息
     */
    public static void saveMeRedDot(MeRedDotResponse response) {
        LeYaoGoApplication.getDataKeeper().saveObject("me_red_dot",response);
    }
    /**
     * 获取用户红点信息
     * @return 用户红点信息
     */
    public static MeRedDotResponse getMeRedDot() {
        return (MeRedDotResponse) LeYaoGoApplication.getDataKeeper().readObject("me_red_dot");
    }

    /**
     * 保存融云token
     */
    public static void setRongYunToken(String token) {
        LeYaoGoApplication.getDataKeeper().putString("rong_yun_token", token);
    }

    /**
     * 获取融云token
     * @return 融云token
     */
    public static String getRongYunToken() {
        return LeYaoGoApplication.getDataKeeper().getString("rong_yun_token","");
    }

    /**
     * 更新用户信息
     */
    public static void updateUserInfo(
            Context context, final UserDetailsInfo info, long optUserId, String tokenId,
            long userId, String birthday, int sex, String userPic, String realName,
            String nickName) {
        // The server is asked to modify the user first. Only in the success callback is the
        // caller's info object saved locally, which means the local copy is whatever the caller
        // built, not data read back from the server. The same object is then sent to
        // LeXiuInitService (alias, full avatar URL and sex as text) and posted on EventBus with
        // code 111. On failure nothing local changes. info must be non-null, because the callback
        // dereferences it.
        AccountApi.modifyUser(
                context, optUserId, tokenId, userId, birthday, sex, userPic, realName, nickName,
                new DialogCallback<Object>(context) {
                    @Override
                    public void onSuccess(Object bean, Call call, Response response) {
                        Utils.saveUserDetailsInfo(info);
                        LeXiuInitService.getInstance()
                                .onUserInfoChange(info.getUserAlias(), Utils.toFullImageUrl(info.getUserPic()), info.getSex() + "");
                        EventBus.getDefault().post(new EventManager<UserDetailsInfo>(111, info));
                    }
                });
    }

    /**
     * 修改供应商信息
     * @param supplierInfo 供应商信息
     */
    public static void updateSupplierInfo(SupplierInfo supplierInfo) {
        // Eight fields are copied onto the stored object instead of replacing it, so any other
        // stored fields survive. If no supplier info is stored yet, nothing is saved and event
        // 1371 is not posted, so the first save has to go through saveSupplierInfo.
        SupplierInfo info = getSupplierInfo();
        if (info != null) {
            info.setSupplierId(supplierInfo.getSupplierId());
            info.setSupplierName(supplierInfo.getSupplierName());
            info.setSupplierFullName(supplierInfo.getSupplierFullName());
            info.setSupplierCode(supplierInfo.getSupplierCode());
            info.setStrVal1(supplierInfo.getStrVal1());
            info.setSupplierLogo(supplierInfo.getSupplierLogo());
            info.setSupplierPic(supplierInfo.getSupplierPic());
            info.setIntVal1(supplierInfo.getIntVal1());
            Utils.saveSupplierInfo(info);
            EventBus.getDefault().post(new EventManager<>(1371));
        }

    }

    /**
     * 加载供应商logo
     * @param imageView 显示logo控件
     */
    public static void loadSupplierLogo(ImageView imageView, boolean placeholder,final boolean fitHeight) {
        // Does nothing when no supplier is stored or the view is null. The logo path is expanded
        // with toFullImageUrl before it is loaded.
        SupplierInfo info = getSupplierInfo();
        if (info != null && imageView != null) {
            ImageUtils.loadImageWithVisibility(Utils.toFullImageUrl(info.getSupplierLogo()), imageView, placeholder, fitHeight);
        }
    }

    /**
     * 调整图片高度，使图片不变形
     *
     * @param imageView 图片控件
     * @param drawable  图片
     */
    public static void fitImageHeight(ImageView imageView, Drawable drawable) {
        // The height is fixed at 40dp and the width follows the drawable's intrinsic aspect ratio.
        // For example, a 300×100 drawable gives a rate of 3.0; if dp2px(40) is 120 px, the width
        // becomes 360 px.
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        double rate = NumberUtlis.divide(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        layoutParams.height = dp2px(40);
        layoutParams.width = (int) (rate * layoutParams.height);
        imageView.setLayoutParams(layoutParams);
    }

    /**
     * 加载供应商背景
     * @param imageView 背景控件
     * @param layout 控件
     */
    public static void loadSupplierPic(ImageView imageView, RelativeLayout layout) {
        // All three of supplier info, imageView and layout must be present, otherwise the
        // background is left untouched.
        SupplierInfo info = getSupplierInfo();
        if (info != null && imageView != null && layout != null) {
            ImageUtils.loadBackgroundImage(Utils.toFullImageUrl(info.getSupplierPic()), imageView, layout);
        }
    }

    /**
     * 清除用户相关数据
     */
    public static void clearUserData() {
        // Only the session-related keys listed here are removed. Supplier info, location, cached
        // region lists, first-launch flag and last pay or recharge types stay stored across
        // logout.
        LeYaoGoApplication.getDataKeeper().remove("userLoginInfo");
        LeYaoGoApplication.getDataKeeper().remove("user_details_info");
        LeYaoGoApplication.getDataKeeper().remove("search_history");
        LeYaoGoApplication.getDataKeeper().remove("default_address");
        LeYaoGoApplication.getDataKeeper().remove("shopping_cart_check_id");
        LeYaoGoApplication.getDataKeeper().remove("rong_yun_token");
    }

    /**
     * 更新登录用户tokenId
     * @param tokenId Id
     */
    public static void updateTokenId(String tokenId) {
        // Rewrites the whole stored login object with the new token, and does nothing when no user
        // is logged in.
        UserLoginInfo info = Utils.getUserLoginInfo();
        if (info != null) {
            info.setTokenId(tokenId);
            saveUserLoginInfo(info);
        }
    }

    /**
     * 打开页面
     *
     * @param activity 打开页面的Activity
     * @param clazz    目标页面
     */
    public static void openActivity(Activity activity, Class<?> clazz) {
        Intent intent = new Intent(activity, clazz);
        activity.startActivity(intent);
    }

    /**
     * 带参数打开页面
     *
     * @param activity 打开页面的Activity
     * @param clazz    目标页面
     * @param bundle   参数
     */
    public static void openActivityWithBundle(Activity activity, Class<?> clazz, Bundle bundle) {
        // A null bundle falls back to a plain start, so the target screen then receives no extras
        // at all.
        if (bundle == null) {
            openActivity(activity, clazz);
        } else {
            Intent intent = new Intent(activity, clazz);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
    }

    /**
     * 是否有网络
     *
     * @return 是否有网络
     */
    public static boolean isNetworkAvailable() {
        return NetworkUtils.isNetworkConnected(LeYaoGoApplication.getAppContext());
    }

    /**
     * 转换为完整图片链接
     *
     * @param imageUrl 不完整链接
     * @return 完整链接
     */
    public static String toFullImageUrl(String imageUrl) {
        // A blank path becomes null, so image loaders receive null rather than a bare base path.
        // Any other value gets the image-server base path prepended unless that base already
        // appears anywhere in the string; for example "a/b.jpg" becomes base plus "a/b.jpg", while
        // a value that already holds the base is returned unchanged.
        if (CheckUtils.isBlank(imageUrl)) {
            imageUrl = null;
        } else {
            if (!imageUrl.contains("http://img.example/pot/show/")) {
                imageUrl = "http://img.example/pot/show/" + imageUrl;
            }
        }
        return imageUrl;
    }

    /**
     * 高亮显示textView中指定的字符串
     *
     * @param textView  显示的TextView
     * @param text      textView显示的文字
     * @param highlight 要标注颜色的文字
     * @param color     要标注的颜色（0xFF2C2C等形式）
     */
    public static void highlightText(TextView textView, String text, String highlight, int color) {
        // Only the first occurrence of highlight is coloured. When it is absent the full text is
        // still set, just without a span.
        int pos = text.indexOf(highlight);
        SpannableStringBuilder spannableString = new SpannableStringBuilder(text);
        if (pos >= 0) {
            spannableString.setSpan(new ForegroundColorSpan(color),
                    pos, pos + highlight.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannableString);
    }

    /**
     * dp转px
     */
    public static int dp2px(float dp) {
        return DeviceUtils.dp2px(LeYaoGoApplication.getAppContext(), dp);
    }

    /**
     * sp转px
     */
    public static int sp2px(float sp) {
        return DeviceUtils.sp2px(LeYaoGoApplication.getAppContext(), sp);
    }

    /**
     * px转dp
     */
    public static int px2dp(float px) {
        return DeviceUtils.px2dp(LeYaoGoApplication.getAppContext(), px);
    }

    /**
     * 获取屏幕宽度
     *
     * @return 屏幕宽度
     */
    public static int getScreenWidth() {
        // Both screen sizes come from the application context's display metrics, in pixels.
        return LeYaoGoApplication.getAppContext().getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 获取屏幕高度
     *
     * @return 屏幕高度
     */
    public static int getScreenHeight() {
        return LeYaoGoApplication.getAppContext().getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 开启小米推送
     */
    public static void startMiPush() {
        // Registration only happens when the conditions checked in registerMiPush hold; otherwise
        // this call does nothing.
        registerMiPush();
    }

    /**
     * 关闭小米推送
     */
    public static void stopMiPush() {
        unregisterMiPush();
    }

    /**
     * 注册推送
     */
    private static void registerMiPush() {
        // Registers only in the main process, only while the "pref_key_mi_push" flag is not true,
        // and only for a logged-in user. In this class the flag is written only by
        // unregisterMiPush, which sets it to false. After registering, SDK log lines are routed to
        // CLog under the "MiPush" tag.
        String pushPrefKey = "pref_key_mi_push";
        if (CheckUtils.isMainProcess(LeYaoGoApplication.getAppContext())
                && !LeYaoGoApplication.getDataKeeper().getBoolean(pushPrefKey, false)
                && Utils.getUserLoginInfo() != null) {
            String APP_ID = "YOUR_MIPUSH_APP_ID";
            String APP_KEY = "YOUR_MIPUSH_APP_KEY";
            MiPushClient.registerPush(LeYaoGoApplication.getAppContext(), APP_ID, APP_KEY);
            LoggerInterface newLogger = new LoggerInterface() {

                @Override
                public void log(String content, Throwable throwable) {
                    CLog.debug("MiPush", "content=" + content + "Throwable=" + throwable);
                }

                @Override
                public void log(String content) {
                    CLog.debug("MiPush", "content=" + content);

                }
            };
            Logger.setLogger(LeYaoGoApplication.getAppContext(), newLogger);
        }
    }

    /**
     * 注销推送
     */
    private static void unregisterMiPush() {
        // Resets the push flag to false, so a later registerMiPush call is not skipped because of
        // it.
        MiPushClient.unregisterPush(LeYaoGoApplication.getAppContext());
        LeYaoGoApplication.getDataKeeper().putBoolean("pref_key_mi_push", false);
    }

    /**
     * 处理小米推送通知
     *
     * @param miPushMessage 推送消息
     */
    public static void handleMiPushNotification(MiPushMessage miPushMessage) {
        // A null message is ignored. Every push uses notification id 0, so they all share
        // PendingIntent request code 0.
        if (miPushMessage != null) {
            Utils.showNotification(miPushMessage.getTitle(), miPushMessage.getContent(), 0);
        }
    }

    /**
     * 展示通知栏
     *
     * @param title          标题
     * @param content        内容
     * @param notificationId 通知id
     */
    public static void showNotification(String title, String content, int notificationId) {
        // A tap is delivered as a broadcast with the custom click action to
        // NotificationClickReceiver. The bundle attached here is empty, so the receiver gets no
        // message content from this intent. notificationId doubles as the PendingIntent request
        // code, and FLAG_UPDATE_CURRENT makes a later notification with the same id replace the
        // extras of the earlier PendingIntent. The title is passed for two of the notification
        // parameters.
        Intent notificationIntent = new Intent(LeYaoGoApplication.getAppContext(), NotificationClickReceiver.class);
        notificationIntent.setAction("com.melnoro.leyaogo.push.action.notification.CLICK");
        Bundle bundle = new Bundle();
        notificationIntent.putExtras(bundle);
        PendingIntent contentIntent = PendingIntent.getBroadcast(LeYaoGoApplication.getAppContext(), notificationId, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationUtils notification = new NotificationUtils(LeYaoGoApplication.getAppContext(), notificationId);
        notification.showNotification(contentIntent, R.mipmap.ic_launcher, title, title, content, true, true, false);
    }

    /**
     * 检查acitvity是否启动
     *
     * @param clazz 目标页面
     * @return 是否在运行的task中
     */
    public static boolean isActivityRunning(Class<?> clazz) {
        // First checks that the class resolves to an activity in the system. It then looks at up
        // to 10 running tasks and returns true only when clazz is the base (root) activity of one
        // of them; an activity on top of or inside a task does not count. On Android 5.0 and later
        // getRunningTasks returns at most the caller's own tasks.
        Intent intent = new Intent(LeYaoGoApplication.getAppContext(), clazz);
        ComponentName cmpName = intent.resolveActivity(LeYaoGoApplication.getAppContext().getPackageManager());
        boolean flag = false;
        if (cmpName != null) { // 说明系统中存在这个activity
            ActivityManager am = (ActivityManager) LeYaoGoApplication.getAppContext().getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(10); // 获取运行的task
            Iterator<ActivityManager.RunningTaskInfo> runningTaskInfoIterator = taskInfoList.iterator();
            while (runningTaskInfoIterator.hasNext()) {
                ActivityManager.RunningTaskInfo taskInfo = runningTaskInfoIterator.next();
                if (taskInfo.baseActivity.equals(cmpName)) {
                    flag = true;
                    break;
                }
            }
        }
        return flag;
    }

    /**
     * 打开推送跳转页面
     *
     * @param miPushMessage 推送消息
     */
    public static void openPushMessage(MiPushMessage miPushMessage) {
        // When MainActivity is a task root, the message is handed to the running UI as EventBus
        // event 1470. Otherwise the package's launch intent is started from the application
        // context, with the message serialized to JSON under "message"; the same bundle is also
        // passed as the options argument of startActivity.
        if (Utils.isActivityRunning(MainActivity.class)) {
            EventBus.getDefault().post(new EventManager<MiPushMessage>(1470, miPushMessage));
        } else {
            Context context = LeYaoGoApplication.getAppContext();
            PackageManager packageManager = context.getPackageManager();
            Intent intent = packageManager.getLaunchIntentForPackage("com.melnoro.leyaogo");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            Bundle bundle = new Bundle();
            bundle.putString("message", GsonConvert.toJson(miPushMessage));
            intent.putExtras(bundle);
            context.startActivity(intent, bundle);
        }
    }

    /**
     * 根据推送消息打开对应页面
     *
     * @param activity      当前页面
     * @param miPushMessage 推送消息
     */
    public static void jumpByPushMessage(Activity activity, MiPushMessage miPushMessage) {
        // Dispatches on the "pageId" extra. 0 opens goods detail from "productid" and
        // "curGoodsSkuId", 1 opens after-sale detail from "backOrderId", and 2 opens order detail
        // from "orderId" together with the logged-in user's id. For example, extras {pageId:"1",
        // backOrderId:"55"} open CustomerServiceDetailActivity with back_order_id 55. Other pageId
        // values do nothing. A missing key, an unparsable number or, for case 2, no logged-in user
        // throws inside the try and is swallowed, so nothing opens.
        try {
            if (miPushMessage != null && miPushMessage.getExtra().get("pageId") != null) {
                switch (Integer.valueOf(miPushMessage.getExtra().get("pageId"))) {
                    case 0: // 商品详情
                        int goodsId = Integer.valueOf(miPushMessage.getExtra().get("productid"));
                        int goodsSkuId = Integer.valueOf(miPushMessage.getExtra().get("curGoodsSkuId"));
                        openGoodsDetail(activity, goodsId, goodsSkuId, false);
                        break;
                    case 1: // 售后详情
                        long backOrderId = Long.valueOf(miPushMessage.getExtra().get("backOrderId"));
                        Bundle bundle = new Bundle();
                        bundle.putLong("back_order_id", backOrderId);
                        openActivityWithBundle(activity, CustomerServiceDetailActivity.class, bundle);
                        break;
                    case 2: // 订单详情
                        long orderId = Long.valueOf(miPushMessage.getExtra().get("orderId"));
                        openOrderDetail(activity, getUserLoginInfo().getUserId(), orderId, false);
                        break;
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * 获取用户性别
     *
     * @param sex 性别代号
     * @return 性别
     */
    public static String getGenderName(int sex) {
        // 0 is man, 1 is woman and 2 is unknown. Any other code falls back to man, the same as 0.
        String gender;
        switch (sex) {
            case 0:
                gender = LeYaoGoApplication.getAppContext().getString(R.string.man);
                break;
            case 1:
                gender = LeYaoGoApplication.getAppContext().getString(R.string.woman);
                break;
            case 2:
                gender = LeYaoGoApplication.getAppContext().getString(R.string.unknown);
                break;
            default:
                gender = LeYaoGoApplication.getAppContext().getString(R.string.man);
                break;
        }
        return gender;
    }

    /**
     * 获取购物车商品skuId
     *
     * @param goods 购物车商品
     * @return skuId
     */
    public static long getSkuId(ShoppingCartGood goods) {
        // 0 stands for "no sku" whenever getFirstSku finds none; the matching code in this class
        // compares against that 0.
        GoodsSKU goodsSKU = getFirstSku(goods);
        return goodsSKU != null ? goodsSKU.getGoodsSkuId() : 0;
    }

    /**
     * 构造用于排序购物车商品的key
     *
     * @param goods 购物车商品
     * @return key
     */
    public static String buildGoodsKey(ShoppingCartGood goods) {
        // The key is the plain concatenation of shopId, goodsId, sku id and sources type, with no
        // separators. For example, shop 12, goods 3, sku 0 and type 1 give "12301". A null good
        // gives "".
        String goodsStr = "";
        if (goods == null) {
            goodsStr = "";
        } else {
            StringBuilder strBuilder = new StringBuilder();
            strBuilder.append(goods.getShopId() + "").append(goods.getGoodsId() + "").append(Utils.getSkuId(goods) + "")
                    .append(goods.getGoodsSourcesType() + "");
            goodsStr = strBuilder.toString();
        }
        return goodsStr;
    }

    /**
     * 获取商品第一个sku
     *
     * @param goods 购物车商品
     * @return sku
     */
    public static GoodsSKU getFirstSku(ShoppingCartGood goods) {
        // Only goodsType 1 (goods with specs) can yield a sku. Other types return null even if
        // their sku list is filled, so getSkuId reports 0 for them. goods must be non-null.
        GoodsSKU goodsSKU = null;
        if (goods.getGoodsType() == 1 && goods.getSku() != null && goods.getSku().size() > 0)
            goodsSKU = goods.getSku().get(0);
        return goodsSKU;
    }

    /**
     * 获取可用商品库存（不包含不可用的sku库存）
     *
     * @param goods 购物车商品
     * @return 库存
     */
    public static int getAvailableStock(ShoppingCartGood goods) {
        // stockStatus 1 always means 0. Otherwise stockType 0 adds the goods stock and the first
        // sku's stock (goods 5 plus sku 3 gives 8), types 1 and 2 use the goods stock only, and
        // type 3 uses the first sku's stock only, or 0 when there is no sku. Any other stockType
        // gives 0.
        int stockNum = 0;
        switch (goods.getStockType()) {
            case 0:
                if (goods.getStockStatus() == 1) {
                    stockNum = 0;
                } else {
                    stockNum = goods.getStockNumber();
                    if (goods.getSku() != null && goods.getSku().size() > 0)
                        stockNum += goods.getSku().get(0).getStockNumber();
                }
                break;
            case 1:
            case 2:
                if (goods.getStockStatus() == 1) {
                    stockNum = 0;
                } else {
                    stockNum = goods.getStockNumber();
                }
                break;
            case 3:
                if (goods.getStockStatus() == 1) {
                    stockNum = 0;
                } else if (goods.getSku() != null && goods.getSku().size() > 0) {
                    stockNum = goods.getSku().get(0).getStockNumber();
                }
                break;
        }
        return stockNum;
    }


    /**
     * 根据活动商品匹配对应信息
     * 满减，满包邮，满送
     *
     * @param activityId  活动id
     * @param activityACT 活动信息
     * @param actType     活动类型
     * @param goods       购物车的商品
     * @return 满足条件的商品和统计低纬度
     */
    public static ShoppingCartFragment.ACRecord matchActivityGoods(long activityId, BaseActivityInfo activityACT,
                                              int actType, List<ShoppingCartGood> goods) {
        // Returns the goods matched to one activity, plus a checked subtotal and an item count
        // that buildActivityGoodsMap uses to decide whether the activity's threshold is met.
        ShoppingCartFragment.ACRecord sR = new ShoppingCartFragment.ACRecord();
        sR.goods = new ArrayList<>();
        // The iterator runs over the caller's list and matched goods are removed through it, so
        // the caller's list shrinks. That is how a good is kept from joining a later activity.
        Iterator<ShoppingCartGood> its = goods.iterator();
        boolean match;
        // 1)找到匹配的商品
        while (its.hasNext()) {
            match = false;
            ShoppingCartGood scg = its.next();
            Iterator<BaseActivityInfo.Good> itSGs = activityACT.getGoodsList().iterator();
            // 匹配活动商品id
            while (itSGs.hasNext()) {
                BaseActivityInfo.Good good = itSGs.next();
                // A cart good matches an activity entry only when both goods id and sku id agree,
                // with sku 0 for goods without specs. On a mismatch in a full-exchange activity,
                // the exchange list is also searched for an exchange-sourced good (sources type 1)
                // with the same ids; such a good is tagged, collected and counts as matched.
                if (good.getGoodsId() != scg.getGoodsId() ||// 商品
                        good.getGoodsSkuId() != Utils.getSkuId(scg)) {//sku
                    // 满换价格
                    if (activityACT instanceof ActivityFullExchange) {
                        ActivityFullExchange activityFE = (ActivityFullExchange) activityACT;
                        Iterator<ActivityFullExchange.ExchangeListBean> it = activityFE.getExchangeList().iterator();
                        while (it.hasNext()) {
                            ActivityFullExchange.ExchangeListBean item = it.next();
                            if (item.getGoodsId() == scg.getGoodsId() &&// 商品
                                    item.getGoodsSkuId() == Utils.getSkuId(scg) //sku
                                    && scg.getGoodsSourcesType() == 1// 换购商品
                                    ) {
                                scg.setActivityId(activityId);
                                scg.setActivityType(actType);
                                match = true;
                                sR.goods.add(scg);
                                break;
                            }
                        }
                        if (match) {
                            break;
                        }
                    }
                    continue;
                }
                // Flag and type are set on any id and sku match, even when no branch below accepts
                // the good, for example a gift. In that case the scan moves on to the next
                // activity entry and the good stays in the list, still flagged.
                scg.setActivity(true);
                scg.setActivityType(actType);
                // 满包邮,满减
                if ((actType == 3 || actType == 4)
                        && scg.getGoodsSourcesType() == 0) {
                    if (actType == 4) {//满减
                        ActivitySubtract activitySubtract = (ActivitySubtract) activityACT;
                        scg.setActivityId(activityId);
                        scg.setCutPrice(activitySubtract.getCutPrice());
                        scg.setCutFullPrice(activitySubtract.getFullPrice());
                        scg.setLimitCount(good.getLimitBuyNumber());
                    }
                    sR.goods.add(scg); // 添加商品到满足条件的组
                    if (scg.isChecked()) { // 判断该商品是否选中
                        int nums = scg.getNumber();
                        // A limit of 0 means no cap, so the full number counts.
                        if (scg.getLimitCount() != 0 && scg.getNumber() > scg.getLimitCount()) {
                            nums = scg.getLimitCount();
                        }
                        sR.totalPrice = calcSubtotal(sR.totalPrice, getGoodsPrice(scg), nums);
                    }
                    match = true;
                    break;
                } else if ((actType == 1
                        || actType == 2) //新人专享，特价
                        && scg.getGoodsSourcesType() == 0) {
                    // With priceType 0 the activity price is itself the discounted unit price.
                    // Otherwise it is a percentage of the unit price, rounded half-up to two
                    // decimals: unit price 19.99 at 85 gives 16.9915, stored as 16.99. Nothing is
                    // added to totalPrice for these types.
                    scg.setActivityId(activityId);
                    scg.setLimitCount(good.getLimitBuyNumber());
                    scg.setPriceType(good.getPriceType());
                    if (good.getPriceType() == 0) {
                        scg.setDiscountPrice(good.getPrice());
                    } else {
                        double discountRate = NumberUtlis.multiply(getGoodsPrice(scg),
                                NumberUtlis.multiply(good.getPrice(), 0.01));
                        scg.setDiscountPrice(new BigDecimal(discountRate).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
                    }
                    match = true;
                    sR.goods.add(scg);
                    break;
                } else if (actType == 7
                        && scg.getGoodsSourcesType() == 0) { // 第n件特价
                    // discountPrice here holds the saving per unit (unit price minus activity
                    // price, so 30 minus 20 gives 10), not the price paid. itemCount is assigned
                    // rather than summed, so it carries the number of the most recently matched
                    // good.
                    scg.setActivityId(activityId);
                    scg.setnPriceNumber(((ActivityNSale) activityACT).getFullNumber());
                    scg.setDiscountPrice(NumberUtlis.subtract(getGoodsPrice(scg), good.getPrice()));
                    match = true;
                    sR.itemCount = scg.getNumber();
                    sR.goods.add(scg); // 商品信息
                    break;
                } else if (actType == 6
                        && scg.getGoodsSourcesType() == 0) {// 满换 原价
                    // Full-exchange originals and full-send originals both add checked goods at
                    // full price times number, with no limit cap, toward the threshold that
                    // buildActivityGoodsMap checks.
                    scg.setActivityId(activityId);
                    if (scg.isChecked()) { // 判断该商品是否选中
                        int nums = scg.getNumber();
                        sR.totalPrice = calcSubtotal(sR.totalPrice, getGoodsPrice(scg), nums);
                    }
                    match = true;
                    sR.goods.add(scg);
                    break;
                } else if (actType == 5
                        && scg.getGoodsSourcesType() == 0) {// 满送 原价
                    scg.setActivityId(activityId);
                    if (scg.isChecked()) { // 判断该商品是否选中
                        int nums = scg.getNumber();
                        sR.totalPrice = calcSubtotal(sR.totalPrice, getGoodsPrice(scg), nums);
                    }
                    match = true;
                    sR.goods.add(scg);
                    break;
                }
            }

            // Once a good is claimed by this activity it is taken out of the shared list, so no
            // later activity can claim it.
            if (match) { // 商品不参加其他活动
                its.remove();
                goods.remove(scg);
            }
        }
        return sR;
    }

    /**
     * 匹配商品对应的活动,并分成活动组
     *
     * @param cartItems 购物车商品
     * @param activity  对应的活动
     * @return k=activityId, v=参加活动商品
     */
    public static LongSparseArray<List<ShoppingCartGood>> buildActivityGoodsMap(List<ShoppingCartGood> cartItems,
                                                                                List<ShopActivityInfo> activity) {
        // The work is done on a copy, so cartItems itself is untouched while matching removes
        // goods from the copy. Activities are handled in list order and each one's JSON is parsed
        // into its own class. A good that matched but whose group fails its threshold is still
        // consumed; for example, with a full-subtract threshold of 100 and checked goods worth 60
        // and 30, the total of 90 adds no group, and neither good can join a later activity.
        LongSparseArray<List<ShoppingCartGood>> activityGoodsMap = new LongSparseArray<>();
        // copy重新拼装活动获取组
        List<ShoppingCartGood> goods = new ArrayList<>();
        goods.addAll(cartItems);
        ShoppingCartFragment.ACRecord saleRecord;
        BaseActivityInfo activityACT;
        for (ShopActivityInfo saleActivityEntity : activity) {
            switch (saleActivityEntity.getActivityType()) {
                case 1:  //特价
                    // Special-price and newcomer activities need only the base goods list, so they
                    // parse as BaseActivityInfo, and any non-empty match forms a group.
                    activityACT = new Gson().fromJson(saleActivityEntity.getActivityJson(), BaseActivityInfo.class);
                    saleRecord = matchActivityGoods(saleActivityEntity.getActivityId(), activityACT,
                            saleActivityEntity.getActivityType(), goods);
                    for (ShoppingCartGood good : saleRecord.goods) {
                        CLog.debug("CartDebug", "saleRecord good=" + good.getGoodsId());
                    }
                    if (saleRecord.goods.size() > 0)
                        activityGoodsMap.append(saleActivityEntity.getActivityId(), saleRecord.goods);
                    break;
                case 2: //新人专享
                    activityACT = new Gson().fromJson(saleActivityEntity.getActivityJson(), BaseActivityInfo.class);
                    saleRecord = matchActivityGoods(saleActivityEntity.getActivityId(), activityACT,
                            saleActivityEntity.getActivityType(), goods);
                    if (saleRecord.goods.size() > 0) {
                        activityGoodsMap.append(saleActivityEntity.getActivityId(), saleRecord.goods);
                    }
                    break;
                case 3: //满包邮
                    // 匹配活动商品id
                    ActivityFree activityFree = new Gson().fromJson(saleActivityEntity.getActivityJson(), ActivityFree.class);
                    saleRecord = matchActivityGoods(saleActivityEntity.getActivityId(), activityFree,
                            saleActivityEntity.getActivityType(), goods);
                    // Only checked goods count toward totalPrice, so unchecked matched goods never
                    // help reach the free-shipping threshold.
                    if (saleRecord.totalPrice >= activityFree.getFullPrice()) {
                        activityGoodsMap.append(saleActivityEntity.getActivityId(), saleRecord.goods);
                    }
                    break;
                case 4: //满减
                    // 匹配活动商品id
                    ActivitySubtract activitySubtract = new Gson().fromJson(saleActivityEntity.getActivityJson(), ActivitySubtract.class);
                    saleRecord = matchActivityGoods(saleActivityEntity.getActivityId(), activitySubtract,
                            saleActivityEntity.getActivityType(), goods);
                    if (saleRecord.totalPrice >= activitySubtract.getFullPrice()) {
                        activityGoodsMap.append(saleActivityEntity.getActivityId(), saleRecord.goods);
                    }
                    break;
                case 6: //满换
                    // 匹配活动商品id
                    ActivityFullExchange activityFullExchange = new Gson().fromJson(saleActivityEntity.getActivityJson(), ActivityFullExchange.class);
                    saleRecord = matchActivityGoods(saleActivityEntity.getActivityId(), activityFullExchange,
                            saleActivityEntity.getActivityType(), goods);
                    // A full-exchange group is kept only when it holds at least one
                    // exchange-sourced good (sources type 1); original goods alone do not form
                    // one.
                    if (saleRecord.goods.size() > 0) {
                        boolean contain = false;
                        for (ShoppingCartGood good : saleRecord.goods) {
                            if (good.getGoodsSourcesType() == 1) {
                                contain = true;
                                break;
                            }
                        }
                        if (contain)
                            activityGoodsMap.append(saleActivityEntity.getActivityId(), saleRecord.goods);
                    }
                    break;
                case 5: //满送
                    // 匹配活动商品id
                    ActivityFullSend activityFullSend = new Gson().fromJson(saleActivityEntity.getActivityJson(), ActivityFullSend.class);
                    saleRecord = matchActivityGoods(saleActivityEntity.getActivityId(), activityFullSend,
                            saleActivityEntity.getActivityType(), goods);
                    // The full-send group is kept only when a gift good (sources type 2) matching
                    // the first entry of giveGoods by goods id and sku is still in the working
                    // list.
                    boolean contain = false;
                    for (ShoppingCartGood good : goods) {
                        if (!CheckUtils.isEmptyList(activityFullSend.getGiveGoods())
                                && good.getGoodsSourcesType() == 2
                                && good.getGoodsId() == activityFullSend.getGiveGoods().get(0).getGoodsId()
                                && Utils.getSkuId(good) == activityFullSend.getGiveGoods().get(0).getGoodsSkuId()) {
                            contain = true;
                            break;
                        }
                    }
                    if (contain) {
                        // Every gift-type good still in the working list is inserted at the front,
                        // not only the matching one, which puts them in reverse order. Gifts are
                        // not removed from the working list here.
                        for (ShoppingCartGood good : goods) {
                            if (good.getGoodsSourcesType() == 2)
                                saleRecord.goods.add(0, good);
                        }
                        activityGoodsMap.append(saleActivityEntity.getActivityId(), saleRecord.goods);
                    }
                    break;
                case 7: //	第N件特价
                    // 匹配活动商品id
                    ActivityNSale activityNSale = new Gson().fromJson(saleActivityEntity.getActivityJson(), ActivityNSale.class);
                    saleRecord = matchActivityGoods(saleActivityEntity.getActivityId(), activityNSale,
                            saleActivityEntity.getActivityType(), goods);
                    // itemCount comes from the most recently matched good in matchActivityGoods,
                    // and the group is kept when that count reaches the activity's fullNumber.
                    if (saleRecord.itemCount >= activityNSale.getFullNumber()) {
                        activityGoodsMap.append(saleActivityEntity.getActivityId(), saleRecord.goods);
                    }
                    break;
                default:
                    break;
            }
        }
        return activityGoodsMap;
    }

    /**
     * 使用orderItems补充商品价格，分摊价格等
     *
     * @param goods      购物车商品
     * @param orderItems 商品
     */
    public static void fillOrderItemPrices(List<ShoppingCartGood> goods, List<OrderItem> orderItems) {
        // For each order item, only the first cart good with the same goods id and sku receives
        // amountPrice and orderAllotPrice. Further duplicates and unmatched items are left alone.
        // sumAmountByClassify and sumCouponGoodsAmount later read amountPrice.
        for (OrderItem item : orderItems) {
            for (ShoppingCartGood good : goods) {
                if (good.getGoodsId() == item.getGoodsId() && Utils.getSkuId(good) == item.getGoodsSkuId()) {
                    good.setAmountPrice(item.getAmountPrice());
                    good.setOrderAllotPrice(item.getOrderAllotPrice());
                    break;
                }
            }
        }
    }

    /**
     * 计算活动优惠金额和是否满足包邮条件
     *
     * @param activityAcGoodsGroup 购物车参加活动商品
     * @return 优惠金额和是否包邮
     */
    public static ShoppingCartFragment.ActivityDiscount calcActivityDiscount(
            LongSparseArray<List<ShoppingCartGood>> activityAcGoodsGroup) {
        // Savings are summed over every group. A free-shipping good only sets freeExpress and adds
        // no amount.
        ShoppingCartFragment.ActivityDiscount discount = new ShoppingCartFragment.ActivityDiscount();
        for (int i = 0; i < activityAcGoodsGroup.size(); i++) {
            CLog.debug("CartDebug", "*////////////////////////////////*");
            boolean cutAdded = false;
            for (ShoppingCartGood good : activityAcGoodsGroup.valueAt(i)) {
                double discountPrice;
                switch (good.getActivityType()) {
                    case 3: //满包邮
                        discount.freeExpress = true;
                        break;
                    case 4: //满减
                        CLog.debug("CartDebug", "good cut Price=" + good.getCutPrice());
                        // The cut price is added once per group that carries type 4.
                        if (!cutAdded) {
                            discount.amount = NumberUtlis.add(discount.amount, good.getCutPrice());
                            cutAdded = true;
                        }
                        break;
                    case 7://	第n件特价
                        // Added once per good, not multiplied by its number: a saving of 10 per
                        // unit on 3 units adds 10.
                        discount.amount = NumberUtlis.add(discount.amount, good.getDiscountPrice());
                        break;
                    case 1:  //特价
                    case 2: //新人专享
                        CLog.debug("CartDebug", "good.getDiscountPrice()=" + good.getDiscountPrice());
                        // Saving per unit is the unit price minus the discounted price, times the
                        // number capped by the limit. With price 20.00, discount 17.00, number 5
                        // and limit 3: 3.00 × 3 = 9.00.
                        discountPrice = NumberUtlis.subtract(Utils.getGoodsPrice(good), good.getDiscountPrice());
                        int join = good.getNumber();
                        discountPrice = NumberUtlis.multiply(discountPrice, good.getLimitCount() != 0 &&
                                join > good.getLimitCount() ? good.getLimitCount() : join);
                        discount.amount = NumberUtlis.add(discount.amount, discountPrice);
                        break;
                    case 6: //满换
                        if (good.getGoodsSourcesType() == 1) {
                            // Only exchange-sourced goods save, by unit price minus exchange
                            // price: 50 against 9.90 gives 40.10.
                            discountPrice = NumberUtlis.subtract(Utils.getGoodsPrice(good)
                                    , good.getExchangePrice());
                            discount.amount = NumberUtlis.add(discount.amount, discountPrice);
                        }
                        break;
                }
            }
        }
        return discount;
    }

    /**
     * get goodIds,skuIds,goodsNumbers params of http request
     */
    public static ArrayList<String> buildGoodsParams(List<ShoppingCartGood> goods) {
        // Builds three comma-joined strings in a fixed order (goods ids, sku ids, numbers) from
        // original-source goods only. Goods (5, sku 0, 2) and (8, sku 11, 1) give "5,8", "0,11"
        // and "2,1". With no qualifying goods the list holds three empty strings.
        ArrayList<String> param = new ArrayList<>();
        StringBuilder ids = new StringBuilder();
        StringBuilder skuIds = new StringBuilder();
        StringBuilder num = new StringBuilder();
        for (int j = 0; j < goods.size(); j++) {
            ShoppingCartGood good = goods.get(j);
            if (good.getGoodsSourcesType() == 0) {
                ids.append(CheckUtils.isBlank(ids.toString()) ? good.getGoodsId() : "," + good.getGoodsId());
                skuIds.append(CheckUtils.isBlank(skuIds.toString()) ? Utils.getSkuId(good) : "," + Utils.getSkuId(good));
                num.append(CheckUtils.isBlank(num.toString()) ? good.getNumber() : "," + good.getNumber());
            }
        }
        param.add(ids.toString());
        param.add(skuIds.toString());
        param.add(num.toString());
        return param;
    }

    /**
     * get activityJson of http request
     */
    public static String buildActivityJson(LongSparseArray<List<ShoppingCartGood>> activityGoodsGroup) {
        // An empty map gives "[]". Each group becomes an object with activityId and
        // activityGoodsList holding the original goods; "exchangeList" (entries also carry price)
        // and "giveGoods" appear only when non-empty. A gift is listed only if its own activityId
        // equals the group key, so gifts prepended to a group without that id are left out.
        String json;
        JSONArray allArray = new JSONArray();
        if (activityGoodsGroup.size() == 0) {
            json = allArray.toString();
        } else {
            JSONObject jsonObject;
            for (int i = 0; i < activityGoodsGroup.size(); i++) {
                jsonObject = null;
                try {
                    jsonObject = new JSONObject();
                    jsonObject.put("activityId", activityGoodsGroup.keyAt(i));
                    JSONArray subArray = new JSONArray();
                    JSONArray exchangeArray = new JSONArray();
                    JSONArray giveArray = new JSONArray();
                    for (ShoppingCartGood good : activityGoodsGroup.valueAt(i)) {
                        JSONObject obj = new JSONObject();
                        obj.put("number", good.getNumber());
                        obj.put("goodsId", good.getGoodsId());
                        obj.put("goodsSkuId", Utils.getSkuId(good));
                        if (good.getGoodsSourcesType() == 0) {
                            subArray.put(obj);
                        } else if (good.getGoodsSourcesType() == 1) {
                            obj.put("price", good.getExchangePrice());
                            exchangeArray.put(obj);
                        } else if (good.getGoodsSourcesType() == 2
                                && good.getActivityId() == activityGoodsGroup.keyAt(i)) {
                            giveArray.put(obj);
                        }
                    }
                    jsonObject.put("activityGoodsList", subArray);// 该组商品列表
                    if (exchangeArray.length() > 0)
                        jsonObject.put("exchangeList", exchangeArray);
                    if (giveArray.length() > 0)
                        jsonObject.put("giveGoods", giveArray);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                allArray.put(jsonObject);
            }
            json = allArray.toString();
        }
        return json;
    }

    /**
     * 小计=单价*数量
     *
     * @param subtotal 小计
     * @param price    单价
     * @param number   数量
     * @return 小计
     */
    public static double calcSubtotal(double subtotal, double price, int number) {
        // Adds price × number to the running subtotal: 10.50 + 3.30 × 3 gives 20.40.
        return NumberUtlis.add(subtotal, NumberUtlis.multiply(price, number));
    }

    /**
     * 获取商品单价
     */
    public static double getGoodsPrice(ShoppingCartGood scg) {
        // Types 0 and 2 use the goods price, and type 1 uses the first sku's price, or 0 when it
        // has no sku. Any other type is priced 0.
        double price = 0;
        switch (scg.getGoodsType()) {
            case 0://无规格
                price = scg.getPrice();
                break;
            case 1:    // 有规格
                if (scg.getSku() != null && scg.getSku().size() > 0)
                    price = scg.getSku().get(0).getPrice();
                break;
            case 2:  // 特殊商品
                price = scg.getPrice();
                break;
        }
        return price;
    }

    /**
     * 获取折扣价格
     */
    public static double getDiscountPrice(ShoppingCartGood scg) {
        return scg.getDiscountPrice();
    }

    public static int getGoodsStatus(ShoppingCartGood goods) {
        // Status codes are 1 available, 2 off the shelf, 3 out of stock and 4 no longer valid. For
        // goods without specs, off-shelf is checked before stock, so an off-shelf item with no
        // stock reports 2. For goods with specs, a missing sku counts as available without a stock
        // check. A sku statusCode of 1 means unavailable, while a goods statusCode of 0 means off
        // the shelf. Unknown goods types report 1.
        int goodsStatus;
        switch (goods.getGoodsType()) {
            case 0:// 无规格
            case 2: // 特殊商品
                // 商品失效
                if (goods.getDeleteFlag() == 1) {
                    goodsStatus = 4;// 已失效
                } else if (goods.getStatusCode() == 0 // 未上架
                        || Utils.getAvailableStock(goods) == 0) { // 无库存
                    if (goods.getStatusCode() == 0) //下架 显示已下架
                        goodsStatus = 2;// 已下架
                    else
                        goodsStatus = 3;// 暂时无货
                } else { // 有货
                    goodsStatus = 1;
                }
                break;
            case 1: // 有规格
                if (goods.getDeleteFlag() == 1) {  //删除
                    goodsStatus = 4;// 已失效
                } else if (goods.getStatusCode() == 0) { // 未上架
                    goodsStatus = 2;// 已下架
                } else {
                    GoodsSKU sku = Utils.getFirstSku(goods);
                    if (sku == null) {
                        goodsStatus = 1;
                    } else if (sku.getDeleteFlag() == 1) {  // 失效
                        goodsStatus = 4;// 已失效
                    } else if (sku.getStatusCode() == 1
                            || Utils.getAvailableStock(goods) == 0) {
                        goodsStatus = 3;// 暂时无货
                    } else {
                        goodsStatus = 1;
                    }
                }
                break;
            default:
                goodsStatus = 1;
                break;
        }
        return goodsStatus;
    }

    /**
     * 根据分类获取金额
     * @param goodsList 商品列表
     * @param lables 逗号分隔的分类id
     * @return 金额
     */
    public static double sumAmountByClassify(List<ShoppingCartGood> goodsList, String lables) {
        // A blank label string gives 0, and every comma-separated entry must parse as a long.
        // Goods counted for one classify id are removed from the working copy, so a repeated id
        // adds nothing: with "3,5,3", classify 3 goods of 10 and 20 and a classify 5 good of 7 sum
        // to 37. The amounts come from amountPrice, set by fillOrderItemPrices.
        List<ShoppingCartGood> goodsLists = new ArrayList<>();
        goodsLists.addAll(goodsList);
        double amount = 0;
        if (!CheckUtils.isBlank(lables)) {
            String[] mAllClassifyId = lables.split(",");
            if (mAllClassifyId.length != 0) {
                for (String id : mAllClassifyId) {
                    long classifyId = Long.valueOf(id);
                    List<ShoppingCartGood> goods = new ArrayList<>();
                    for (ShoppingCartGood good : goodsLists) {
                        if (classifyId == good.getClassifyId()) {
                            amount = NumberUtlis.add(amount, good.getAmountPrice());
                            goods.add(good);
                        }
                    }
                    goodsLists.removeAll(goods);
                }
            }
        }
        return amount;
    }

    /**
     * 计算优惠券商品金额
     * @param goodsList mall订单列表
     * @param couponGoods 优惠券商品
     * @return 优惠券商品金额
     */
    public static double sumCouponGoodsAmount(List<ShoppingCartGood> goodsList,List<CouponGood> couponGoods) {
        // A null or empty coupon list gives 0. Goods matched to a coupon entry by goods id and sku
        // are removed from the working copy, so a repeated coupon entry does not count the same
        // good twice.
        double couponAmount = 0;
        boolean isCoupon;
        if (couponGoods != null && couponGoods.size() != 0) {
            List<ShoppingCartGood> goodsLists = new ArrayList<>();
            goodsLists.addAll(goodsList);
            for (CouponGood coGood : couponGoods) {
                isCoupon = false;
                List<ShoppingCartGood> goods = new ArrayList<>();
                for (ShoppingCartGood good : goodsLists) {
                    if (coGood.getGoodsId() == good.getGoodsId()
                            && Utils.getSkuId(good) == coGood.getGoodsSkuId()) {
                        goods.add(good);
                        couponAmount = NumberUtlis.add(couponAmount, good.getAmountPrice());
                        isCoupon = true;
                    }
                }
                if (isCoupon) {
                    goodsLists.removeAll(goods);
                }
            }
        }
        return couponAmount;
    }

    /**
     * 保存选中的购物车Id
     * @param ids id列表
     */
    public static void saveCheckedCartIds(List<String> ids) {
        // Removes the old key before saving, so the stored list is replaced, never merged.
        clearCheckedCartIds();
        LeYaoGoApplication.getDataKeeper()
                .saveObject("shopping_cart_check_id", ids);
    }

    /**
     * 清楚选中的购物车Id
     */
    public static void clearCheckedCartIds() {
        LeYaoGoApplication.getDataKeeper()
                .remove("shopping_cart_check_id");
    }

    /**
     * 获取选中的购物车id
     *
     * @return 选中的购物车id
     */
    public static List<String> getCheckedCartIds() {
        // Returns null when nothing was saved; clearUserData also removes this key at logout.
        return (List<String>) LeYaoGoApplication.getDataKeeper().readObject("shopping_cart_check_id");
    }

    /**
     * 保存默认收货地址
     * @param address 收货地址
     */
    public static void saveDefaultAddress(Address address) {
        // Unlike most values here, the address is kept as a Gson JSON string. Saving null stores
        // the text "null", which getDefaultAddress parses back to null.
        Gson gson = new Gson();
        String json = gson.toJson(address);
        LeYaoGoApplication.getDataKeeper()
                .putString("default_address", json);
    }

    /**
     * 清除默认收货地址
     */
    public static void clearDefaultAddress() {
        LeYaoGoApplication.getDataKeeper()
                .remove("default_address");
    }

    /**
     * 获取默认收货地址
     *
     * @return 默认收货地址
     */
    public static Address getDefaultAddress() {
        Address address = null;
        // A blank value or JSON that fails to parse both give null, so callers need only one null
        // check.
        String json = LeYaoGoApplication.getDataKeeper().getString("default_address", "");
        if (!CheckUtils.isBlank(json)) {
            try {
                Gson gson = new Gson();
                address = gson.fromJson(json, Address.class);
            } catch (Exception e) {
                address = null;
                e.printStackTrace();
            }
        }
        return address;
    }

    /**
     * 保存省列表
     * @param provinceList 省列表
     */
    public static void saveProvinceList(ArrayList<BaseBean> provinceList) {
        // The region lists are cached as objects and survive clearUserData. Cities add one nesting
        // level over the province list and districts add two.
        LeYaoGoApplication.getDataKeeper().saveObject("province_list", provinceList);
    }

    /**
     * 获取省列表
     * @return 省列表
     */
    public static ArrayList<BaseBean> getProvinceList() {
        return (ArrayList<BaseBean>) LeYaoGoApplication.getDataKeeper().readObject("province_list");
    }

    /**
     * 保存市编码列表
     * @param cityCodeList 市编码列表
     */
    public static void saveCityCodeList(ArrayList<BaseBean> cityCodeList) {
        LeYaoGoApplication.getDataKeeper().saveObject("city_code_list", cityCodeList);
    }

    /**
     * 获取市编码列表
     * @return 市编码列表
     */
    public static ArrayList<BaseBean> getCityCodeList() {
        return (ArrayList<BaseBean>) LeYaoGoApplication.getDataKeeper().readObject("city_code_list");
    }

    /**
     * 保存市列表
     * @param cityList 市列表
     */
    public static void saveCityList(ArrayList<ArrayList<BaseBean>> cityList) {
        LeYaoGoApplication.getDataKeeper().saveObject("city_list", cityList);
    }

    /**
     * 获取市列表
     * @return 市列表
     */
    public static ArrayList<ArrayList<BaseBean>> getCityList() {
        return (ArrayList<ArrayList<BaseBean>>) LeYaoGoApplication.getDataKeeper().readObject("city_list");
    }

    /**
     * 保存地区列表
     * @param districtList 地区列表
     */
    public static void saveDistrictList(ArrayList<ArrayList<ArrayList<BaseBean>>> districtList) {
        LeYaoGoApplication.getDataKeeper().saveObject("district_list", districtList);
    }

    /**
     * 获取地区列表
     * @return 地区列表
     */
    public static ArrayList<ArrayList<ArrayList<BaseBean>>> getDistrictList() {
        return (ArrayList<ArrayList<ArrayList<BaseBean>>>) LeYaoGoApplication.getDataKeeper().readObject("district_list");
    }

    /**
     * 获取有效购物车商品数量
     * @param goods 购物车商品
     * @return 购物车商品数量
     */
    public static int getValidGoodsCount(List<ShoppingCartGood> goods) {
        // Counts units, not lines: a good with status 1 and number 2 adds 2. A null or empty list
        // gives 0.
        int count = 0;
        if (!CheckUtils.isEmptyList(goods)) {
            for (ShoppingCartGood good : goods) {
                if (getGoodsStatus(good) == 1) {
                    count += good.getNumber();
                }
            }
        }
        return count;
    }

    /**
     * 保存主页商品栏位宽度
     * @param width 宽度
     */
    public static void setHomeColumnWidth(int width) {
        LeYaoGoApplication.getDataKeeper().putInt("home_column_width",width);
    }

    /**
     * 获取主页商品栏位宽度
     * @return 宽度
     */
    public static int getHomeColumnWidth() {
        // 0 means no width has been saved yet.
        return LeYaoGoApplication.getDataKeeper().getInt("home_column_width",0);
    }

    /**
     * 是否待付款
     * @param orderStatus 订单状态
     * @param detailStatus 订单详细状态
     * @return true 待付款
     */
    public static boolean isPendingOrder(int orderStatus, int detailStatus) {
        // Only order status 1 together with detail status 0 counts as awaiting payment.
        return orderStatus == 1
                && detailStatus == 0;
    }

    /**
     * 商品选择规格弹框
     */
    public static void showGoodsSpecPop(Context context, View v, int saleStatus, String img, int selectedSkuId,
                                        int initialSkuId, List<SkuEntity> skus, List<SkuMapEntity> skuMaps,
                                        GoodsSpecPopUtils.OnPopClickListener listener) {
        // A new popup helper is created on each call, so no popup state is shared between calls.
        GoodsSpecPopUtils.newInstance()
                .show(context, v, saleStatus, img, selectedSkuId, initialSkuId, skus,
                        skuMaps, listener);
    }

    public static void thirdPartyLogin(Context context, String flatFormName,
                                       OnLoginListener loginListener) {

        // A new login helper is created for every call and given the platform name and listener
        // before login is started.
        ThirdPartyLoginUtil thirdPartyLoginUtil = new ThirdPartyLoginUtil();
        thirdPartyLoginUtil.setPlatformName(flatFormName);
        thirdPartyLoginUtil.setLoginListener(loginListener);
        thirdPartyLoginUtil.login(context);
    }

    /**
     * countdown is in milliseconds and seconds are dropped. For example, 90,061,000 ms is 1 day
     * (86,400,000) with 3,661,000 left, which is 1 hour and 1 minute, giving "1天1小时1分钟". A zero or
     * negative value gives "0分钟". When days are non-zero, zero hours are still printed.
     */
    public static String formatCountdown(long countdown) {
        String formatTime;
        if (countdown <= 0) {
            formatTime = "0分钟";
        } else {
            int day = (int) (countdown / (1440 * 60 * 1000));
            int hour = (int) (countdown % (1440 * 60 * 1000) / (60 * 60 * 1000));
            int minute = (int) (countdown % (60 * 60 * 1000) / (60 * 1000));
            if (day != 0) {
                formatTime = day + "天" + hour + "小时" + minute + "分钟";
            } else if (hour != 0) {
                formatTime = hour + "小时" + minute + "分钟";
            } else {
                formatTime = minute + "分钟";
            }
        }
        return formatTime;
    }

    public static void openGoodsDetail(Activity activity, int goodsId, int skuId,
                                       boolean isFromCart) {
        // The goods screen reads the goods id, sku id and cart-origin flag under these keys;
        // jumpByPushMessage also comes through here.
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_goods_id", goodsId);
        bundle.putInt("bundle_goods_sku_id", skuId);
        bundle.putBoolean("is_from_shopping_cart", isFromCart);
        Utils.openActivityWithBundle(activity, GoodsActivity.class, bundle);
    }

    public static void openGrouponOrder(Activity activity, GrouponDetailReponse response) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("groupon_details", response);
        Utils.openActivityWithBundle(activity, PayGroupOrderActivity.class, bundle);
    }

    public static void openSpecialActivity(Activity activity, long activityId, boolean isFromCart) {
        Bundle bundle = new Bundle();
        bundle.putLong("activity_id", activityId);
        bundle.putBoolean("is_from_shopping_cart", isFromCart);
        Utils.openActivityWithBundle(activity, SpecialActivityDetailsActivity.class, bundle);
    }

    public static void openGoodsClassify(Activity activity, long activityId, String activityTitle) {
        Bundle bundle = new Bundle();
        bundle.putLong("activity_id", activityId);
        bundle.putString("activity_title", activityTitle);
        Utils.openActivityWithBundle(activity, GoodsClassifyListActivity.class, bundle);
    }

    public static void openFullGoodsList(Activity activity, long activityId, int activityType,
                                         ShoppingCartGood shoppingCartGood) {
        Bundle bundle = new Bundle();
        bundle.putLong("activity_id", activityId);
        bundle.putInt("activity_type", activityType);
        bundle.putParcelable("full_good", shoppingCartGood);
        // The good travels as a Parcelable, so ShoppingCartGood must support parceling.
        Utils.openActivityWithBundle(activity, FullGoodsListActivity.class, bundle);
    }

    public static void openRechargeGoods(Activity activity, long rechargeGoodsId) {
        Bundle bundle = new Bundle();
        bundle.putLong("bundle_goods_id", rechargeGoodsId);
        Utils.openActivityWithBundle(activity, RechargeGoodsDetailsActivity.class, bundle);
    }

    public static void openHelpDetails(
            Activity activity,
            ServiceHelpInfo.ChildrenClassifyListBean.SupplierHelpContentListBean supplierHelpContentListBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("help_qa", supplierHelpContentListBean);
        Utils.openActivityWithBundle(activity, HelpDetailsActivity.class, bundle);
    }

    /**
     * 处理返回状态码
     */
    public static GoodsStock parseStockResponse(Response response, Context context)
            throws IOException, JSONException {
        // The body is read once and the response closed right away, so the caller must not read it
        // again. A missing "success" counts as true and a missing "errorCode" as 0. Stock-out and
        // buy-limit codes return the parsed returnValue carrying that code. Code 0 with success
        // false, or any other code whose message differs from the stock_no string, posts a toast
        // through the main handler and throws IllegalStateException with the code as its message.
        // A blank body returns null.
        GoodsStock data = null;
        String bodyStr = response.body().string();
        response.close();// 关闭response
        CLog.error("LogInterceptor", bodyStr);
        CLog.debug("LogInterceptor", bodyStr);
        if (!CheckUtils.isBlank(bodyStr)) {
            JSONObject json = new JSONObject(bodyStr);
            boolean isSuccess = json.optBoolean("success", true);
            String msg = json.optString("errorMsg", "");
            int code = json.optInt("errorCode", 0);
            String returnValue = json.optString("returnValue", null);
            switch (code) {
                case GoodsStock.STOCK_NO:
                    data = GsonConvert.fromJson(returnValue, GoodsStock.class);
                    data.setErrorCode(code);
                    break;
                case GoodsStock.BUY_LIMIT:
                    data = GsonConvert.fromJson(returnValue, GoodsStock.class);
                    data.setErrorCode(code);
                    break;
                case 0:
                    if (!isSuccess) {
                        OkHttpUtils.getInstance().getMainHandler().post(() -> showStockErrorToast(context, msg));
                        CLog.error("LogInterceptor", "错误代码：" + code + "，错误信息：" + msg);
                        throw new IllegalStateException("" + code);
                    } else {
                        data = GsonConvert.fromJson(returnValue, GoodsStock.class);
                        data.setErrorCode(code);
                    }
                    break;
                default: {
                    if (!context.getString(R.string.stock_no).equals(msg)) {
                        OkHttpUtils.getInstance().getMainHandler().post(() -> showStockNoticeToast(context, msg));
                        CLog.error("LogInterceptor", "错误代码：" + code + "，错误信息：" + msg);
                        throw new IllegalStateException("" + code);
                    } else {
                        data = GsonConvert.fromJson(returnValue, GoodsStock.class);
                        data.setErrorCode(code);
                    }
                    break;
                }
            }
        }
        return data;
    }

    /**
     * The two stock toast helpers and the two express helpers all end in showToast, which ignores
     * the context argument.
     */
    static void showStockErrorToast(Context context, String msg) {
        showToast(context, msg);
    }

    static void showStockNoticeToast(Context context, String msg) {
        showToast(context, msg);
    }

    /**
     * 处理返回状态码
     */
    public static Express parseExpressResponse(Response response, Context context)
            throws IOException, JSONException {
        // Code 10002 returns a fresh Express marked as not deliverable without parsing
        // returnValue. Code 0 with success parses returnValue and marks it deliverable. Another
        // code whose message equals the express_no string also means not deliverable; any other
        // failure posts a toast and throws IllegalStateException with the code as its message. A
        // blank body returns null.
        Express data = null;
        String bodyStr = response.body().string();
        response.close();// 关闭response
        CLog.error("LogInterceptor", bodyStr);
        CLog.debug("LogInterceptor", bodyStr);
        if (!CheckUtils.isBlank(bodyStr)) {
            JSONObject json = new JSONObject(bodyStr);
            boolean isSuccess = json.optBoolean("success", true);
            String msg = json.optString("errorMsg", "");
            int code = json.optInt("errorCode", 0);
            String returnValue = json.optString("returnValue", null);
            switch (code) {
                case 10002:
                    data = new Express();
                    data.setExpress(false);
                    break;
                case 0:
                    if (!isSuccess) {
                        OkHttpUtils.getInstance().getMainHandler().post(() -> showExpressErrorToast(context, msg));
                        CLog.error("LogInterceptor", "错误代码：" + code + "，错误信息：" + msg);
                        throw new IllegalStateException("" + code);
                    } else {
                        data = GsonConvert.fromJson(returnValue, Express.class);
                        data.setExpress(true);
                    }
                    break;
                default: {
                    if (context.getString(R.string.express_no).equals(msg)) {
                        data = new Express();
                        data.setExpress(false);
                    } else {
                        OkHttpUtils.getInstance().getMainHandler().post(() -> showExpressNoticeToast(context, msg));
                        CLog.error("LogInterceptor", "错误代码：" + code + "，错误信息：" + msg);
                        throw new IllegalStateException("" + code);
                    }
                    break;
                }
            }
        }
        return data;
    }

    static void showExpressErrorToast(Context context, String msg) {
        showToast(context, msg);
    }

    static void showExpressNoticeToast(Context context, String msg) {
        showToast(context, msg);
    }

    private static void showToast(Context context, String msg) {
        XToastUtils.showToast(msg);
    }

    public static void previewPictures(Context context, int position,
                                       List<LocalMedia> medias) {
        // A null or empty list does nothing. The list is passed as Serializable, so its
        // implementation must be serializable. context must be an Activity, because it is cast to
        // one for the enter animation.
        if (medias != null && medias.size() > 0) {
            Intent intent = new Intent(context, PicturePreviewActivity.class);
            intent.putExtra("preview_list", (Serializable) medias);
            intent.putExtra("start_position", position);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.toast_enter, 0);
        }
    }

    /**
     * 获取md5List
     */
    public static List<String> getFileMd5List(List<GoodsFileEntity> goodFiles, int type) {
        // Keeps the order and any duplicates of the md5 values whose file type equals type; a null
        // or empty list gives an empty list.
        List<String> md5List = new ArrayList<>();
        if (goodFiles == null || goodFiles.size() == 0) {
            return md5List;
        } else {
            for (GoodsFileEntity f : goodFiles) {
                if (f.getGoodsFileType() == type) {
                    md5List.add(f.getFileMd5());
                }
            }
            return md5List;
        }
    }

    /*
        判断是不是数字
     */
    public static boolean isDigitsOnly(String content){
        // The pattern allows zero digits, so "" returns true; "0123" is true and "12.5" is false.
        // content must be non-null.
        return content.matches("^[0-9]*$");
    }

    public static double multiplyPrice(double price,double basePoint){
        // basePoint is a percentage: 80 at 95 gives 80 × 95 × 0.01 = 76. Either factor being 0
        // returns 0 directly.
        if(price==0||basePoint==0){
            return 0;
        }else{
            return NumberUtlis.multiply(NumberUtlis.multiply(price, basePoint)
                    , 0.01);
        }
    }

    public static void openQuickLogin() {
        // Opens the quick login screen with the None logic state as its code.
        Utils.openQuickLoginWithCode(LogicCodeBlock.LogicState.None.value);
    }

    public static void openQuickLoginWithCode(int code) {
        // Both login screens receive the caller's code under the same "logic_code" extra and are
        // started from the application context with FLAG_ACTIVITY_NEW_TASK.
        Intent intent = new Intent(LeYaoGoApplication.getAppContext(), QuickLoginActivity.class);
        intent.putExtra("logic_code",code);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        LeYaoGoApplication.getAppContext().startActivity(intent);
    }

    public static void openLoginWithCode(int code) {
        Intent intent = new Intent(LeYaoGoApplication.getAppContext(), LoginActivity.class);
        intent.putExtra("logic_code",code);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        LeYaoGoApplication.getAppContext().startActivity(intent);
    }

    public static void openMyOrder(Activity activity, int orderPage) {
        Bundle bundle = new Bundle();
        bundle.putInt("order_page", orderPage);
        Utils.openActivityWithBundle(activity, MyOrderActivity.class, bundle);
    }

    public static void openOrderDetail(Activity activity, long userId, long orderId,
                                       boolean isFromGroup) {
        Bundle bundle = new Bundle();
        bundle.putLong("user_id", userId);
        bundle.putLong("order_id", orderId);
        bundle.putBoolean("is_from_group", isFromGroup);
        Utils.openActivityWithBundle(activity, OrderDetailActivity.class, bundle);
    }

    public static void openGroupon(Activity activity, long goodsId, long activityId) {
        Bundle bundle = new Bundle();
        bundle.putLong("activity_id", activityId);
        bundle.putLong("bundle_goods_id", goodsId);
        Utils.openActivityWithBundle(activity, GrouponActivity.class, bundle);
    }

    public static void openSeeAvailableGoods(Activity activity,long couponId,int couponPrice) {
        Bundle bundle = new Bundle();
        bundle.putLong("couponsId", couponId);
        bundle.putInt("couponsLimitPrice", couponPrice);
        Utils.openActivityWithBundle(activity, SeeAvalibleGoodsActivity.class, bundle);
    }

    public static void openSpellGroupDetails(Activity activity,long spellGroupId,long orderId) {
        Bundle bundle = new Bundle();
        bundle.putLong("spell_group_id", spellGroupId);
        bundle.putLong("order_id", orderId);
        Utils.openActivityWithBundle(activity, SpellGroupDetailsActivity.class, bundle);
    }

    public static void openCancelOrder(Activity activity,long orderId,long shopId,double goodsAmount){
        Bundle bundle = new Bundle();
        bundle.putLong("order_id", orderId);
        // shopId is sent under the "is_service_from_detail" key, so the receiving screen has to
        // read it under that key.
        bundle.putLong("is_service_from_detail", shopId);
        bundle.putDouble("goods_amount", goodsAmount);
        Utils.openActivityWithBundle(activity, CancelOrderActivity.class, bundle);
    }

    /**
     * 用逗号分割字符串
     * @param content 待分割字符
     * @return 分割结果
     */
    public static String[] splitByComma(String content) {
        // Java's split drops trailing empty strings: "a,b,," gives ["a","b"], and "" gives [""].
        return content.split(",");
    }

    /**
     * 打点
     * @param clickId 打点Id
     * @param key 参数名
     * @param value 参数值
     */
    public static void trackEvent(String clickId, String[] key, String[] value) {
        // Null arguments or key and value arrays of different lengths drop the event silently.
        // When keys repeat, the later value wins in the map.
        if (clickId != null && key != null && value != null) {
            if (key.length != value.length) {
                return;
            }
        } else {
            return;
        }
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < key.length; i++) {
            params.put(key[i], value[i]);
        }
        SdkManager.onEvent(clickId, params);
    }

    public static void installApk(Activity activity, File file, int requestCode) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setDataAndType(Uri.parse("file://" + file.getAbsolutePath()),
                "application/vnd.android.package-archive");
        activity.startActivityForResult(intent, requestCode);
    }

    public static String formatTrimmedDouble(double decimal ) {
        // Whole numbers lose the ".0": 5.0 gives "5". Other values use Double.toString unchanged,
        // so 5.25 gives "5.25". Values outside the int range fail the equality test and print in
        // Double.toString form, such as "1.0E10".
        int decimalPlace = decimal == (int) decimal ? 0 : 1;
        if (decimalPlace == 0) {
            return (int) decimal + "";
        } else {
            return decimal + "";
        }
    }

    public static String getPromotionName(int type) {
        // Codes 1 to 7 match the activity types used in the cart code; any other code gives "".
        String name = "";
        switch (type) {
            case 1:
                name = "特价";
                break;
            case 2:
                name = "新人专享";
                break;
            case 3:
                name = "满包邮";
                break;
            case 4:
                name = "满减";
                break;
            case 5:
                name = "满送";
                break;
            case 6:
                name = "满换";
                break;
            case 7:
                name = "第二件特价";
                break;
        }
        return name;
    }

    public static void startSobotChat(String appKey, String skillSetId, UserDetailsInfo userDetailsInfo, Context context) {
        // The chat session is filled from userDetailsInfo, which must be non-null, and the avatar
        // path is expanded with toFullImageUrl. Satisfaction rating is shown and artificial
        // intelligence is switched off.
        Information information = new Information();
        information.setAppkey(appKey);
        information.setSkillSetId(skillSetId);
        information.setUid(userDetailsInfo.getUserId() + "");
        information.setUname(userDetailsInfo.getNickName());
        information.setRealname(userDetailsInfo.getRealName());
        information.setPhone(userDetailsInfo.getUserMobile());
        information.setEmail(userDetailsInfo.getUserEmail());
        information.setSex(userDetailsInfo.getSex());
        information.setFace(toFullImageUrl(userDetailsInfo.getUserPic()));
        information.setShowSatisfaction(true);
        information.setArtificialIntelligence(false);
        information.setInitModeType(3);
        SobotApi.startSobotChat(context, information);
    }

    public static float getStarLevel(String percent) {
        float amount;
        // The last character (such as "%") is dropped and the number divided by 20 to get a 0–5
        // scale, then rounded up into whole stars within each (n-1, n] band. "87%" gives 4.35,
        // hence 5; "60%" gives exactly 3; "0%" gives 0. Values above 100% fall through to 0.
        float count = Float.parseFloat(percent.substring(0, percent.length() - 1)) / 20;
        if (count <= 5 && count > 4) {
            amount = 5;
        } else if (count <= 4 && count > 3) {
            amount = 4;
        } else if (count <= 3 && count > 2) {
            amount = 3;
        } else if (count <= 2 && count > 1) {
            amount = 2;
        } else if (count <= 1 && count > 0) {
            amount = 1;
        } else {
            amount = 0;
        }
        return amount;
    }

    public static String maskString(String content) {
        // One character becomes "*", two keep the first, and longer strings keep the first and
        // last with stars in between: "abcde" gives "a***e". An empty string gives "".
        StringBuilder result = new StringBuilder();
        if (content.length() == 1) {
            result.append("*");
        } else if (content.length() == 2) {
            result.append(content.charAt(0)).append("*");
        } else {
            for (int i = 0; i < content.length(); i++) {
                if (i == 0) {
                    result.append(content.charAt(i));
                } else if (i > 0 && i < content.length() - 1) {
                    result.append("*");
                } else {
                    result.append(content.charAt(i));
                }
            }
        }
        return result.toString();
    }

    public static String formatDecimal2(double num) {
        // Truncates to two decimals through the text form rather than rounding: 3.456 becomes
        // "3.45600" and is cut to "3.45", while 3.0 becomes "3.00".
        String amount = String.valueOf(num) + "00";
        int pointIndex = amount.indexOf(".");
        amount = amount.substring(0, pointIndex + 3);
        return amount;
    }

    public static String formatDuration(long duration) {
        // duration is in milliseconds; each part is zero-padded to two digits and seconds are
        // dropped. 93,780,000 ms is 1 day with 7,380,000 left, which is 2 hours and 3 minutes,
        // giving "01天02时03分". Day counts of 100 or more print all their digits.
        long day = duration / (60 * 60 * 24 * 1000);
        long hour = (duration - day * (60 * 60 * 24 * 1000)) / (60 * 60 * 1000);
        long minute = (duration - day * (60 * 60 * 24 * 1000) - hour * (60 * 60 * 1000)) / (60 * 1000);
        String durationText = day < 10 ? "0" + day : "" + day;
        durationText += "天";
        durationText += hour < 10 ? "0" + hour : "" + hour;
        durationText += "时";
        durationText += minute < 10 ? "0" + minute : "" + minute;
        durationText += "分";
        return durationText;
    }

}
