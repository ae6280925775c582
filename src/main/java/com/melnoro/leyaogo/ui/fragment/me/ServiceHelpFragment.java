/*
 * Shows the supplier's help topics as an accordion-style expandable list and opens a Sobot
 * customer-service chat from the contact button. loadData fetches the help tree through
 * AccountApi.getHelp. bindHelpData flattens it into classifyList and helpContentList, and the list
 * appears only if at least one help entry was collected; otherwise the empty state is shown. The
 * contact click needs a logged-in user with cached details, then reads appKey and skillSetId from
 * the operator config string. When the arguments mark the page as opened from an order and carry a
 * non-zero shopId, the shop's skill set from OrderApi.getShopDetail replaces the operator default
 * before startSobotChat builds the chat Information.
 */
package com.melnoro.leyaogo.ui.fragment.me;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldavio.convenientlog.CLog;
import com.taldavio.statetypelayout.AnimationStateTypeLayout;
import com.taldavio.utils.CheckUtils;
import com.sobot.chat.SobotApi;
import com.sobot.chat.api.model.Information;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.http.api.AccountApi;
import com.melnoro.leyaogo.http.api.OrderApi;
import com.melnoro.leyaogo.http.callback.DialogCallback;
import com.melnoro.leyaogo.http.callback.LoadingViewCallback;
import com.melnoro.leyaogo.model.response.me.HelpResponse;
import com.melnoro.leyaogo.model.response.me.ShopDetail;
import com.melnoro.leyaogo.model.response.me.UserDetailsInfo;
import com.melnoro.leyaogo.ui.adapter.me.ServiceHelpAdapter;
import com.melnoro.leyaogo.ui.fragment.base.BaseOkHttpFragment;
import com.melnoro.leyaogo.utils.Utils;
import com.melnoro.leyaogo.utils.XToastUtils;
import com.melnoro.leyaogo.view.dialog.LeProgressDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * @desc 帮助页
 */

public class ServiceHelpFragment extends BaseOkHttpFragment {

    /**
     * These fields are package-private rather than private so ServiceHelpFragment_ViewBinding, in
     * the same package, can assign the views directly.
     */
    @BindView(R.id.stateLayout) AnimationStateTypeLayout mStateTypeLayout;
    @BindView(R.id.ser_help_listView) ExpandableListView serHelpListView;

    /**
     * Holds the position of the one group that is open, or -1 when none is. The group click
     * handler keeps it in step with the list so group taps leave at most one group expanded.
     */
    private int expandedGroup = -1;

    @BindView(R.id.tv_contact_server) TextView mTvContactServer;
    private ServiceHelpAdapter adapter;
    /**
     * Holds the second-level categories from every help response and, below them, every help
     * entry. bindHelpData only appends to both lists, and helpContentList alone decides between
     * the empty state and the list.
     */
    private List<HelpResponse.ChildrenClassifyListBean> classifyList = new ArrayList<>();
    private List<HelpResponse.ChildrenClassifyListBean.SupplierHelpContentListBean>
        helpContentList = new ArrayList<>();

    private LeProgressDialog progressDialog;

    /**
     * For what 20000 it shows progressDialog. For 10000 and 30000 it dismisses the dialog if it is
     * showing, and 30000 also toasts that the network is unavailable. Each branch does nothing
     * while progressDialog is null.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 20000:
                    if (progressDialog != null) {
                        progressDialog.show();
                    }

                    break;
                case 10000:
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    break;
                case 30000:
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    XToastUtils.showToast("网络连接不可用");
                    break;
            }
        }
    };

    /**
     * readServiceConfig fills appKey and skillSetId, and the shop lookup may overwrite skillSetId.
     * shopId stays 0 unless the arguments set it.
     */
    private String appKey;
    private int shopId;
    private String skillSetId;

    /**
     * Re-read from Utils.getUserDetailsInfo on each contact click and used later by
     * startSobotChat, including when the shop-detail callback calls it.
     */
    private UserDetailsInfo userDetails;

    /**
     * Per instance, so each fragment reads only the value written by its own initViews.
     */
    private boolean isServiceFromOrder;

    @Override protected int getLayoutId() {
        return R.layout.fragment_ser_help;
    }

