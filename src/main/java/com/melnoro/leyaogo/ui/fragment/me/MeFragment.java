/*
 * Runs the account tab: it shows the user's name, avatar, balance, coupon and card counts, and
 * badges with order counts, and routes taps to the account screens. Loading starts in onLazyLoad
 * and on view-state restore through refreshUserState, which reads the login flag once. A logged-in
 * user gets data from the Utils cache, or from AccountApi when the cache is empty, and the results
 * are saved back through Utils. A logged-out user gets placeholders. Most taps check the same flag
 * and otherwise open quick login. EventBus events reload parts of the tab; events that touch views
 * are skipped while mTvUserName is unbound.
 */
package com.melnoro.leyaogo.ui.fragment.me;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldavio.commonrow.CommonListRow;
import com.taldavio.utils.CheckUtils;
import com.taldavio.utils.EventManager;
import com.taldavio.utils.StringUtils;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.app.LeYaoGoApplication;
import com.melnoro.leyaogo.http.api.AccountApi;
import com.melnoro.leyaogo.http.callback.JsonCallback;
import com.melnoro.leyaogo.model.response.UserLoginInfo;
import com.melnoro.leyaogo.model.response.me.MeRedDotResponse;
import com.melnoro.leyaogo.model.response.me.UserDetailsInfo;
import com.melnoro.leyaogo.ui.activity.backorder.CustomerServiceActivity;
import com.melnoro.leyaogo.ui.activity.group.MySpellGroupActivity;
import com.melnoro.leyaogo.ui.activity.me.ServiceAndHelpActivity;
import com.melnoro.leyaogo.ui.activity.me.mes.MessageActivity;
import com.melnoro.leyaogo.ui.activity.me.moneyaccount.BalanceActivity;
import com.melnoro.leyaogo.ui.activity.me.moneyaccount.CardVoucherActivity;
import com.melnoro.leyaogo.ui.activity.me.moneyaccount.CouponActivity;
import com.melnoro.leyaogo.ui.activity.me.setting.SettingActivity;
import com.melnoro.leyaogo.ui.activity.me.userinfo.MyCollectionActivity;
import com.melnoro.leyaogo.ui.activity.me.userinfo.UserInfoActivity;
import com.melnoro.leyaogo.ui.fragment.base.BaseFragment;
import com.melnoro.leyaogo.utils.ImageUtils;
import com.melnoro.leyaogo.utils.Utils;
import com.melnoro.leyaogo.utils.XToastUtils;
import com.bratelio.lxlibrary.common.utils.LeXiuUserManger;
import com.bratelio.lxlibrary.service.LeXiuInitService;

import okhttp3.Call;
import okhttp3.Response;

public class MeFragment extends BaseFragment {
    @BindView(R.id.iv_top_bg)
    ImageView mIvTopBg;
    @BindView(R.id.rl_top_bg)
    RelativeLayout mRlTopBg;
    @BindView(R.id.rl_me_top)
    RelativeLayout mRlMeTop;
    @BindView(R.id.iv_me_setting)
    ImageView mIvMeSetting;
    @BindView(R.id.iv_message)
    ImageView mIvMessage;
    @BindView(R.id.balance_num)
    TextView balanceNum;
    @BindView(R.id.coupon_num)
    TextView couponNum;
    @BindView(R.id.card_voucher_num)
    TextView cardVoucherNum;
    @BindView(R.id.ll_balance)
    LinearLayout mLlBanlance;
    @BindView(R.id.ll_coupons)
    LinearLayout mLlCoupons;
    @BindView(R.id.ll_card_voucher)
    LinearLayout mLlCardVoucher;
    @BindView(R.id.see_all_order)
    CommonListRow mSeeAllOrder;
    @BindView(R.id.wait_to_pay_num)
    TextView waitToPayNum;
    @BindView(R.id.rl_wait_to_pay)
    RelativeLayout mRlWaitToPay;
    @BindView(R.id.wait_to_send_num)
    TextView waitToSendNum;
    @BindView(R.id.rl_wait_to_send)
    RelativeLayout mRlWaitToSend;
    @BindView(R.id.sending_num)
    TextView sendingNum;
    @BindView(R.id.rl_sending)
    RelativeLayout mRlSending;
    @BindView(R.id.finish_num)
    TextView finishNum;
    @BindView(R.id.rl_sale_after)
    RelativeLayout mRlSaleAfter;
    @BindView(R.id.service_num)
    TextView serviceNum;
    @BindView(R.id.rl_after_market)
    RelativeLayout mRlAfterMarket;
    @BindView(R.id.row_my_spell_group)
    CommonListRow mRowMySpellGroup;
    @BindView(R.id.row_my_collection)
    CommonListRow mRowMyCollection;

