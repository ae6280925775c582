/*
 * Wraps a set of server endpoints as static methods. Each method fills a fresh JsonParams and
 * passes it, a fixed endpoint and the caller's Callback to LeYaoGoClient.postJson; only
 * uploadFiles builds HttpParams and goes through UploadClient instead. No method returns a value
 * or keeps state of its own, so results reach the caller only through the Callback. Many methods
 * take the current user from Utils.getUserLoginInfo instead of a parameter, and most of them
 * dereference it without a null check, so they need a logged-in user. Optional fields are left out
 * by per-method sentinels: 0 for ids and paging, -1 for sex, and blank, empty or null strings.
 */
package com.melnoro.leyaogo.http.api;

import android.content.Context;
import android.text.TextUtils;

import com.taldavio.utils.AESOperator;
import com.taldavio.utils.CheckUtils;
import com.taldavio.utils.FileUtils;
import com.melnoro.leyaogo.http.client.LeYaoGoClient;
import com.melnoro.leyaogo.http.client.UploadClient;
import com.melnoro.leyaogo.utils.Utils;
import com.melnoro.okhttputils.callback.Callback;
import com.melnoro.okhttputils.model.HttpParams;
import com.melnoro.okhttputils.model.JsonParams;

import java.io.File;

/**
 * 帐户模块网络请求接口
 */
public class AccountApi {

    /**
     * 登录服务
     */
    public static void login(Context context, int loginType, String userName, String password, Callback callback) {
        // Every key is put before the single postJson call, so a request body is always complete
        // when it is handed off.
        JsonParams params = new JsonParams();
        params.put("loginType", loginType);
        params.put("userName", userName);
        // The password's form depends on loginType. For 0 it is passed through AESOperator.md5
        // before sending. For any other value, for example 1, the caller's string goes out
        // unchanged, so only type 0 matches what register, resetPassword and updatePassword send.
        params.put("password", loginType == 0 ? AESOperator.md5(password) : password);
        LeYaoGoClient.postJson(context, "https://appapi.shop.example/rest/v1/userRest/userLogin", params, callback);
    }

    /**
     * 修改密码
     *
     * @param userId   用户编号
     * @param tokenId  token编号
     * @param oldPwd   旧密码
     * @param freshPwd 新密码
     */
    public static void updatePassword(Context context, long userId, String tokenId, String oldPwd, String freshPwd, Callback callback) {
        // Both tokenId and userId are always sent here, with no blank check on the token, unlike
        // modifyUser.
        JsonParams params = new JsonParams();
        params.put("userId", userId);
        params.put("tokenId", tokenId);
        // Old and new passwords get the same AESOperator.md5 transform that login applies for
        // loginType 0. A password changed here therefore stays in the form login type 0 sends.
        params.put("oldPwd", AESOperator.md5(oldPwd));
        params.put("freshPwd", AESOperator.md5(freshPwd));
        LeYaoGoClient.postJson(context, "https://appapi.shop.example/rest/v1/userRest/updateUserPwd", params, callback);
    }

    /**
     * 重置密码
     */
    public static void resetPassword(Context context, String userMobile, String password, String mobileCode, Callback callback) {
        // The plain password is never put in the body; only its AESOperator.md5 result is sent,
        // with the SMS code passed through as given.
        JsonParams params = new JsonParams();
        params.put("userMobile", userMobile);
        params.put("password", AESOperator.md5(password));
        params.put("mobileCode", mobileCode);
        LeYaoGoClient.postJson(context, "https://appapi.shop.example/rest/v1/userRest/resetUserPwd", params, callback);
    }

    /**
     * 验证用户
     *
     * @param type  验证类型
     * @param value 验证值
     */
    public static void validateUser(Context context, int type, String value, Callback callback) {
        JsonParams params = new JsonParams();
        // The method's parameter names differ from the wire keys: type goes out as validType and
        // value as validValue.
        params.put("validType", type);
        params.put("validValue", value);
        LeYaoGoClient.postJson(context, "https://appapi.shop.example/rest/v1/userRest/validUser", params, callback);
    }

    /**
     * 发送手机验证码
     *
     * @param mobile 手机号码
     */
    public static void sendMobileCode(Context context, String mobile, Callback callback) {
        // Only the phone number is sent; the code the server issues is later passed back through
        // verifyMobileCode, register or resetPassword.
        JsonParams params = new JsonParams();
        params.put("userMobile", mobile);
        LeYaoGoClient.postJson(context, "https://appapi.shop.example/rest/v1/userRest/sendMobileCode", params, callback);
    }

