/*
 * Shows the top-level help categories as a three-column grid on the shared refresh-and-load base,
 * with load-more turned off, and offers the same customer-service chat as ServiceHelpFragment.
 * loadPage fetches the whole help list with AccountApi.getHelp and hands it to setPageData.
 * Tapping a category that has sub-categories opens ServiceAndHelpListFragment, passing on the
 * order flag, shopId and the tapped item. The contact button goes through the same login check,
 * operator config parsing and optional shop lookup before startSobotChat.
 */
package com.melnoro.leyaogo.ui.fragment.me;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldavio.baseadapter.recycleView.QuickRcvAdapter;
import com.taldavio.convenientlog.CLog;
import com.taldavio.utils.CheckUtils;
import com.sobot.chat.SobotApi;
import com.sobot.chat.api.model.Information;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.http.api.AccountApi;
import com.melnoro.leyaogo.http.api.OrderApi;
import com.melnoro.leyaogo.http.callback.DialogCallback;
import com.melnoro.leyaogo.http.callback.LoadingViewCallback;
import com.melnoro.leyaogo.model.response.me.ServiceHelpInfo;
import com.melnoro.leyaogo.model.response.me.ShopDetail;
import com.melnoro.leyaogo.model.response.me.UserDetailsInfo;
import com.melnoro.leyaogo.ui.adapter.me.ServiceHelpNewAdapter;
import com.melnoro.leyaogo.ui.fragment.base.RefreshAndLoadFragment;
import com.melnoro.leyaogo.utils.Utils;
import com.melnoro.leyaogo.utils.XToastUtils;
import com.melnoro.leyaogo.view.decoration.GridItemDecoration;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * @desc 帮助页
 */

public class ServiceHelpNewFragment extends RefreshAndLoadFragment<ServiceHelpInfo> {

    /**
     * The arguments may carry is_service_from_order and is_service_from_detail, which initViews
     * reads back.
     */
    public static ServiceHelpNewFragment newInstance(Bundle args) {
        ServiceHelpNewFragment fragment = new ServiceHelpNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override protected int getLayoutId() {
        return R.layout.fragment_service_help_new;
    }

    /**
     * The help request takes no page index, so one load returns every category.
     */
    @Override public boolean isLoadMoreEnabled() {
        return false;
    }

    @Override protected void loadData(Bundle savedInstanceState) {
        // The adapter wraps mDataList itself, so results that handleLoadResult puts into mDataList
        // show up without a new adapter.
        adapter = new ServiceHelpNewAdapter(mActivity, mDataList);
    }

    @Override protected void initViews() {
        setToolbarTitle((CharSequence) getString(R.string.ser_help));
        if (getArguments() != null) {
            Bundle arguments = getArguments();
            isServiceFromOrder = arguments.getBoolean("is_service_from_order");
            // shopId is read only when the flag is true; a missing key leaves 0, which means no
            // shop.
            if (isServiceFromOrder) {
                shopId = arguments.getInt("is_service_from_detail");
            }
        }
    }

    @Override
    public void loadPage(final int pageIndex, boolean all) {
        // pageIndex only goes to setPageData; the request is the same whatever page is asked for.
        AccountApi.getHelp(mActivity, Utils.getSupplierId(),
                new RefreshAndLoadCallback<List<ServiceHelpInfo>>(all) {
                    @Override
                    public void onLoadSuccess(List<ServiceHelpInfo> helpResults, Response response,
                                              LoadingViewCallback callback) {
                        setPageData(pageIndex, callback, helpResults);
                    }

                    @Override
                    public void onRetryClick(View v) {
                        // Retry restarts from page 1 with all set to false.
                        loadPage(1, false);
                    }

                    @Override public String getEmptyText() {
                        return "亲，没找到相关内容哦~";
                    }
                });
    }

    @Override
    public QuickRcvAdapter getAdapter() {
        // Returns null until loadData has run, because only loadData assigns the field.
        return adapter;
    }

    @Override public RecyclerView.LayoutManager getLayoutManager() {

        // Returns a new three-column manager on every call.
        return new GridLayoutManager(mActivity, 3);
    }

    @Override public RecyclerView.ItemDecoration getItemDecoration() {
        return new GridItemDecoration(mActivity);
    }

    @Override public void onItemClick(RecyclerView.ViewHolder holder, int vhAdapterPosition) {
        // A category with no sub-categories only shows a toast. Otherwise the next fragment
        // receives this fragment's order flag and shopId under the same keys they were read from.
        if (!CheckUtils.isEmptyList(mDataList.get(vhAdapterPosition).getChildrenClassifyList())) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_service_from_order", isServiceFromOrder);
            bundle.putInt("is_service_from_detail", shopId);
            bundle.putSerializable("service_help", mDataList.get(vhAdapterPosition));
            start(ServiceAndHelpListFragment.newInstance(bundle));
        } else {
            XToastUtils.showToast("该分类下没有任何帮助问题");
        }
    }