    /**
     * Without arguments the flag stays false and a shopId of 0 stays in effect.
     */
    @Override protected void initViews() {
        setToolbarTitle((CharSequence) getString(R.string.ser_help));
        if (getArguments() != null) {
            Bundle arguments = getArguments();
            // shopId is read only when the flag is true. Bundle.getInt returns 0 for a missing
            // key, and startChatWithShop treats 0 as no shop.
            isServiceFromOrder = arguments.getBoolean("is_service_from_order");
            if (isServiceFromOrder) {
                shopId = arguments.getInt("is_service_from_detail");
            }
        }
    }

    @Override protected void loadData(Bundle savedInstanceState) {
        // Starts the request and then configures the list; the adapter is attached only inside the
        // success callback.
        loadHelpList();
        setupHelpListView();
    }

    private void setupHelpListView() {
        serHelpListView.setVerticalScrollBarEnabled(false);
        serHelpListView.setGroupIndicator(null);
        serHelpListView.setDividerHeight(0);
        // Replaces the default toggle. With no group open, the tapped group expands; tapping the
        // open group collapses it and resets the state to -1; tapping another group collapses the
        // old one first. For example, with group 2 open, tapping group 5 collapses 2, expands 5
        // and sets expandedGroup to 5.
        serHelpListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override public boolean onGroupClick(ExpandableListView expandableListView, View view,
                                                  int groupPosition, long id) {
                if (expandedGroup == -1) {
                    serHelpListView.expandGroup(groupPosition);
                    expandedGroup = groupPosition;
                } else if (expandedGroup == groupPosition) {
                    serHelpListView.collapseGroup(groupPosition);
                    expandedGroup = -1;
                    imageView = null;
                } else {
                    serHelpListView.collapseGroup(expandedGroup);
                    serHelpListView.expandGroup(groupPosition);
                    expandedGroup = groupPosition;
                }
                // Returning true consumes the click so ExpandableListView does not toggle the
                // group a second time and undo the change made above.
                return true;
            }
        });
    }

    private void loadHelpList() {
        AccountApi.getHelp(mActivity, Utils.getSupplierId(),
                new LoadingViewCallback<List<HelpResponse>>(mActivity, getView(), false) {
                    @Override
                    public void onLoadSuccess(List<HelpResponse> helpResults, Response response,
                                              LoadingViewCallback callback) {
                        // The empty check looks at the flattened help entries, not at helpResults,
                        // so responses whose categories hold no entries show the empty state. The
                        // adapter still receives the raw helpResults tree.
                        bindHelpData(helpResults);
                        if (CheckUtils.isEmptyList(helpContentList)) {
                            callback.showEmpty();
                        } else {
                            callback.dismissLoading();
                            adapter = new ServiceHelpAdapter(mActivity, helpResults);
                            serHelpListView.setAdapter(adapter);
                        }
                    }

                    @Override
                    public void onRetryClick(View v) {
                        // Retry reissues the same request through this method, with the same
                        // callback behaviour.
                        loadHelpList();
                    }

                    @Override public String getEmptyText() {
                        return "亲，没找到相关内容哦~";
                    }
                });
    }

    /**
     * 汇总二级分类及其下的帮助内容
     */
    private void bindHelpData(List<HelpResponse> helpResults) {
        // Null or empty input returns at once and leaves both lists as they are.
        if (helpResults == null || helpResults.size() == 0) {
            return;
        }

        // The first pass collects the categories of each top-level response in order; the second
        // collects the entries of each category. For example, two responses holding 2 and 1
        // categories, with 3, 0 and 4 entries, give classifyList a size of 3 and helpContentList a
        // size of 7.
        for (int a = 0; a < helpResults.size(); a++) {
            HelpResponse helpResponse = helpResults.get(a);
            classifyList.addAll(helpResponse.getChildrenClassifyList());
        }

        if (classifyList == null || classifyList.size() == 0) {
            return;
        }

        for (int b = 0; b < classifyList.size(); b++) {
            HelpResponse.ChildrenClassifyListBean classifyListBean = classifyList.get(b);
            helpContentList.addAll(classifyListBean.getSupplierHelpContentList());
        }

    }

    ImageView imageView;
    String text = "";

    /**
     * Only a logged-in user with cached details may chat; if the details are missing, the user is
     * sent to quick login again. From an order the chat goes through the shop lookup; otherwise it
     * uses the operator defaults and opens only if readServiceConfig succeeds.
     */
    @OnClick(R.id.tv_contact_server) public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_contact_server:
                boolean isLogin = Utils.isLogin();
                userDetails = Utils.getUserDetailsInfo();
                if (isLogin) {
                    if (userDetails == null) {
                        XToastUtils.showToast("获取用户信息失败,请重新登录");
                        Utils.openQuickLogin();
                        return;
                    }

                    CLog.debug("shopId = " + shopId);
                    if (isServiceFromOrder) {
                        startChatWithShop();
                    } else {
                        if (readServiceConfig()) {
                            startSobotChat();
                        }
                    }
                } else {
                    Utils.openQuickLogin();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 从营运商智齿数据获取zhiChiGroupId条件
     */
    private boolean readServiceConfig() {
        boolean success = false;
        String customerServiceStr = Utils.getRongyunId();
        CLog.debug("运营商智齿数据 ：" + customerServiceStr);
        // An empty config shows the not-open toast and returns false without touching appKey or
        // skillSetId.
        if (TextUtils.isEmpty(customerServiceStr)) {
            XToastUtils.showToast(getString(R.string.not_open_customer_service));
        } else {
            String[] customerServiceArr = Utils.splitByComma(customerServiceStr);
            // Fewer than three pieces is treated the same as an empty config, so the fields keep
            // any earlier values and no chat opens.
            if (customerServiceArr.length < 3) {
                XToastUtils.showToast(getString(R.string.not_open_customer_service));
            } else {
                // Piece 0 is not read. Pieces "a", "b", "c" give appKey "b" and skillSetId "c".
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
        // The operator config is read first even for a shop, so that appKey is set and the
        // operator skillSetId is the fallback when shopId is 0. If reading it fails, no chat opens
        // at all.
        if (readServiceConfig()) {
            /* 没有店铺id时，以运营商默认的skillSetId开启聊天 */
            if (shopId == 0) {
                startSobotChat();
            } else {
                OrderApi.getShopDetail(mActivity, shopId,
                        new DialogCallback<ShopDetail>(mActivity, getString(R.string.zhichi_groupId_geting)) {
                    @Override
                    public void onSuccess(ShopDetail shopDetail, Call call, Response response) {
                        // The shop's strVal1 replaces the operator skill set. An empty value
                        // aborts with the shop-not-open toast and starts no chat.
                        skillSetId = shopDetail.getStrVal1();
                        if (TextUtils.isEmpty(skillSetId)) {
                            XToastUtils.showToast(getString(R.string.not_open_shop_service));
                        } else {
                            startSobotChat();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception ex) {
                        // Runs the parent error handling before showing the failure toast.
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
        // Preconditions: userDetails is non-null and appKey and skillSetId were filled by
        // readServiceConfig or the shop lookup.
        Information information = new Information();
        information.setAppkey(appKey);
        information.setSkillSetId(skillSetId);
        // The numeric userId is joined with an empty string to pass it as text, and the avatar
        // path is passed through Utils.toFullImageUrl first.
        information.setUid(userDetails.getUserId() + "");
        information.setUname(userDetails.getNickName());
        information.setRealname(userDetails.getRealName());
        information.setPhone(userDetails.getUserMobile());
        information.setEmail(userDetails.getUserEmail());
        information.setSex(userDetails.getSex());
        information.setFace(Utils.toFullImageUrl(userDetails.getUserPic()));

        // These options are fixed for every launch, whichever skill set was chosen.
        information.setShowSatisfaction(true);
        information.setArtificialIntelligence(false);
        information.setInitModeType(3);
        SobotApi.startSobotChat(mActivity, information);
    }

    @Override public void onDestroy() {
        // Dismisses and clears progressDialog before the parent teardown runs; the null check
        // makes a repeat call do nothing.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        super.onDestroy();
    }

    @Override public boolean isPageStatEnabled() {
        return true;
    }

    /**
     * ServiceHelpNewFragment reports the same page name.
     */
    @Override public String getPageName() {
        return "PServiceHelp";
    }
}