    /**
     * 验证手机验证码
     */
    public static void verifyMobileCode(Context context, String mobile, String code, Callback callback) {
        JsonParams params = new JsonParams();
        params.put("userMobile", mobile);
        params.put("mobileCode", code);
        LeYaoGoClient.postJson(context, "https://appapi.shop.example/rest/v1/userRest/verifyMobileCode", params, callback);
    }

    /**
     * 注册
     */
    public static void register(Context context, String mobile, String password, String code, Callback callback) {
        // Registration hashes the password like resetPassword and sends the mobile code as given,
        // so a code obtained via sendMobileCode is expected here.
        JsonParams params = new JsonParams();
        params.put("userMobile", mobile);
        params.put("password", AESOperator.md5(password));
        params.put("mobileCode", code);
        LeYaoGoClient.postJson(context, "https://appapi.shop.example/rest/v1/userRest/regUser", params, callback);
    }

    /**
     * 修改用户信息
     */
    public static void modifyUser(Context context, long optUserId, String tokenId, long userId,
                                  String birthday, int sex, String userPic, String realName, String nickName, Callback callback) {
        // optUserId and userId are always sent, even when they are equal. Every other field is
        // optional, so a caller can change one attribute without resending the rest.
        JsonParams params = new JsonParams();
        params.put("optUserId", optUserId);
        // Strings that CheckUtils.isBlank reports as blank are left out of the body entirely
        // rather than sent empty. The same rule applies to birthday, userPic, realName and
        // nickName below.
        if (!CheckUtils.isBlank(tokenId))
            params.put("tokenId", tokenId);
        params.put("userId", userId);
        if (!CheckUtils.isBlank(birthday))
            params.put("birthday", birthday);
        // -1 is the sentinel for "do not change sex". Any other value, including 0, is sent as-is.
        if (sex != -1)
            params.put("sex", sex);
        if (!CheckUtils.isBlank(userPic))
            params.put("userPic", userPic);
        if (!CheckUtils.isBlank(realName))
            params.put("realName", realName);
        if (!CheckUtils.isBlank(nickName))
            params.put("nickName", nickName);
        LeYaoGoClient.postJson(context, "https://appapi.shop.example/rest/v1/userRest/modifyUser", params, callback);
    }

    /**
     * 根据ID获取用户信息
     */
    public static void getBaseUserById(Context context, long optUserId, String tokenId,
                                       long userId, Callback callback) {
        // Unlike modifyUser, tokenId is always included here, even when null or blank.
        JsonParams params = new JsonParams();
        params.put("optUserId", optUserId);
        params.put("tokenId", tokenId);
        params.put("userId", userId);
        LeYaoGoClient.postJson(context, "https://appapi.shop.example/rest/v1/userRest/getBaseUserById", params, callback);
    }

    /**
     * 获取我的优惠券列表
     *
     * @param userId     用户编号
     * @param supplierId 供应商编号
     * @param type       类型
     */
    public static void getMyCouponsList(Context context, long userId, long supplierId,
                                        int type, int pageNo, int pageSize, Callback callback) {
        // type is sent unchanged; what its values mean is defined by the server.
        JsonParams params = new JsonParams();
        params.put("userId", userId);
        params.put("supplierId", supplierId);
        params.put("type", type);
        // A zero pageNo or pageSize is dropped from the body, so 0 means "not specified". For
        // example, pageNo 0 with pageSize 20 sends only pageSize. getCouponsGoodsList and other
        // list calls send both unconditionally.
        if (pageNo != 0)
            params.put("pageNo", pageNo);
        if (pageSize != 0)
            params.put("pageSize", pageSize);
        LeYaoGoClient.postJson(context, "https://appapi.shop.example/rest/v1/coupons/getMyCouponsList", params, callback);
    }

    /**
     * 获取优惠券适合商品列表
     *
     * @param couponsId 优惠券编号
     * @param userId    用户编号
     */
    public static void getCouponsGoodsList(Context context, long couponsId, long userId, int pageNo, int pageSize, Callback callback) {
        // Both paging values are always sent here, including 0.
        JsonParams params = new JsonParams();
        params.put("couponsId", couponsId);
        params.put("userId", userId);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        LeYaoGoClient.postJson(context, "https://appapi.shop.example/rest/v1/coupons/getCouponsGoodsList", params, callback);
    }