    @BindView(R.id.tv_contact_server) TextView mTvContactServer;
    private ServiceHelpNewAdapter adapter;

    /**
     * readServiceConfig's counterpart, prepareCustomerService, fills appKey and skillSetId, and
     * the shop lookup may replace skillSetId. shopId is 0 unless the arguments set it.
     */
    private String appKey;
    private int shopId;
    private String skillSetId;

    private UserDetailsInfo userDetails;

    /**
     * Per instance; the flag forwarded in onItemClick is whatever this instance's initViews
     * stored from its arguments.
     */
    private boolean isServiceFromOrder;

    /**
     * Takes no view because the binding attaches it only to the contact button. Login and cached
     * user details are checked before any chat path runs.
     */
    @OnClick(R.id.tv_contact_server)
    public void onClick() {
        boolean isLogin = Utils.isLogin();
        userDetails = Utils.getUserDetailsInfo();
        if (isLogin) {
            if (userDetails == null) {
                XToastUtils.showToast("获取用户信息失败,请重新登录");
                Utils.openQuickLogin();
            } else {
                CLog.debug("shopId = " + shopId);
                if (isServiceFromOrder) {
                    startChatWithShop();
                } else {
                    if (prepareCustomerService()) {
                        startSobotChat();
                    }
                }
            }
        } else {
            Utils.openQuickLogin();
        }
    }

    /**
     * 从营运商智齿数据获取zhiChiGroupId条件
     */
    private boolean prepareCustomerService() {
        boolean success = false;
        String customerServiceStr = Utils.getRongyunId();
        CLog.debug("运营商智齿数据 ：" + customerServiceStr);
        // An empty config shows the not-open toast, returns false and leaves both fields as they
        // were.
        if (TextUtils.isEmpty(customerServiceStr)) {
            XToastUtils.showToast(getString(R.string.not_open_customer_service));
        } else {
            String[] customerServiceArr = Utils.splitByComma(customerServiceStr);
            // Needs at least three pieces. Piece 0 is not read, so pieces "a", "b", "c" give
            // appKey "b" and skillSetId "c".
            if (customerServiceArr.length < 3) {
                XToastUtils.showToast(getString(R.string.not_open_customer_service));
            } else {
                appKey = customerServiceArr[1];
                skillSetId = customerServiceArr[2];
                success = true;
            }
        }
        return success;
    }

    /**
     * 从商家智齿数据获取zhiChiGroupId
     */
    private void startChatWithShop() {
        // The operator config is read first so that appKey is set and the operator skill set is
        // the fallback when shopId is 0. If reading it fails, no chat opens.
        if (prepareCustomerService()) {
            /* 没有店铺id时，以运营商默认的skillSetId开启聊天 */
            if (shopId == 0) {
                startSobotChat();
            } else {
                OrderApi.getShopDetail(mActivity, shopId,
                        new DialogCallback<ShopDetail>(mActivity, getString(R.string.zhichi_groupId_geting)) {
                            @Override
                            public void onSuccess(ShopDetail shopDetail, Call call, Response response) {
                                // The shop's strVal1 replaces the operator skill set. If it is
                                // empty, a toast is shown instead of a chat.
                                skillSetId = shopDetail.getStrVal1();
                                if (TextUtils.isEmpty(skillSetId)) {
                                    XToastUtils.showToast(getString(R.string.not_open_shop_service));
                                } else {
                                    startSobotChat();
                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception ex) {
                                super.onError(call, response, ex);
                                XToastUtils.showToast(getString(R.string.get_service_info_failed));
                            }
                        });
            }
        }
    }

    /**
     * 启动智齿系统聊天对话框
     */
    private void startSobotChat() {
        // Relies on onClick having stored non-null userDetails, and on the config or the shop
        // lookup having set appKey and skillSetId.
        Information information = new Information();
        information.setAppkey(appKey);
        information.setSkillSetId(skillSetId);
        information.setUid(userDetails.getUserId() + "");
        information.setUname(userDetails.getNickName());
        information.setRealname(userDetails.getRealName());
        information.setPhone(userDetails.getUserMobile());
        information.setEmail(userDetails.getUserEmail());
        information.setSex(userDetails.getSex());
        information.setFace(Utils.toFullImageUrl(userDetails.getUserPic()));

        information.setShowSatisfaction(true);
        information.setArtificialIntelligence(false);
        information.setInitModeType(3);
        SobotApi.startSobotChat(mActivity, information);
    }

    @Override public boolean isPageStatEnabled() {
        return true;
    }

    /**
     * ServiceHelpFragment reports the same page name.
     */
    @Override public String getPageName() {
        return "PServiceHelp";
    }
}
