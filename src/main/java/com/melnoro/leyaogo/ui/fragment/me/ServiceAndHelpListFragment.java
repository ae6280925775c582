/*
 * Lists help topics for one service category and opens a Sobot customer-service chat on demand.
 * The category arrives as a serialized ServiceHelpInfo in the fragment arguments; initViews reads
 * it and the order flags, and setupHelpList turns each child classification into a HelpParent row.
 * The contact button checks login and user details, then readServiceConfig takes an app key and
 * skill set id from a comma-separated config string. When opened from an order with a shop id, the
 * skill set is replaced by the shop's own value fetched through OrderApi before startSobotChat
 * builds the chat session.
 */
package com.melnoro.leyaogo.ui.fragment.me;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldavio.convenientlog.CLog;
import com.sobot.chat.SobotApi;
import com.sobot.chat.api.model.Information;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.http.api.OrderApi;
import com.melnoro.leyaogo.http.callback.DialogCallback;
import com.melnoro.leyaogo.model.response.me.ServiceHelpInfo;
import com.melnoro.leyaogo.model.response.me.ShopDetail;
import com.melnoro.leyaogo.model.response.me.UserDetailsInfo;
import com.melnoro.leyaogo.ui.adapter.me.HelpListAdapter;
import com.melnoro.leyaogo.ui.adapter.me.HelpParent;
import com.melnoro.leyaogo.ui.fragment.base.BaseFragment;
import com.melnoro.leyaogo.utils.Utils;
import com.melnoro.leyaogo.utils.XToastUtils;
import com.melnoro.leyaogo.view.decoration.ListLineDecoration;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ServiceAndHelpListFragment extends BaseFragment {
    /**
     * Per instance, set from this fragment's arguments in initViews.
     */
    private boolean isFromOrder;
    @BindView(R.id.rcv_help)
    RecyclerView mRcvHelp;
    @BindView(R.id.tv_contact_server)
    TextView mTvContactServer;
    private ServiceHelpInfo serviceHelpInfo;
    private String appKey;
    private String skillSetId;
    private UserDetailsInfo userDetails;
    private HelpListAdapter helpAdapter;
    /**
     * Stays 0 unless isFromOrder is set, and 0 is read later as no shop given.
     */
    private int shopId;

    public static ServiceAndHelpListFragment newInstance(Bundle bundle) {
        ServiceAndHelpListFragment fragment = new ServiceAndHelpListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_service_help_list;
    }


    @Override
    protected void initViews() {
        serviceHelpInfo = (ServiceHelpInfo) getArguments().getSerializable("service_help");
        isFromOrder = getArguments().getBoolean("is_service_from_order");
        if (isFromOrder) {
            // Read only in the order flow, under the key shown, so every other entry point leaves
            // shopId at 0.
            shopId = getArguments().getInt("is_service_from_detail");
        }
        if (serviceHelpInfo != null) {
            setToolbarTitle(serviceHelpInfo.getClassifyName());
        }
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        setupHelpList();
    }

    private void setupHelpList() {
        List<HelpParent> data = new ArrayList<>();
        // A missing category gives an empty list rather than leaving the view without an adapter.
        if (serviceHelpInfo != null) {
            List<ServiceHelpInfo.ChildrenClassifyListBean> childrenDatas = serviceHelpInfo.getChildrenClassifyList();
            for (ServiceHelpInfo.ChildrenClassifyListBean childrenData : childrenDatas) {
                data.add(new HelpParent(childrenData.getChildrenClassifyName(), childrenData.getSupplierHelpContentList()));
            }
        }
        mRcvHelp.setLayoutManager(new LinearLayoutManager(mActivity));
        mRcvHelp.addItemDecoration(new ListLineDecoration());
        helpAdapter = new HelpListAdapter(mActivity, data);
        mRcvHelp.setAdapter(helpAdapter);
    }
    @OnClick(R.id.tv_contact_server)
    public void onClick() {
        boolean login = Utils.isLogin();
        // User details are read again on every tap, so a login made since the last tap is picked
        // up.
        userDetails = Utils.getUserDetailsInfo();
        if (login) {
            // Logged in but without stored details: the user is sent to log in again instead of
            // opening a chat with no identity.
            if (userDetails == null) {
                XToastUtils.showToast("获取用户信息失败,请重新登录");
                Utils.openQuickLogin();
            } else {
                CLog.info("shopId = " + shopId);
                // The order flow replaces the general one completely and runs its own config
                // check.
                if (isFromOrder) {
                    startChatWithShop();
                    return;
                }
                if (readServiceConfig()) {
                    startSobotChat();
                }
            }
        } else {
            Utils.openQuickLogin();
        }
    }

    private boolean readServiceConfig() {
        String mZhichiGroupId = Utils.getRongyunId();
        CLog.info("运营商智齿数据 ：" + mZhichiGroupId);
        if (TextUtils.isEmpty(mZhichiGroupId)) {
            XToastUtils.showToast(getString(R.string.not_open_customer_service));
            return false;
        }
        // Example: if splitByComma yields [x, key, skill], appKey becomes key and skillSetId
        // becomes skill, and index 0 is not used; [x, key] has only two parts and shows the
        // not-opened toast.
        String[] strArray = Utils.splitByComma(mZhichiGroupId);
        // The app key and the skill set id are read from index 1 and 2
        if (strArray.length < 3) {
            XToastUtils.showToast(getString(R.string.not_open_customer_service));
            return false;
        } else {
            appKey = strArray[1];
            skillSetId = strArray[2];
            return true;
        }
    }

    private void startChatWithShop() {
        // If the config check fails, no shop lookup is made and the toast from readServiceConfig
        // is the only feedback.
        if (readServiceConfig()) {
            // shopId 0 means no shop was given, so the skill set from readServiceConfig is kept.
            if (shopId == 0) {
                startSobotChat();
            } else {
                OrderApi.getShopDetail(mActivity, shopId, new DialogCallback<ShopDetail>(mActivity, getString(R.string.zhichi_groupId_geting)) {
                    @Override
                    public void onSuccess(ShopDetail result, Call call, Response response) {
                        // Replaces the skill set from readServiceConfig but keeps its appKey. An empty
                        // value stops the chat with a toast.
                        skillSetId = result.getStrVal1();
                        if (TextUtils.isEmpty(skillSetId)) {
                            XToastUtils.showToast(getString(R.string.not_open_shop_service));
                        } else {
                            startSobotChat();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // A failed lookup shows its own toast after the base callback's handling
                        // and opens no chat.
                        super.onError(call, response, e);
                        XToastUtils.showToast(getString(R.string.get_service_info_failed));
                    }
                });
            }
        }
    }

    /**
     * Requires appKey and skillSetId from readServiceConfig, possibly changed by the shop lookup, and a
     * non-null userDetails.
     */
    private void startSobotChat() {
        Information info = new Information();
        info.setAppkey(appKey);
        info.setSkillSetId(skillSetId);
        info.setUid(userDetails.getUserId() + "");
        info.setUname(userDetails.getNickName());
        info.setRealname(userDetails.getRealName());
        info.setPhone(userDetails.getUserMobile());
        info.setEmail(userDetails.getUserEmail());
        info.setSex(userDetails.getSex());
        // The stored avatar path is turned into a full URL before being passed as the face image.
        info.setFace(Utils.toFullImageUrl(userDetails.getUserPic()));
        // Satisfaction rating is on and the artificial-intelligence flag is off for every chat
        // started from here.
        info.setShowSatisfaction(true);
        info.setArtificialIntelligence(false);
        info.setInitModeType(3);
        SobotApi.startSobotChat(mActivity, info);
    }
}