    /**
     * 获取优惠券列表
     *
     * @param shopId   店铺编号
     * @param pageNo   分页请求页码
     * @param pageSize 分页请求每页数量
     */
    public static void getCouponsList(Context context, long shopId, int pageNo, int pageSize, Callback callback) {
        // The caller passes only shopId and paging; the user and supplier are filled from Utils.
        JsonParams params = new JsonParams();
        params.put("shopId", shopId);
        // If there is no login info, userId falls back to 0L instead of failing, so the list can
        // load for anonymous users. getUserLoginInfo is called twice, once for the check and once
        // to read the id.
        params.put("userId", Utils.getUserLoginInfo() != null ? Utils.getUserLoginInfo().getUserId() : 0L);
        params.put("supplierId", Utils.getSupplierId());
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        LeYaoGoClient.postJson(context, "https://appapi.shop.example/rest/v1/coupons/getCouponsList", params, callback);
    }

    /**
     * 领取优惠券
     *
     * @param couponsId 优惠券编号
     */
    public static void receiveCoupons(Context context, long couponsId, Callback callback) {
        JsonParams params = new JsonParams();
        // Uses the same 0L fallback as getCouponsList when no one is logged in, so the call is
        // still sent with userId 0.
        params.put("userId", Utils.getUserLoginInfo() != null ? Utils.getUserLoginInfo().getUserId() : 0L);
        params.put("couponsId", couponsId);
        LeYaoGoClient.postJson(context, "https://appapi.shop.example/rest/v1/coupons/receiveCoupons", params, callback);
    }

    /**
     * 获取收藏列表
     *
     * @param userId     用户编号
     * @param supplierId 供应商编号
     * @param type       收藏类型
     * @param pageNo     分页请求页码
     * @param pageSize   分页请求每页数量
     */
    public static void getUserEnshrineList(Context context, long userId, long supplierId,
                                           int type, int pageNo, int pageSize, Callback callback) {
        // All five values are sent unconditionally; a zero page number or page size is not omitted
        // here.
        JsonParams params = new JsonParams();
        params.put("userId", userId);
        params.put("supplierId", supplierId);
        // The type parameter is sent under the key enshrineType, not type.
        params.put("enshrineType", type);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        LeYaoGoClient.postJson(context, "https://appapi.shop.example/rest/v1/userEnshrine/getUserEnshrineList", params, callback);
    }

    /**
     * 设置收藏
     *
     * @param type     操作类型
     * @param userId   用户编号
     * @param supplierId 供应商编号
     * @param setType  收藏类型
     * @param shopId   收藏店铺编号
     * @param goodsId  收藏商品编号
     * @param skuId    收藏商品sku编号
     * @param setSign  收藏标识
     * @param comments 描述
     */
    public static void setUserEnshrine(Context context, int type, long userId, long supplierId, int setType, long shopId, long goodsId, long skuId, String setSign, String comments, Callback callback) {
        JsonParams params = new JsonParams();
        // type selects the operation while setType is sent as enshrineType. Both are always
        // present, as are every id and string, whatever the operation.
        params.put("type", type);
        params.put("userId", userId);
        params.put("supplierId", supplierId);
        params.put("enshrineType", setType);
        params.put("shopId", shopId);
        params.put("goodsId", goodsId);
        // skuId is sent under the key goodsSkuId.
        params.put("goodsSkuId", skuId);
        params.put("setSign", setSign);
        params.put("comments", comments);
        LeYaoGoClient.postJson(context, "https://appapi.shop.example/rest/v1/userEnshrine/setUserEnshrine", params, callback);
    }

    /**
     * 获取订单列表
     *
     * @param userId     用户编号
     * @param supplierId 供应商编号
     * @param type       类型
     * @param pageNo     分页请求页码
     * @param pageSize   分页请求每页数量
     */
    public static void getOrderList(Context context, long userId, long supplierId, int type,
                                    int orderType, String keyword, int pageNo, int pageSize, Callback callback) {
        // type and orderType are separate fields, both always sent.
        JsonParams params = new JsonParams();
        params.put("userId", userId);
        params.put("supplierId", supplierId);
        params.put("type", type);
        params.put("orderType", orderType);
        // keyword is put even when null or empty; no blank check is applied.
        params.put("keyword", keyword);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        LeYaoGoClient.postJson(context, "https://appapi.shop.example/rest/v1/order/getOrderList", params, callback);
    }

    /**
     * @param orderId 订单编号
     * @param userId  用户编号
     * @param type    操作类型
     */
    public static void setOrder(Context context, long orderId, long userId, int type, Callback callback) {
        // A single endpoint serves several order operations, chosen by type.
        JsonParams params = new JsonParams();
        params.put("orderId", orderId);
        params.put("userId", userId);
        params.put("type", type);
        LeYaoGoClient.postJson(context, "https://appapi.shop.example/rest/v1/order/setOrder", params, callback);
    }