    @BindView(R.id.ll_le_pai)
    LinearLayout llLePai;
    @BindView(R.id.ll_repeat)
    LinearLayout llRepeat;
    @BindView(R.id.ll_attention)
    LinearLayout llAttention;
    @BindView(R.id.ll_fans)
    LinearLayout llFans;

    @BindView(R.id.service_help)
    RelativeLayout mServiceHelp;

    @BindView(R.id.user_center)
    ImageView mUserLogin;

    /**
     * The login record read from Utils. It is cleared by event 345, and refreshRedDots uses null
     * here to mean logged out.
     */
    private UserLoginInfo userLoginInfo;
    /**
     * Stays null until it is read from the cache or fetched; a tap on user_center checks it before
     * opening the profile screen.
     */
    private UserDetailsInfo userDetails;
    /**
     * The last count data shown, from the Utils cache or from the network.
     */
    private MeRedDotResponse redDotInfo;
    /**
     * A snapshot of Utils.isLogin() taken by refreshUserState; every gated tap reads it, so it
     * changes only when that method runs again.
     */
    private boolean isLoggedIn;

    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    private String collectionStatusText;
    private String allOrderText;

    public static MeFragment newInstance() {
        return new MeFragment();
    }

    /**
     * Rebuilds the login-dependent views whenever the view state is restored, separately from the
     * lazy first load, so a recreated view does not keep its layout defaults.
     */
    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        refreshUserState();
    }

    @Override
    protected void initViews() {
        // The after-sale row is hidden when getSupplierIntVal1 returns 0 and shown for any other
        // value; with no supplier info, the layout's own visibility is left as it is.
        if (Utils.getSupplierInfo() != null) {
            mRlAfterMarket.setVisibility(Utils.getSupplierIntVal1() == 0 ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Returning true makes onLazyLoad do the first load, which is why loadData is left empty.
     */
    @Override
    protected boolean useLazyLoad() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me_user;
    }

    @Override
    public boolean isToolbarHidden() {
        return true;
    }

    @Override
    protected void onLazyLoad(Bundle arguments) {
        super.onLazyLoad(arguments);
        refreshUserState();
        Utils.loadSupplierPic(mIvTopBg, mRlTopBg);
    }

    /**
     * Whatever the login state, updateOrderRows runs last so the order and collection rows always
     * get their status text.
     */
    private void refreshUserState() {
        isLoggedIn = Utils.isLogin();
        if (isLoggedIn) {
            loadUserInfo();
        } else {
            showLoggedOutState();
        }
        updateOrderRows();
    }


    /**
     * Expects Utils.getUserLoginInfo() to return a record, because its fields are read below
     * without a null check.
     */
    private void loadUserInfo() {
        userLoginInfo = Utils.getUserLoginInfo();
        userDetails = Utils.getUserDetailsInfo();
        // Cached details show the name at once; otherwise the name is filled in later when the
        // network reply arrives.
        if (userDetails == null) {
            fetchUserDetails();
        } else {
            showUserName();
        }
        // The avatar comes from the login record, not from the details, so it loads even while the
        // details request is still pending.
        ImageUtils.loadAvatar(Utils.toFullImageUrl(userLoginInfo.getUserPic()), mUserLogin);
        loadBalanceInfo();
    }

    private void fetchUserDetails() {
        // On success the details are shown and saved through Utils, so later calls to loadUserInfo
        // find them and skip this request.
        AccountApi.getBaseUserById(mActivity, userLoginInfo.getUserId(), userLoginInfo.getTokenId(),
                userLoginInfo.getUserId(), new JsonCallback<UserDetailsInfo>(mActivity) {
                    @Override
                    public void onSuccess(UserDetailsInfo userDetailsInfo, Call call, Response response) {
                        userDetails = userDetailsInfo;
                        showUserName();
                        Utils.saveUserDetailsInfo(userDetailsInfo);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // If the request fails, the mobile number from the login record stands in
                        // as the name, and userDetails stays null.
                        mTvUserName.setText(userLoginInfo.getUserMobile());
                    }
                });
    }

    /**
     * Picks the nickname unless CheckUtils finds it blank; for example, a nickname of "" shows the
     * mobile number instead. It needs userDetails to be non-null.
     */
    private void showUserName() {
        if (CheckUtils.isBlank(userDetails.getNickName())) {
            mTvUserName.setText(userLoginInfo.getUserMobile());
        } else {
            mTvUserName.setText(userDetails.getNickName());
        }
    }

    /**
     * Placeholder state: login prompt text, avatar loaded from an empty path, dashes for the three
     * amounts, and the five order badges made INVISIBLE.
     */
    private void showLoggedOutState() {
        mTvUserName.setText("登录/注册");
        ImageUtils.loadAvatar("", mUserLogin);
        setBalanceViews("-", "-", "-", View.INVISIBLE);
    }


    /**
     * A cached count record is shown straight away; with none cached, refreshRedDots fetches it.
     * Either path ends in setBalanceViews followed by updateRedDots.
     */
    private void loadBalanceInfo() {
        redDotInfo = Utils.getMeRedDot();
        if (redDotInfo == null) {
            refreshRedDots();
        } else {
            setBalanceViews("" + redDotInfo.getAvailableBalance(), "" + redDotInfo.getCoupons(),
                    "" + redDotInfo.getRechargeCard(), View.VISIBLE);
            updateRedDots(redDotInfo);
        }
    }

    /**
     * Public so that other code can force a refresh; with no login record it falls back to the
     * placeholder state and the order row text instead of calling the API.
     */
    public void refreshRedDots() {
        if (userLoginInfo == null) {
            showLoggedOutState();
            updateOrderRows();
        } else {
            // Counts are requested for the current user and the supplier id stored in Utils, so a
            // supplier change calls for a new request. Only success is handled here.
            AccountApi.getRedDotValue(mActivity, userLoginInfo.getUserId(), Utils.getSupplierId(),
                    new JsonCallback<MeRedDotResponse>(mActivity) {
                        @Override
                        public void onSuccess(MeRedDotResponse response, Call call, Response response1) {
                            redDotInfo = response;
                            // The reply is cached through Utils before it is shown, so a later
                            // loadBalanceInfo can skip the request.
                            Utils.saveMeRedDot(redDotInfo);
                            setBalanceViews("" + redDotInfo.getAvailableBalance(), "" + redDotInfo.getCoupons(),
                                    "" + redDotInfo.getRechargeCard(), View.VISIBLE);
                            updateRedDots(redDotInfo);
                        }
                    });

        }
    }

    /**
     * The visibility is applied to all five order badges at once; after a VISIBLE call,
     * updateRedDots must run to hide the zero counts, and both callers that pass VISIBLE do so.
     */
    private void setBalanceViews(String balance, String coupon, String cardVoucher, int visibility) {
        balanceNum.setText(balance);
        couponNum.setText(coupon);
        cardVoucherNum.setText(cardVoucher);

        waitToPayNum.setVisibility(visibility);
        waitToSendNum.setVisibility(visibility);
        sendingNum.setVisibility(visibility);
        finishNum.setVisibility(visibility);
        serviceNum.setVisibility(visibility);
    }

    /**
     * Caps the badge text: a value of 150 shows "99+" on corner_red_1, while 99 shows "99" and 7
     * shows "7" on corner_red. It never changes visibility, so it relies on setBalanceViews having
     * made the badge visible.
     */
    private void setRedDot(TextView textView, int value) {
        if (value > 99) {
            textView.setText("99+");
            textView.setBackgroundResource(R.drawable.corner_red_1);
        } else {
            textView.setText("" + value);
            textView.setBackgroundResource(R.drawable.corner_red);
        }
    }

    /**
     * Each count of exactly 0 hides its badge with GONE; any other value, including a negative
     * one, goes to setRedDot.
     */
    private void updateRedDots(MeRedDotResponse response) {
        if (response.getPendingPayment() != 0) {
            setRedDot(waitToPayNum, response.getPendingPayment());
        } else {
            waitToPayNum.setVisibility(View.GONE);
        }

        if (response.getToBeShipped() != 0) {
            setRedDot(waitToSendNum, response.getToBeShipped());
        } else {
            waitToSendNum.setVisibility(View.GONE);
        }
        if (response.getDistributionIn() != 0) {
            setRedDot(sendingNum, response.getDistributionIn());
        } else {
            sendingNum.setVisibility(View.GONE);
        }
        if (response.getCompleted() != 0) {
            setRedDot(finishNum, response.getCompleted());
        } else {
            finishNum.setVisibility(View.GONE);
        }
        if (response.getCustomerService() != 0) {
            setRedDot(serviceNum, response.getCustomerService());
        } else {
            serviceNum.setVisibility(View.GONE);
        }
    }

    /**
     * Left empty because the first load happens in onLazyLoad.
     */
    @Override
    protected void loadData(Bundle arguments) {
    }


    /**
     * Sets the all-orders row's status text, at size 13 in color_999999, to the result of
     * StringUtils.concat of its label and an empty string; the collection row gets concat of two
     * empty strings.
     */
    private void updateOrderRows() {
        allOrderText = StringUtils.concat("查看所有订单", "");

        collectionStatusText = StringUtils.concat("", "");
        mSeeAllOrder.setStatusText(allOrderText);
        mSeeAllOrder.setStatusTextSize(13.0F);
        mSeeAllOrder.setStatusTextColor(getResources().getColor(R.color.color_999999));

        mRowMyCollection.setStatusText(collectionStatusText);

    }

    @OnClick({R.id.ll_balance, R.id.iv_me_setting, R.id.user_center, R.id.iv_message, R.id.ll_coupons,
            R.id.ll_card_voucher, R.id.see_all_order, R.id.rl_wait_to_pay, R.id.rl_wait_to_send,
            R.id.rl_sending, R.id.rl_sale_after, R.id.rl_after_market,
            R.id.ll_le_pai, R.id.ll_repeat, R.id.ll_attention, R.id.ll_fans,
            R.id.row_my_spell_group, R.id.row_my_collection, R.id.service_help})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.ll_balance:
                if (isLoggedIn) {
                    Utils.openActivity(mActivity, BalanceActivity.class);
                } else {
                    Utils.openQuickLogin();
                }
                break;
            case R.id.iv_me_setting:
                Utils.openActivity(mActivity, SettingActivity.class);
                break;
            case R.id.user_center:
                if (isLoggedIn) {
                    if (userDetails == null) {
                        XToastUtils.showToast("获取用户信息失败,请重新登录");
                        Utils.openQuickLogin();
                    } else {
                        Utils.openActivity(mActivity, UserInfoActivity.class);
                    }
                } else {
                    Utils.openQuickLogin();
                }
                break;
            case R.id.iv_message:
                if (isLoggedIn) {
                    Utils.openActivity(mActivity, MessageActivity.class);
                } else {
                    Utils.openQuickLogin();
                }
                break;
            case R.id.ll_coupons:
                if (isLoggedIn) {
                    Utils.openActivity(mActivity, CouponActivity.class);
                } else {
                    Utils.openQuickLogin();
                }
                break;
            case R.id.ll_card_voucher:
                if (isLoggedIn) {
                    Utils.openActivity(mActivity, CardVoucherActivity.class);
                } else {
                    Utils.openQuickLogin();
                }
                break;

            case R.id.see_all_order:
                if (isLoggedIn) {
                    // The order screen takes a tab index: 0 for all orders, then 1 to 4 for the
                    // four order-state rows in the order they are listed here.
                    Utils.openMyOrder(mActivity, 0);
                } else {
                    Utils.openQuickLogin();
                }
                break;

            case R.id.rl_wait_to_pay:
                if (isLoggedIn) {
                    Utils.openMyOrder(mActivity, 1);
                } else {
                    Utils.openQuickLogin();
                }
                break;
            case R.id.rl_wait_to_send:
                if (isLoggedIn) {
                    Utils.openMyOrder(mActivity, 2);
                } else {
                    Utils.openQuickLogin();
                }
                break;
            case R.id.rl_sending:
                if (isLoggedIn) {
                    Utils.openMyOrder(mActivity, 3);
                } else {
                    Utils.openQuickLogin();
                }
                break;
            case R.id.rl_sale_after:
                if (isLoggedIn) {
                    Utils.openMyOrder(mActivity, 4);
                } else {
                    Utils.openQuickLogin();
                }
                break;
            case R.id.rl_after_market:
                if (isLoggedIn) {
                    Utils.openActivity(mActivity, CustomerServiceActivity.class);
                } else {
                    Utils.openQuickLogin();
                }
                break;
            case R.id.ll_le_pai://乐拍
                if (isLoggedIn) {
                    // The four LeXiu entries open the same user screen with the LeXiu user id and
                    // a tab index: 0 here, 1 for 复拍, 2 for 关注, 3 for 粉丝.
                    LeXiuInitService.getInstance().jumpLeXiu().jumpToUserMainActivity(mActivity, LeXiuUserManger.getInstance().getUserID(mActivity),
                            0);
                } else {
                    Utils.openQuickLogin();
                }
                break;
            case R.id.ll_repeat://复拍
                if (isLoggedIn) {
                    LeXiuInitService.getInstance().jumpLeXiu().jumpToUserMainActivity(mActivity, LeXiuUserManger.getInstance().getUserID(mActivity),
                            1);

                } else {
                    Utils.openQuickLogin();
                }
                break;
            case R.id.ll_attention:
                //关注
                if (isLoggedIn) {
                    LeXiuInitService.getInstance().jumpLeXiu().jumpToUserMainActivity(mActivity, LeXiuUserManger.getInstance().getUserID(mActivity),
                            2);
                } else {
                    Utils.openQuickLogin();
                }
                break;
            //粉丝
            case R.id.ll_fans:
                if (isLoggedIn) {
                    LeXiuInitService.getInstance().jumpLeXiu().jumpToUserMainActivity(mActivity, LeXiuUserManger.getInstance().getUserID(mActivity),
                            3);
                } else {
                    Utils.openQuickLogin();
                }
                break;
            case R.id.row_my_spell_group:
                if (isLoggedIn) {
                    Utils.openActivity(mActivity, MySpellGroupActivity.class);
                } else {
                    Utils.openQuickLogin();
                }
                break;
            case R.id.row_my_collection:
                if (isLoggedIn) {
                    Utils.openActivity(mActivity, MyCollectionActivity.class);
                } else {
                    Utils.openQuickLogin();
                }
                break;
            case R.id.service_help:
                // Opens without a login check, not from an order.
                Bundle data = new Bundle();
                data.putBoolean("is_service_from_order", false);
                Utils.openActivityWithBundle(mActivity, ServiceAndHelpActivity.class, data);
                break;
            default:
                break;
        }
    }


    /**
     * Returning true registers the fragment for EventBus, so that onEventReceived gets the events.
     */
    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    protected void onEventReceived(EventManager event) {
        super.onEventReceived(event);
        // The null checks on mTvUserName and mRlAfterMarket keep view updates from running while
        // the views are not bound.
        switch (event.getType()) {
            case 111:
                // Event 111 reloads the user data directly without reading the login flag again,
                // so it needs a login record in Utils.
                loadUserInfo();
                break;

            case 312:
            case 1371:
                // Events 312 and 1371 reload the top background and apply the same after-sale row
                // rule as initViews.
                Utils.loadSupplierPic(mIvTopBg, mRlTopBg);
                if (mRlAfterMarket != null) {
                    mRlAfterMarket.setVisibility(Utils.getSupplierIntVal1() == 0 ? View.GONE : View.VISIBLE);
                }
                break;
            case 336:
            case 339:
            case 762:
            case 765:
            case 768:
            case 780:
            case 786:
            case 1203:
            case 1374:
            case 1377:
            case 3000:
            case 3003:
                if (mTvUserName != null) {
                    // Each of these event types only refreshes the counts from the network; the
                    // name and avatar stay as they are.
                    refreshRedDots();
                }
                break;
            case 342:
                if (mTvUserName != null) {
                    refreshUserState();
                }
                break;
            case 345:
                // Event 345 removes the me_red_dot entry from the app's data keeper and clears all
                // three cached fields; refreshUserState then reads the login flag again and either
                // reloads everything or shows the placeholders. When the view is unbound, only the
                // clearing happens, and the next view-state restore does the refresh.
                LeYaoGoApplication.getDataKeeper().remove("me_red_dot");
                userLoginInfo = null;
                redDotInfo = null;
                userDetails = null;
                if (mTvUserName != null) {
                    refreshUserState();
                }
                break;
            default:
                break;
        }
    }

}