    /**
     * 获取订单详情
     *
     * @param orderId 订单编号
     * @param userId  用户编号
     */
    public static void getOrderDetail(Context context, long orderId, long userId, Callback callback) {
        // Only the two ids are sent; no token is included.
        JsonParams params = new JsonParams();
        params.put("orderId", orderId);
        params.put("userId", userId);
        LeYaoGoClient.postJson(context, "https://appapi.shop.example/rest/v1/order/getOrderDetail", params, callback);
    }

    /**
     * 获取我的充值卡列表
     *
     * @param userId     用户编号
     * @param supplierId 供应商编号
     * @param type       卡类型
     * @param pageNo     分页请求页码
     * @param pageSize   分页请求每页数量
     */
    public static void getMyRechargeCard(Context context, long userId, long supplierId,
                                         int type, int pageNo, int pageSize, Callback callback) {
        // Follows the same zero-omission paging rule as getMyCouponsList, while type is always
        // sent.
        JsonParams params = new JsonParams();
        params.put("userId", userId);
        params.put("supplierId", supplierId);
        params.put("type", type);
        // Zero page values are dropped, so 0 leaves paging unspecified.
        if (pageNo != 0)
            params.put("pageNo", pageNo);
        if (pageSize != 0)
            params.put("pageSize", pageSize);
        LeYaoGoClient.postJson(context, "https://appapi.shop.example/rest/v1/rechargeCard/getMyRechargeCard", params, callback);
    }

    /**
     * 充值卡在售列表
     *
     * @param userId     用户编号
     * @param supplierId 供应商编号
     * @param pageNo     分页请求页码
     * @param pageSize   分页请求每页数量
     */
    public static void getRechargeSaleCardList(Context context, long userId, long supplierId,
                                               int pageNo, int pageSize, Callback callback) {
        // Paging values are always sent here, even 0.
        JsonParams params = new JsonParams();
        params.put("userId", userId);
        params.put("supplierId", supplierId);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        LeYaoGoClient.postJson(context, "https://appapi.shop.example/rest/v1/rechargeCard/getRechargeSaleCardList", params,
                callback);
    }

    /**
     * 充值商品详情
     *
     * @param goodsId 充值商品编号
     */
    public static void getRechargeGoodsDetail(Context context, long goodsId, Callback callback) {
        // Only the recharge goods id is sent.
        JsonParams params = new JsonParams();
        params.put("goodsId", goodsId);
        LeYaoGoClient.postJson(context, "https://appapi.shop.example/rest/v1/rechargeGoods/getRechargeGoodsDetail", params,
                callback);
    }

    /**
     * 激活充值卡
     *
     * @param userId     用户编号
     * @param supplierId 供应商编号
     * @param cardSeq    卡号
     * @param cardPwd    密码
     */
    public static void activateRechargeCard(Context context, long userId, long supplierId,
                                            String cardSeq, String cardPwd, Callback callback) {
        // Card number and password are sent as given; unlike the account passwords, cardPwd is not
        // passed through AESOperator.md5.
        JsonParams params = new JsonParams();
        params.put("userId", userId);
        params.put("supplierId", supplierId);
        params.put("cardSeq", cardSeq);
        params.put("cardPwd", cardPwd);
        LeYaoGoClient.postJson(context, "https://appapi.shop.example/rest/v1/rechargeCard/activationRechargeCard", params,
                callback);
    }

    /**
     * 充值获取列表
     *
     * @param supplierId 供应商编号
     * @param pageNo     分页请求页码
     * @param pageSize   分页请求每页数量
     */
    public static void getRechargeGoodsList(Context context, long supplierId,
                                            int pageNo, int pageSize, Callback callback) {
        // No user id is sent; the list is keyed only by supplier and page.
        JsonParams params = new JsonParams();
        params.put("supplierId", supplierId);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        LeYaoGoClient.postJson(context, "https://appapi.shop.example/rest/v1/rechargeGoods/getRechargeGoodsList", params, callback);
    }

    /**
     * 立即充值
     *
     * @param userId  用户编号
     * @param goodsId 充值商品编号
     */
    public static void rechargeGoods(Context context, long userId, long goodsId, long addressId, Callback callback) {
        // addressId is optional: 0 means no address, and the key is then omitted.
        JsonParams params = new JsonParams();
        params.put("userId", userId);
        params.put("goodsId", goodsId);
        // For example, addressId 0 sends only userId and goodsId, while addressId 42 adds
        // addressId 42.
        if (addressId != 0)
            params.put("addressId", addressId);
        LeYaoGoClient.postJson(context, "https://appapi.shop.example/rest/v1/rechargeGoods/recharge", params, callback);
    }

    /**
     * 获取我的红点统计
     *
     * @param userId     用户编号
     * @param supplierId 供应商编号
     */
    public static void getRedDotValue(Context context, long userId, long supplierId, Callback callback) {
        // Only the two ids are sent; the counts come back through the Callback.
        JsonParams params = new JsonParams();
        params.put("userId", userId);
        params.put("supplierId", supplierId);
        LeYaoGoClient.postJson(context, "https://appapi.shop.example/rest/v1/myInfo/getMyRedDotValue", params, callback);
    }

    /**
     * 获取用户资金流水记录信息
     *
     * @param userId     用户编号
     * @param supplierId 供应商编号
     * @param type       类型
     * @param pageNo     分页请求页码
     * @param pageSize   分页请求每页数量
     */
    public static void getFundRecordPageList(Context context, long userId, long supplierId,
                                             int type, int pageNo, int pageSize, Callback callback) {
        // The type filter and both paging values are sent without any zero check.
        JsonParams params = new JsonParams();
        params.put("userId", userId);
        params.put("supplierId", supplierId);
        params.put("type", type);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        LeYaoGoClient.postJson(context, "https://appapi.shop.example/rest/v1/pay/getFundRecordPageList", params, callback);
    }

    /**
     * 获取最新的app版本信息
     *
     * @param OSType  系统类型
     * @param appType 应用类型
     */
    public static void getLastAppVersion(Context context, int OSType, int appType, Callback callback) {
        // The parameter OSType is sent under the lowercase-leading key osType.
        JsonParams params = new JsonParams();
        params.put("osType", OSType);
        params.put("appType", appType);
        LeYaoGoClient.postJson(context, "https://appapi.shop.example/rest/v1/app/getLastAppVersion", params, callback);
    }

    /**
     * 获取融云token
     */
    public static void getImToken(Context context
            , long userId
            , String userName
            , String portraitUri
            , Callback callback) {
        // The user's name and portrait URI are forwarded as given, alongside the id.
        JsonParams params = new JsonParams();
        params.put("userId", userId);
        params.put("userName", userName);
        params.put("portraitUri", portraitUri);
        LeYaoGoClient.postJson(context, "https://appapi.shop.example/rest/v1/customer/getRoonYunToken", params, callback);
    }

    /**
     * 帮助信息
     *
     * @param supplierId 供应商编号
     */
    public static void getHelp(Context context, long supplierId, Callback callback) {
        // Only the supplier id is sent.
        JsonParams params = new JsonParams();
        params.put("supplierId", supplierId);
        LeYaoGoClient.postJson(context, "https://appapi.shop.example/rest/v1/customer/getHelp", params, callback);
    }


    /**
     * @param opinionsContent 投诉内容
     */
    public static void addUserOpinions(Context context
            , long userId
            , String opinionsContent
            , String opinionsPics
            , Callback callback) {
        // userId and content are always sent; the optional picture field has its own rule.
        JsonParams params = new JsonParams();
        params.put("userId", userId);
        params.put("opinionsContent", opinionsContent);
        // Only null omits opinionsPics. An empty string is still sent, unlike the
        // TextUtils.isEmpty checks used by the after-sale methods.
        if (opinionsPics != null)
            params.put("opinionsPics", opinionsPics);
        LeYaoGoClient.postJson(context, "https://appapi.shop.example/rest/v1/customer/addUserOpinions", params, callback);
    }

    /**
     * Sends form parameters through UploadClient instead of a JSON body. Both tokenId and userId
     * come from the login info, which must be non-null. fileName is derived from the absolute path
     * by FileUtils.getFileName, and the File itself is put as the file parameter. A null file
     * throws before any request is made.
     */
    public static void uploadFiles(Context context, File file, Callback callback) {
        HttpParams params = new HttpParams();
        params.put("tokenId", Utils.getUserLoginInfo().getTokenId());
        params.put("userId", Utils.getUserLoginInfo().getUserId());
        params.put("fileName", FileUtils.getFileName(file.getAbsolutePath()));
        params.put("file", file);
        UploadClient.upload(context, "https://appapi.shop.example/rest/v1/userRest/uploadFiles", params, callback);
    }

    /**
     * 购买充值卡
     */
    public static void purchaseRechargeSaleCard(Context context, long rechargeCardId, long addressId, Callback callback) {
        JsonParams params = new JsonParams();
        // userId comes from the login info with no null check. The recharge card id is sent under
        // the key cardId, and addressId is always sent, even 0, unlike rechargeGoods.
        params.put("userId", Utils.getUserLoginInfo().getUserId());
        params.put("cardId", rechargeCardId);
        params.put("addressId", addressId);
        LeYaoGoClient.postJson(context, "https://appapi.shop.example/rest/v1/rechargeCard/purchaseRechargeSaleCard", params,
                callback);
    }

    /**
     * @param orderId    订单编号
     * @param reason     原因代码
     * @param refundNote 退货说明
     * @param files      files
     * @param money      money
     */
    public static void setBackOrderRefundAll(Context context, long orderId, String reason,
                                             String refundNote, String files, String money, Callback callback) {
        // Requires a logged-in user, since userId is read from getUserLoginInfo without a null
        // check.
        JsonParams params = new JsonParams();
        params.put("userId", Utils.getUserLoginInfo().getUserId());
        params.put("orderId", orderId);
        params.put("reason", reason);
        // TextUtils.isEmpty is true for both null and "", so an absent note or picture list leaves
        // its key out. files goes out under the key uploadPics.
        if (!TextUtils.isEmpty(refundNote))
            params.put("refundNote", refundNote);
        if (!TextUtils.isEmpty(files))
            params.put("uploadPics", files);
        // money arrives as text and is sent as a number, so "12.50" becomes 12.5. A null or
        // non-numeric string throws from Double.parseDouble before postJson runs, so no request is
        // made.
        params.put("backPrice", Double.parseDouble(money));
        LeYaoGoClient.postJson(context, "https://appapi.shop.example/rest/v1/backOrder/setBackOrderRefundAll", params, callback);
    }

    /**
     * Single-item refund: sends the same fields as setBackOrderRefundAll plus the item
     * identifiers, which arrive as strings and are sent unconverted. num goes out under the key
     * number.
     */
    public static void setBackOrderRefundSingle(Context context, long orderId, String reason,
                                                String refundNote, String files, String goodsId, String goodsSkuId, String num,
                                                String orderItemId, String money, Callback callback) {
        JsonParams params = new JsonParams();
        params.put("userId", Utils.getUserLoginInfo().getUserId());
        params.put("orderId", orderId);
        params.put("reason", reason);
        if (!TextUtils.isEmpty(refundNote))
            params.put("refundNote", refundNote);
        if (!TextUtils.isEmpty(files))
            params.put("uploadPics", files);
        params.put("goodsId", goodsId);
        params.put("goodsSkuId", goodsSkuId);
        params.put("number", num);
        params.put("orderItemId", orderItemId);
        // The same money parsing applies as in the full refund: "8" becomes 8.0, and bad input
        // throws before sending.
        params.put("backPrice", Double.parseDouble(money));
        LeYaoGoClient.postJson(context, "https://appapi.shop.example/rest/v1/backOrder/setBackOrderRefundSingle", params, callback);
    }

    /**
     * Whole-order return: the refund fields of setBackOrderRefundAll plus backType and
     * backOrderType, with the return address chosen by backType as below.
     */
    public static void setBackOrderReturnAll(Context context, long orderId, String reason,
                                             String refundNote, String files, String money, int backType, int backOrderType,
                                             long backAddressId,
                                             String province, String city, String area, String strProvince, String strArea, String strCity, String address,
                                             String adName, String adPhone,
                                             Callback callback) {
        JsonParams params = new JsonParams();
        params.put("userId", Utils.getUserLoginInfo().getUserId());
        params.put("orderId", orderId);
        params.put("reason", reason);
        if (!TextUtils.isEmpty(refundNote))
            params.put("refundNote", refundNote);
        if (!TextUtils.isEmpty(files))
            params.put("uploadPics", files);
        // backPrice is parsed before the address branch, so an unparseable amount aborts the call
        // even when the address data is valid.
        params.put("backPrice", Double.parseDouble(money));
        params.put("backType", backType);
        params.put("backOrderType", backOrderType);
        // backType selects which address data is sent. 1 sends the nine inline fields province,
        // city, area, their str* labels, strAddress, adName and adPhone. 2 sends only
        // backAddressId. Any other value sends no address, though backType itself is still in the
        // body.
        if (backType == 1) {
            params.put("province", province);
            params.put("city", city);
            params.put("area", area);
            params.put("strProvince", strProvince);
            params.put("strCity", strCity);
            params.put("strArea", strArea);
            params.put("strAddress", address);
            params.put("adName", adName);
            params.put("adPhone", adPhone);
        } else if (backType == 2) {
            // For example, backType 2 with backAddressId 0 sends backAddressId 0; zero is not
            // treated as absent here.
            params.put("backAddressId", backAddressId);
        }
        LeYaoGoClient.postJson(context, "https://appapi.shop.example/rest/v1/backOrder/setBackOrderReturnAll", params, callback);
    }

    /**
     * Single-item return: combines the item fields of setBackOrderRefundSingle with the backType
     * address branching of setBackOrderReturnAll, using the same keys as those methods.
     */
    public static void setBackOrderReturnSingle(Context context, long orderId, String reason,
                                                String refundNote, String files, String goodsId, String goodsSkuId, String num,
                                                String orderItemId, String money, int backType, int backOrderType, long backAddressId,
                                                String province, String city, String area, String strProvince, String strArea, String strCity, String address,
                                                String adName, String adPhone,
                                                Callback callback) {
        JsonParams params = new JsonParams();
        params.put("userId", Utils.getUserLoginInfo().getUserId());
        params.put("orderId", orderId);
        params.put("goodsId", goodsId);
        params.put("goodsSkuId", goodsSkuId);
        params.put("number", num);
        params.put("orderItemId", orderItemId);
        params.put("reason", reason);
        if (!TextUtils.isEmpty(refundNote))
            params.put("refundNote", refundNote);
        if (!TextUtils.isEmpty(files))
            params.put("uploadPics", files);
        // Parsed exactly as in the other after-sale calls; a failure here throws before postJson
        // is reached.
        params.put("backPrice", Double.parseDouble(money));
        params.put("backType", backType);
        params.put("backOrderType", backOrderType);
        // The same backType rule as setBackOrderReturnAll: 1 sends inline address fields, 2 sends
        // backAddressId, and other values send neither.
        if (backType == 1) {
            params.put("province", province);
            params.put("city", city);
            params.put("area", area);
            params.put("strProvince", strProvince);
            params.put("strCity", strCity);
            params.put("strArea", strArea);
            params.put("strAddress", address);
            params.put("adName", adName);
            params.put("adPhone", adPhone);
        } else if (backType == 2) {
            params.put("backAddressId", backAddressId);
        }
        LeYaoGoClient.postJson(context, "https://appapi.shop.example/rest/v1/backOrder/setBackOrderReturnSingle", params, callback);
    }

    /**
     * 上门取货
     */
    public static void doorPicking(Context context, long supplierId, long shopId, String province, String city,
                                   String area, String address, Callback callback) {
        // userId comes from the login info; the address pieces are sent as given, with no blank
        // checks.
        JsonParams params = new JsonParams();
        params.put("userId", Utils.getUserLoginInfo().getUserId());
        params.put("supplierId", supplierId);
        params.put("shopId", shopId);
        params.put("province", province);
        params.put("city", city);
        params.put("area", area);
        params.put("address", address);
        LeYaoGoClient.postJson(context, "https://appapi.shop.example/rest/v1/backOrder/doorPicking", params, callback);
    }

    /**
     * 获取退货地址信息
     */
    public static void getBackAddress(Context context, long shopId, int pageNo, int pageSize, Callback callback) {
        // No user id is sent; the result depends only on shopId and paging.
        JsonParams params = new JsonParams();
        params.put("shopId", shopId);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        LeYaoGoClient.postJson(context, "https://appapi.shop.example/rest/v1/backOrder/getBackAddress", params, callback);
    }

    /**
     * Requires login for userId. orderId 0 means all orders, so the key is omitted; for example,
     * orderId 0 with page 1 sends userId, supplierId, pageNo and pageSize.
     */
    public static void getCustomerServiceList(Context context, long supplierId, long orderId, int pageNo, int pageSize, Callback callback) {
        JsonParams params = new JsonParams();
        params.put("userId", Utils.getUserLoginInfo().getUserId());
        params.put("supplierId", supplierId);
        if (orderId != 0)
            params.put("orderId", orderId);
        params.put("supplierId", supplierId);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        LeYaoGoClient.postJson(context, "https://appapi.shop.example/rest/v1/backOrder/getCustomerServiceList", params, callback);
    }

    /**
     * Applies the same orderId-zero omission as getCustomerServiceList; paging is always sent.
     */
    public static void getBackOrderList(Context context, long supplierId, long orderId, int pageNo, int pageSize, Callback callback) {
        JsonParams params = new JsonParams();
        params.put("userId", Utils.getUserLoginInfo().getUserId());
        params.put("supplierId", supplierId);
        if (orderId != 0)
            params.put("orderId", orderId);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        LeYaoGoClient.postJson(context, "https://appapi.shop.example/rest/v1/backOrder/getBackOrderList", params, callback);
    }

    /**
     * Works for anonymous users: the user id is read only when Utils.checkLogin(false) returns
     * true, otherwise 0L is sent.
     */
    public static void getGrouponDetail(Context context, long activityId, long goodsId, Callback callback) {
        JsonParams params = new JsonParams();
        // Unlike the null checks in getCouponsList, this guards the dereference through checkLogin
        // before reading the login info.
        params.put("userId", Utils.checkLogin(false) ? Utils.getUserLoginInfo().getUserId() : 0L);
        params.put("activityId", activityId);
        params.put("goodsId", goodsId);
        LeYaoGoClient.postJson(context, "https://appapi.shop.example/rest/v1/groupon/getGrouponDetail", params, callback);
    }

    /**
     * Every value comes from the caller; nothing is read from the login info, so this can run with
     * any userId, including 0.
     */
    public static void registerPushService(Context context, String appId, String machineCode, long userId,
                                           String userName, String brand, Callback callback) {
        JsonParams params = new JsonParams();
        params.put("userId", userId);
        params.put("machineCode", machineCode);
        params.put("appId", appId);
        params.put("userName", userName);
        params.put("brand", brand);
        LeYaoGoClient.postJson(context, "https://appapi.shop.example/rest/v1/app/registerPushService", params, callback);
    }

    /**
     * Only shopId and type are sent, with no user id.
     */
    public static void getBackReason(Context context,long shopId,int type, Callback callback) {
        JsonParams params = new JsonParams();
        params.put("shopId", shopId);
        params.put("type", type);
        LeYaoGoClient.postJson(context, "https://appapi.shop.example/rest/v1/backOrder/getBackReason", params, callback);
    }

    /**
     * userId is read from the login info with no null check, so a logged-in user is required.
     */
    public static void getBackOrderDetail(Context context,long backOrderId, Callback callback) {
        JsonParams params = new JsonParams();
        params.put("backOrderId", backOrderId);
        params.put("userId", Utils.getUserLoginInfo().getUserId());
        LeYaoGoClient.postJson(context, "https://appapi.shop.example/rest/v1/backOrder/getBackOrderDetail", params, callback);
    }

    /**
     * The only field is the current userId, which requires a logged-in user.
     */
    public static void getExpressCompanyList(Context context, Callback callback) {
        JsonParams params = new JsonParams();
        params.put("userId", Utils.getUserLoginInfo().getUserId());
        LeYaoGoClient.postJson(context, "https://appapi.shop.example/rest/v1/backOrder/getExpressCompanyList", params, callback);
    }

    /**
     * expressNoId is sent under the key expressCompany. No user id is included, only the
     * after-sale order id.
     */
    public static void addExpressNo(Context context, long backOrderId, String expressNo, String expressNoId, Callback callback) {
        JsonParams params = new JsonParams();
        params.put("backOrderId", backOrderId);
        params.put("expressNo", expressNo);
        params.put("expressCompany", expressNoId);
        LeYaoGoClient.postJson(context, "https://appapi.shop.example/rest/v1/backOrder/addExpressNo", params, callback);
    }

    /**
     * Requires login for userId. isPic is always sent, but the picture list depends on it.
     */
    public static void addOrderVoucher(Context context,  long goodsId,
               long orderId,  long goodsSkuId,  String voucherSign,  String voucherNote,  int isPic,
                String pics,  int grade, Callback callback) {
        JsonParams params = new JsonParams();
        params.put("userId", Utils.getUserLoginInfo().getUserId());
        params.put("goodsId", goodsId);
        params.put("orderId", orderId);
        params.put("goodsSkuId", goodsSkuId);
        params.put("voucherSign", voucherSign);
        params.put("voucherNote", voucherNote);
        params.put("isPic", isPic);
        // pics is sent only when isPic is 1 and the string is non-empty. For example, isPic 0 with
        // pics "a,b" still omits pics.
        if(isPic == 1 && !TextUtils.isEmpty(pics)){
            params.put("pics", pics);
        }
        params.put("grade", grade);
        LeYaoGoClient.postJson(context, "https://appapi.shop.example/rest/v1/order/addOrderVoucher", params, callback);
    }

    /**
     * Takes the same item identifiers as setBackOrderRefundSingle and setBackOrderReturnSingle and
     * sends them under the same keys, number included, with no money field.
     */
    public static void getBackPrice(Context context,long orderId,String goodsId,String goodsSkuId,String num,String orderItemId, Callback callback) {
        JsonParams params = new JsonParams();
        params.put("userId", Utils.getUserLoginInfo().getUserId());
        params.put("orderId", orderId);
        params.put("goodsId", goodsId);
        params.put("goodsSkuId", goodsSkuId);
        params.put("number", num);
        params.put("orderItemId", orderItemId);
        LeYaoGoClient.postJson(context, "https://appapi.shop.example/rest/v1/backOrder/getBackPrice", params, callback);
    }
}
