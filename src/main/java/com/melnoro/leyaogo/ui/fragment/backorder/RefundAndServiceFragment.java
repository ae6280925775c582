/*
 * Runs the after-sale application screen for one order: it reads the order and address arguments,
 * joins the chosen items' ids into comma-separated strings, and fires three requests for reasons,
 * return addresses and the maximum refund. The user picks a type (money refund, goods return or
 * goods change) and a delivery mode; radio changes rewrite labels, visibility and the codes sent
 * later. On commit the input is checked and confirmed, then any pictures are uploaded one after
 * another with their MD5s collected. Only then is one of four submit calls chosen. Event bus
 * messages bring back a new pickup address or a chosen return address index.
 */
package com.melnoro.leyaogo.ui.fragment.backorder;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldavio.convenientlog.CLog;
import com.taldavio.pulltorefreshandloadmore.loadmoreview.LoadMoreRecyclerView;
import com.taldavio.sharesdk.utils.ToastUtils;
import com.taldavio.utils.EventManager;
import com.yalantis.ucrop.entity.LocalMedia;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.http.api.AccountApi;
import com.melnoro.leyaogo.http.callback.DialogCallback;
import com.melnoro.leyaogo.http.callback.JsonCallback;
import com.melnoro.leyaogo.http.callback.LoadingViewCallback;
import com.melnoro.leyaogo.http.callback.UploadMultiFileCallback;
import com.melnoro.leyaogo.http.convert.GsonConvert;
import com.melnoro.leyaogo.model.response.UploadFileResponse;
import com.melnoro.leyaogo.model.response.address.AdJson;
import com.melnoro.leyaogo.model.response.address.Address;
import com.melnoro.leyaogo.model.response.backorder.ApplyServiceOrderItem;
import com.melnoro.leyaogo.model.response.backorder.BackAddressResponse;
import com.melnoro.leyaogo.model.response.backorder.BackPriceResponse;
import com.melnoro.leyaogo.model.response.backorder.RefundReason;
import com.melnoro.leyaogo.ui.activity.backorder.BackAddressActivity;
import com.melnoro.leyaogo.ui.adapter.backorder.refundservicegoods.RefundServiceExpand;
import com.melnoro.leyaogo.ui.adapter.backorder.refundservicegoods.RefundServiceExpandViewProvider;
import com.melnoro.leyaogo.ui.adapter.backorder.refundservicegoods.RefundServiceGoodsViewProvider;
import com.melnoro.leyaogo.ui.fragment.address.ReceiveAddressFragment;
import com.melnoro.leyaogo.ui.fragment.base.BaseOkHttpFragment;
import com.melnoro.leyaogo.utils.PictureSelectUtils;
import com.melnoro.leyaogo.utils.Utils;
import com.melnoro.leyaogo.utils.XToastUtils;
import com.melnoro.leyaogo.view.decoration.ListLineDecoration;
import com.melnoro.leyaogo.view.dialog.CommonDialog;
import com.melnoro.leyaogo.view.dialog.SelectDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能：申请售后的FRAGMENT
 */

public class RefundAndServiceFragment extends BaseOkHttpFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, RefundServiceExpandViewProvider.OnExpandListener, PictureSelectUtils.OnResultCallBack, SelectDialog.OnOkClickListener {
    @BindView(R.id.rbtn_refund_money)
    RadioButton mRbtnRefundMoney;
    @BindView(R.id.rbtn_refund_all)
    RadioButton mRbtnRefundAll;
    @BindView(R.id.rbtn_change_goods)
    RadioButton mRbtnChangeGoods;
    @BindView(R.id.rgroup_backorder_type)
    RadioGroup mRgroupBackorderType;
    @BindView(R.id.rbtn_door_picking)
    RadioButton mRbtnDoorPicking;
    @BindView(R.id.rbtn_express_self)
    RadioButton mRbtnExpressSelf;
    @BindView(R.id.rgroup_delivery_mode)
    RadioGroup mRgroupDeliveryMode;
    @BindView(R.id.label_refund_type)
    TextView mLabelRefundType;
    @BindView(R.id.label_mode_of_delivery)
    TextView mLabelModeOfDelivery;
    @BindView(R.id.ll_mode_of_delivery)
    LinearLayout mLlModeOfDelivery;
    @BindView(R.id.label_refund_reason)
    TextView mLabelRefundReason;
    @BindView(R.id.tv_select_refund_reason)
    TextView mTvSelectRefundReason;
    @BindView(R.id.label_refund_description)
    TextView mLabelRefundDescription;
    @BindView(R.id.edt_refund_reason)
    EditText mEdtRefundNote;
    @BindView(R.id.label_refund_amount)
    TextView mLabelRefundAmount;
    @BindView(R.id.edt_refund_amount)
    EditText mEdtRefundAmount;
    @BindView(R.id.ll_refund_amount)
    LinearLayout mLlRefundAmount;
    @BindView(R.id.label_mode_of_door_picking)
    TextView mLabelModeOfDoorPicking;
    @BindView(R.id.tv_commit)
    TextView mTvCommit;
    @BindView(R.id.ll_address_of_picking)
    LinearLayout mLlAddressOfPicking;
    @BindView(R.id.tv_address_of_picking)
    TextView mTvAddressOfPicking;
    @BindView(R.id.tv_ad_name)
    TextView mTvAdName;
    @BindView(R.id.tv_ad_phone_num)
    TextView mTvAdPhoneNum;
    @BindView(R.id.tv_str_address)
    TextView mTvStrAddress;
    @BindView(R.id.iv_address_more)
    ImageView mIvAddressMore;
    @BindView(R.id.ll_address)
    LinearLayout mLlAddress;
    @BindView(R.id.tv_refund_amount_limit)
    TextView mTvRefundAmountLimit;
    @BindView(R.id.rcv_goods)
    LoadMoreRecyclerView mRcvGoods;
    /**
     * Backs the adapter: either the first order item plus an expand row, or every order item
     * followed by the expand row.
     */
    private Items items;
    private MultiTypeAdapter adapter;

    /**
     * Read from the "refund_order_list" argument; setupGoodsList reads index 0, so it must hold at
     * least one item.
     */
    private ArrayList<ApplyServiceOrderItem> orderItems;
    /**
     * Reason lists are split by the server's type code: 1 goes to refundMoneyReasons, 2 to
     * exchangeReasons, any other code to changeGoodsReasons.
     */
    private ArrayList<String> exchangeReasons;
    private ArrayList<String> changeGoodsReasons;
    /**
     * These four strings are filled by initOrderData in the same item order, so position n in each
     * refers to the same order item.
     */
    private String goodsSkuIds;
    private String selectNums;
    private String goodsIds;
    private String orderItemIds;

    /**
     * Set only when adJson's strAddress splits into exactly three space-separated parts; otherwise
     * they stay null.
     */
    private String province;
    private String city;
    private String area;
    /**
     * Reused across upload runs; uploadPicture clears it when a run starts at index 0, so a second
     * commit does not append to old MD5s.
     */
    private StringBuilder picMd5Builder = new StringBuilder();
    /**
     * Null when no picture was chosen; otherwise the comma-joined MD5s sent with every submit
     * call.
     */
    private String picMd5String;
    private ArrayList<String> refundMoneyReasons;
    /**
     * Null until the price request succeeds; validateAndSubmit compares the typed amount against
     * it.
     */
    private String maxRefundAmount;
    private int selectedIndex = 0;
    private boolean isRefundAll;
    private AdJson adJson;
    /**
     * Read as a long from "is_service_from_detail" and passed to the reason, return-address and
     * door-picking requests.
     */
    private long serviceFromDetail;
    private long orderId;
    /**
     * Status 0 and 5 hide some choices in updateRefundLabels.
     */
    private int orderStatus;

    /**
     * isDoorPicking and deliveryMode change together: door pickup is true/1, self-send is false/2.
     */
    private boolean isDoorPicking = true;
    private int deliveryMode = 1;
    /**
     * Set to 3 for a goods return and 4 for a change; the money refund button leaves it unchanged.
     */
    private int refundType;
    /**
     * Null until the address request succeeds; holds at most the first page of 20.
     */
    private ArrayList<BackAddressResponse> backAddresses;

    /**
     * 0 money refund, 1 goods return, 2 goods change; it picks the reason list, the validation
     * rules and the submit path.
     */
    private int reasonType = 0;

    @BindView(R.id.rcv_refund_pic)
    RecyclerView mRcvRefundPic;

    //选择的照片
    private List<LocalMedia> selectedPics;
    /**
     * Index into backAddresses shown for self-send; replaced by event 1401.
     */
    private int addressPosition = 0;


    public static RefundAndServiceFragment newInstance(Bundle bundle) {
        // Arguments are read later in loadData, not here.
        RefundAndServiceFragment fragment = new RefundAndServiceFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews() {
        setToolbarTitle(getString(R.string.apply_for_service));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_refund;
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // With no arguments nothing is loaded, the lists stay empty and no radio button is
        // checked.
        Bundle bundle = getArguments();
        if (bundle != null) {
            orderStatus = bundle.getInt("order_status");
            orderId = bundle.getLong("order_id");
            serviceFromDetail = bundle.getLong("is_service_from_detail");
            orderItems = bundle.getParcelableArrayList("refund_order_list");
            isRefundAll = bundle.getBoolean("is_refund_all", false);
            CLog.debug("isRefundAll  = " + isRefundAll);

            // initOrderData and the address views dereference adJson, so "ad_json" must be
            // present.
            adJson = (AdJson) bundle.getSerializable("ad_json");

            // This must run before loadRefundInfo, because getBackPrice sends the joined id strings
            // built here.
            initOrderData();

            // The three requests run asynchronously; backAddresses and maxRefundAmount may still
            // be null while the user works the form.
            loadRefundInfo();
            setupGoodsList();
            setupPicSelector();

            // Listeners are attached before the defaults are checked, so the check calls below run
            // onCheckedChanged and set up the money-refund and door-pickup state.
            mRbtnRefundMoney.setOnCheckedChangeListener(this);
            mRbtnRefundAll.setOnCheckedChangeListener(this);
            mRbtnChangeGoods.setOnCheckedChangeListener(this);
            mRbtnDoorPicking.setOnCheckedChangeListener(this);
            mRbtnExpressSelf.setOnCheckedChangeListener(this);


            //初始化默认选中退现
            for (int i = 0; i < mRgroupBackorderType.getChildCount(); i++) {
                // Only the first child acts, so each loop just checks the group's first button.
                if (i == 0) {
                    RadioButton rb = (RadioButton) mRgroupBackorderType.getChildAt(i);
                    mRgroupBackorderType.check(rb.getId());
                }
            }

            //初始化默认选中上门取件
            for (int i = 0; i < mRgroupDeliveryMode.getChildCount(); i++) {
                if (i == 0) {
                    RadioButton rb = (RadioButton) mRgroupDeliveryMode.getChildAt(i);
                    mRgroupDeliveryMode.check(rb.getId());
                }
            }
        }
    }

    private void setupGoodsList() {
        items = new Items();
        adapter = new MultiTypeAdapter(items);
        mRcvGoods.setAdapter(adapter);
        // Vertical scrolling is turned off in the layout manager, so this list does not scroll on
        // its own.
        mRcvGoods.setLayoutManager(new LinearLayoutManager(mActivity) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRcvGoods.addItemDecoration(new ListLineDecoration());

        adapter.register(ApplyServiceOrderItem.class, new RefundServiceGoodsViewProvider());
        adapter.register(RefundServiceExpand.class, new RefundServiceExpandViewProvider(this));

        // Starts collapsed; for 3 order items this gives 2 rows: the first item and
        // RefundServiceExpand(false). A single item gets no expand row.
        items.add(orderItems.get(0));
        if (orderItems.size() > 1) {
            items.add(new RefundServiceExpand(false));
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onExpand(boolean isExpended) {
        items.clear();
        if (isExpended) {
            for (ApplyServiceOrderItem item : orderItems) {
                items.add(item);
            }
            if (orderItems.size() > 1) {
                items.add(orderItems.size(), new RefundServiceExpand(true));
            }
        } else {
            items.add(orderItems.get(0));
            if (orderItems.size() > 1) {
                items.add(new RefundServiceExpand(false));
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void loadRefundInfo() {
        // The lists are recreated before the request, so a retry replaces earlier reasons instead
        // of appending duplicates.
        refundMoneyReasons = new ArrayList<>();
        exchangeReasons = new ArrayList<>();
        changeGoodsReasons = new ArrayList<>();
        AccountApi.getBackReason(mActivity, serviceFromDetail, 0, new LoadingViewCallback<List<RefundReason>>(mActivity, getView(), false) {
            @Override
            public void onRetryClick(View v) {
                // A retry from any one of the three callbacks reruns all three requests.
                loadRefundInfo();
            }

            @Override
            public void onLoadSuccess(List<RefundReason> response, Response orginalResponse, LoadingViewCallback loadingView) {
                for (RefundReason resaon : response) {
                    if (resaon.getType() == 1) {
                        refundMoneyReasons.add(resaon.getReason());
                    } else if (resaon.getType() == 2) {
                        exchangeReasons.add(resaon.getReason());
                    } else {
                        changeGoodsReasons.add(resaon.getReason());
                    }
                }
            }
        });

        //获取选择的退货地址列表
        AccountApi.getBackAddress(mActivity, serviceFromDetail, 1, 20, new LoadingViewCallback<List<BackAddressResponse>>(mActivity, getView(), false) {
            @Override
            public void onRetryClick(View v) {
                loadRefundInfo();
            }

            @Override
            public void onLoadSuccess(List<BackAddressResponse> response, Response orginalResponse, LoadingViewCallback loadingView) {
                // Kept for the self-send display and for the address screen opened from onClick.
                backAddresses = (ArrayList<BackAddressResponse>) response;

            }
        });

        //获取金额
        AccountApi.getBackPrice(mActivity, orderId, goodsIds, goodsSkuIds, selectNums, orderItemIds, new LoadingViewCallback<BackPriceResponse>(mActivity, getView(), false) {
            @Override
            public void onRetryClick(View v) {
                loadRefundInfo();
            }

            @Override
            public void onLoadSuccess(BackPriceResponse response, Response orginalResponse, LoadingViewCallback loadingView) {
                // The price string is parsed as a double and reformatted to two decimals; the same
                // value fills the amount field and bounds validation.
                maxRefundAmount = Utils.formatDecimal2(Double.parseDouble(response.getBackPrice()));
                // Status-based hiding and the starred labels are applied only after the price
                // arrives.
                updateRefundLabels(orderStatus, maxRefundAmount);
                CLog.debug("backprice = " + response.getBackPrice());
            }
        });
    }

    private void setupPicSelector() {

        //图片选择器
        new PictureSelectUtils.Builder(mActivity)
                .setMultiSelect(true)
                .setMaxSelectNum(3)
                .setRecyclerView(mRcvRefundPic)
                .setEnableCamera(true)
                .setResultCallback(this)
                .setAddImageResId(R.drawable.icon_camera)
                .build();
    }

    private void updateRefundLabels(int orderStatus, String maxRefundAmount) {

        // Orders with status 5 or 0 do not offer the change-goods option, and status 0 also hides
        // the money refund, delivery and pickup-address rows.
        if (orderStatus == 5 || orderStatus == 0) {
            mRbtnChangeGoods.setVisibility(View.GONE);
        }
        if (orderStatus == 0) {
            mRbtnRefundMoney.setVisibility(View.GONE);
            mLlModeOfDelivery.setVisibility(View.GONE);
            mLlAddressOfPicking.setVisibility(View.GONE);
        }

        // The limit text uses the whole-order string when isRefundAll is set, else the
        // partial-order string, both formatted with the maximum.
        mTvRefundAmountLimit.setText(isRefundAll ? getString(R.string.refund_amount_limit_all, maxRefundAmount) : getString(R.string.refund_amount_limit, maxRefundAmount));

        Utils.highlightText(mLabelRefundType, getString(R.string.refund_type), "*", Color.RED);
        Utils.highlightText(mLabelModeOfDelivery, getString(R.string.mode_of_delivery), "*", Color.RED);
        Utils.highlightText(mLabelRefundReason, getString(R.string.refund_reason), "*", Color.RED);
        Utils.highlightText(mLabelRefundAmount, getString(R.string.refund_amount), "*", Color.RED);
        // Prefills the amount with the maximum, so committing without editing requests the full
        // amount.
        mEdtRefundAmount.setText(maxRefundAmount);
        Utils.highlightText(mLabelModeOfDoorPicking, getString(R.string.address_of_door_picking), "*", Color.RED);
    }

    @Override
    @OnClick({R.id.tv_select_refund_reason, R.id.tv_commit, R.id.ll_address})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_select_refund_reason:
                showReasonDialog();
                break;
            case R.id.tv_commit:
                validateAndSubmit();
                break;
            case R.id.ll_address:
                // Door pickup opens the receive-address screen, whose result arrives as event 324;
                // self-send opens BackAddressActivity with the list, answered by event 1401.
                if (isDoorPicking) {
                    start(ReceiveAddressFragment.newInstance(false));
                } else {
                    Bundle bundle = new Bundle();
                    if (backAddresses != null && backAddresses.size() != 0) {
                        // The current position is passed only when the list is non-empty, under
                        // the key "postion" as written.
                        bundle.putInt("postion", addressPosition);
                    }
                    bundle.putParcelableArrayList("back_address", backAddresses);
                    Utils.openActivityWithBundle(mActivity, BackAddressActivity.class, bundle);
                }
                break;
        }
    }

    private String refundAmount;
    private String refundNote;
    private String refundReason;
    /**
     * Index of the reason chosen last; reset to 0 whenever any radio button is checked.
     */
    private int reasonIndex = 0;


    private void validateAndSubmit() {

        // The three inputs are captured into fields here, because the submit calls run later from
        // the dialog or the upload callback.
        refundAmount = mEdtRefundAmount.getText().toString().trim();
        refundReason = mTvSelectRefundReason.getText().toString().trim();
        refundNote = mEdtRefundNote.getText().toString().trim();

        if (TextUtils.isEmpty(refundReason)) {
            if (reasonType == 2) {//换货
                showToast(R.string.msg_select_change_goods_reason);
            } else {//其他
                showToast(R.string.msg_select_refund_reason);
            }
            return;
        }

        // A goods change (reasonType 2) hides the amount row, so the amount is not required or
        // checked for it.
        if (reasonType != 2 && TextUtils.isEmpty(refundAmount)) {
            showToast(R.string.msg_input_refund_amount);
            return;
        }

        // Bounds check: with a maximum of "100.00", input "120" or "-1" is rejected, while "0" and
        // "100" pass.
        if (reasonType != 2 && (Double.parseDouble(refundAmount) > Double.parseDouble(maxRefundAmount) || Double.parseDouble(refundAmount) < 0)) {
            showToast(R.string.msg_wrong_refund_amount);
            return;
        }
        showConfirmDialog();
    }


    /**
     * 提交
     */
    private void submitByType() {
        // Four paths: whole order with money refund, whole order with return or change, chosen
        // items with money refund, chosen items with return or change. Chosen items returned with
        // reasonType 1 go to submitGoodsRefundWithAddress.
        if (isRefundAll) {
            if (reasonType == 0) {//退款
                submitMoneyRefund();
            } else {//退货或者换货
                submitRefundAllWithAddress();
            }
        } else {
            if (reasonType == 0) {//退款
                submitGoodsRefund();
            } else {
                submitGoodsRefundWithAddress();
            }
        }
    }

    /**
     * 是否确认申请售后
     */
    private void showConfirmDialog() {


        // The left button carries the confirm text, so onLeftClick is the confirm action.
        final CommonDialog dialog = CommonDialog.newTwoButtonDialog(getString(R.string.confirm),
                getString(R.string.cancel),
                getString(R.string.sure_to_apply_service));
        dialog.setOnButtonClickListener(new CommonDialog.OnButtonClickListener() {
            @Override
            public void onLeftClick() {
                // With no pictures the request goes out straight away, with picMd5String set to
                // null.
                if (selectedPics == null || selectedPics.size() == 0) {
                    picMd5String = null;
                    submitByType();
                } else {
                    // Submission then happens from the last upload's callback, not here.
                    uploadPicture(0);
                }
                dialog.dismiss();
            }

            @Override
            public void onRightClick() {
                dialog.dismiss();
            }

            @Override
            public void onMiddleClick() {

            }
        });
        dialog.show(getFragmentManager(), "confirmdialog");
    }


    /**
     * 初始化选中商品的数据
     */
    private void initOrderData() {

        // Joins each field in list order with commas and no trailing comma; goods ids 11 and 12
        // with counts 1 and 2 give "11,12" and "1,2". An empty list gives empty strings.
        StringBuilder sbGoodsIds = new StringBuilder();
        StringBuilder sbSkuIds = new StringBuilder();
        StringBuilder sbSelectNums = new StringBuilder();
        StringBuilder sbOrderItemIds = new StringBuilder();

        for (int i = 0; i < orderItems.size(); i++) {
            ApplyServiceOrderItem item = orderItems.get(i);
            if (i != orderItems.size() - 1) {
                sbGoodsIds.append(item.getGoodsId()).append(",");
                sbSkuIds.append(item.getGoodsSkuId()).append(",");
                sbSelectNums.append(item.getSelectNum()).append(",");
                sbOrderItemIds.append(item.getOrderItemId()).append(",");
            } else {
                sbGoodsIds.append(item.getGoodsId());
                sbSkuIds.append(item.getGoodsSkuId());
                sbSelectNums.append(item.getSelectNum());
                sbOrderItemIds.append(item.getOrderItemId());
            }
        }

        goodsIds = sbGoodsIds.toString();
        goodsSkuIds = sbSkuIds.toString();
        selectNums = sbSelectNums.toString();
        orderItemIds = sbOrderItemIds.toString();


        String strAddress = adJson.getStrAddress();
        // Splits on single spaces; "P C A" gives the three fields, while any other part count
        // leaves province, city and area as they were.
        String[] split = strAddress.split(" ");
        if (split.length == 3) {
            province = split[0];
            city = split[1];
            area = split[2];
            CLog.debug("return goods strProvince = " + province + " strCity = " + city + " mStrArea = " + area);
        }
    }

    private void showToast(int resId) {
        ToastUtils.show(mActivity, getString(resId));
    }

    private ArrayList<String> dialogReasons;

    private void showReasonDialog() {
        // dialogReasons points at the same list the dialog shows, so onOk can index it by the
        // returned position.
        dialogReasons = new ArrayList<>();
        switch (reasonType) {
            case 0:
                dialogReasons = refundMoneyReasons;
                break;
            case 1:
                dialogReasons = exchangeReasons;
                break;
            case 2:
                dialogReasons = changeGoodsReasons;
                break;
        }
        // The title string also serves as the key matched in onOk; the list may be empty if the
        // reasons have not loaded.
        SelectDialog dialog = SelectDialog.newInstance("退款原因", reasonIndex, dialogReasons);
        dialog.show(getFragmentManager(), "refund_dialog");
        dialog.setOnOkClickListener(this);
    }


    /**
     * @param index 当前上传图片的标志,因为是多张图片的上传,所以需要循环递归
     */
    private void uploadPicture(final int index) {

        // count comes from the current selection on each call; every recursive call uploads one
        // picture.
        final int count = selectedPics.size();

        // 每次从第一张开始上传时清空之前的结果
        if (index == 0) {
            picMd5Builder.setLength(0);
        }

        AccountApi.uploadFiles(mActivity, new File(selectedPics.get(index).getCompressPath()), new UploadMultiFileCallback<UploadFileResponse>(mActivity, index, count) {

            @Override
            public void onSuccess(UploadFileResponse response, Call call, Response aResponse) {
                if (response == null) {
                    // A null response ends the chain with a toast; no later picture is uploaded
                    // and nothing is submitted.
                    XToastUtils.showToast(R.string.upload_pics_failed);
                } else {
                    //循环递归上传图片，直到最后一张，才提交数据
                    if (index != count - 1) {
                        // Non-last pictures add their MD5 with a trailing comma and start the next
                        // upload; for MD5s a, b and c the final string is "a,b,c".
                        picMd5Builder.append(response.getPicMD5() + ",");
                        uploadPicture(index + 1);
                    } else {
                        picMd5Builder.append(response.getPicMD5());
                        picMd5String = picMd5Builder.toString();
                        CLog.debug("" + "图片上传成功，mPicMD5String  = " + picMd5String);

                        submitByType();
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // An error also ends the chain without submitting; the user must commit again,
                // which restarts at index 0.
                XToastUtils.showToast(R.string.upload_pics_failed);
            }
        });
    }


    //提交退款数据
    private void submitMoneyRefund() {
        // Whole-order money refund: sends the amount but no item ids.
        AccountApi.setBackOrderRefundAll(mActivity, orderId, refundReason, refundNote, picMd5String, refundAmount, new RefundDialogCallback(mActivity, getString(R.string.committing)));
    }

    //提交选中商品的退款数据
    private void submitGoodsRefund() {
        // Chosen-items money refund: sends the four comma-joined id strings with the amount.
        AccountApi.setBackOrderRefundSingle(mActivity, orderId, refundReason, refundNote, picMd5String, goodsIds, goodsSkuIds, selectNums, orderItemIds, refundAmount, new RefundDialogCallback(mActivity, getString(R.string.committing)));
    }

    //全部商品提交数据
    private void submitRefundAllWithAddress() {
        //以前添加过的退货地址数据
        boolean hasAddress = backAddresses != null && !backAddresses.isEmpty();
        // Sends the first return address's id, not the one at addressPosition, or 0 when none is
        // loaded. It then sends adJson's region fields, followed by the split province, area and
        // city in that order.
        AccountApi.setBackOrderReturnAll(mActivity, orderId, refundReason, refundNote, picMd5String, refundAmount,
                deliveryMode, refundType,
                hasAddress ? backAddresses.get(0).getBackAddressId() : 0L,
                adJson.getProvince(),
                adJson.getCity(),
                adJson.getArea(),
                province,
                area,
                city,
                adJson.getAddress(),//street
                adJson.getAdName(),
                adJson.getAdPhone(),
                new RefundDialogCallback(mActivity, getString(R.string.committing)));
    }

    //选中的商品提交数据
    private void submitGoodsRefundWithAddress() {
        //以前添加过的退货地址数据
        boolean hasAddress = backAddresses != null && !backAddresses.isEmpty();

        // This is true when door pickup is chosen or a return address exists; self-send with no
        // return address makes no request and shows no message.
        if ((!isDoorPicking && hasAddress) || isDoorPicking) {
            AccountApi.setBackOrderReturnSingle(mActivity, orderId, refundReason, refundNote, picMd5String, goodsIds, goodsSkuIds, selectNums, orderItemIds, refundAmount,
                    deliveryMode, refundType,
                    hasAddress ? backAddresses.get(0).getBackAddressId() : 0L,
                    adJson.getProvince(),
                    adJson.getCity(),
                    adJson.getArea(),
                    province,
                    area,
                    city,
                    adJson.getAddress(),//street
                    adJson.getAdName(),
                    adJson.getAdPhone(),
                    new RefundDialogCallback(mActivity, getString(R.string.committing)));
        }
    }

    @Override
    public void onOk(String title, int index) {
        // Only the reason dialog's title is handled; its text fills the reason field that
        // validation reads.
        switch (title) {
            case "退款原因":
                mTvSelectRefundReason.setText(dialogReasons.get(index));
                reasonIndex = index;
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Acts only on the newly checked button; the RadioGroup's unchecking of the old one is
        // ignored.
        if (isChecked) {
            switch (buttonView.getId()) {
                case R.id.rbtn_refund_money:
                    toggleDeliveryViews(true);
                    updateReasonLabels(false);
                    mTvSelectRefundReason.setHint(getString(R.string.hint_input_refund_money_reason));
                    reasonType = 0;
                    break;
                case R.id.rbtn_refund_all:
                    refundType = 3;
                    toggleDeliveryViews(false);
                    updateReasonLabels(false);
                    // Resets the address display to the pickup address but leaves isDoorPicking
                    // and the delivery radio as they were.
                    onDoorPickingAddress();
                    Utils.highlightText(mLabelRefundReason, getString(R.string.refund_goods_reason), "*", Color.RED);
                    mTvSelectRefundReason.setHint(getString(R.string.hint_input_refund_goods_reason));
                    reasonType = 1;
                    break;
                case R.id.rbtn_change_goods:
                    refundType = 4;
                    toggleDeliveryViews(false);
                    updateReasonLabels(true);
                    onDoorPickingAddress();
                    mTvSelectRefundReason.setHint(getString(R.string.hint_input_change_goods_reason));
                    reasonType = 2;
                    break;
                case R.id.rbtn_door_picking://上门取件
                    isDoorPicking = true;
                    deliveryMode = 1;
                    onDoorPickingAddress();
                    break;
                case R.id.rbtn_express_self://到店自寄
                    isDoorPicking = false;
                    deliveryMode = 2;
                    onSelfConsignmentAddress();
                    break;
            }
            // Any check, including a delivery mode change, makes the reason dialog open at its
            // first entry again.
            reasonIndex = 0;
        }
    }

    private void updateReasonLabels(boolean isChangeGood) {
        Utils.highlightText(mLabelRefundReason, isChangeGood ? getString(R.string.change_reason) : getString(R.string.refund_reason), "*", Color.RED);
        mLabelRefundDescription.setText(isChangeGood ? getString(R.string.change_description) : getString(R.string.refund_description));
        // Clearing the chosen reason makes validation demand a new one after a type change,
        // because the reason lists differ per type.
        mTvSelectRefundReason.setText("");
        mLlRefundAmount.setVisibility(isChangeGood ? View.GONE : View.VISIBLE);
    }

    /**
     * 切换到退钱
     */
    private void toggleDeliveryViews(boolean toRefundMoney) {
        // A money refund hides the delivery-mode and address rows; a return or change shows them.
        mLlModeOfDelivery.setVisibility(toRefundMoney ? View.GONE : View.VISIBLE);
        mLlAddressOfPicking.setVisibility(!toRefundMoney ? View.VISIBLE : View.GONE);
    }

    //取件地址信息
    private void onDoorPickingAddress() {
        // Shows the pickup address from adJson, with strAddress followed by the detail address,
        // and makes the row clickable.
        Utils.highlightText(mLabelModeOfDoorPicking, getString(R.string.address_of_door_picking), "*", Color.RED);
        mIvAddressMore.setVisibility(View.VISIBLE);
        mLlAddress.setVisibility(View.VISIBLE);
        mTvAddressOfPicking.setVisibility(View.GONE);
        mLlAddress.setOnClickListener(this);

        mTvAdName.setText(adJson.getAdName());
        mTvAdPhoneNum.setText(adJson.getAdPhone());
        mTvStrAddress.setText(adJson.getStrAddress() + adJson.getAddress());
    }

    //退货地址信息
    private void onSelfConsignmentAddress() {
        Utils.highlightText(mLabelModeOfDoorPicking, getString(R.string.address_of_self_consignment), "*", Color.RED);
        // With no return addresses loaded, a fixed notice replaces the address row; otherwise the
        // address at addressPosition is shown.
        if (backAddresses == null || backAddresses.size() == 0) {
            mTvAddressOfPicking.setVisibility(View.VISIBLE);
            mLlAddress.setVisibility(View.GONE);
            mTvAddressOfPicking.setText("该运营商暂不支持用户自寄，请选择上门取件方式");
        } else {
            BackAddressResponse response = backAddresses.get(addressPosition);
            mTvAdName.setText(response.getReceiverUserName());
            mTvAdPhoneNum.setText(response.getMobilePhone());
            mTvStrAddress.setText(response.getStrProvince() + response.getStrCity() + response.getStrArea() + response.getStrAddress());
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    protected void onEventReceived(EventManager eventManager) {
        // Event 324 carries an Address from the address picker; 1401 carries an Integer index into
        // backAddresses.
        switch (eventManager.getType()) {
            case 324:
                Address address = null;
                // The instanceof check skips events whose data is missing or of another type.
                if (eventManager.getData() != null && eventManager.getData() instanceof Address) {
                    address = (Address) eventManager.getData();
                }
                if (address != null) {
                    updateAddress(address);
                }
                break;
            case 1401:
                addressPosition = (Integer) eventManager.getData();
                onSelfConsignmentAddress();
                break;
            default:
                break;
        }
    }

    private void updateAddress(final Address address) {

        // The new region is sent to the server first; adJson and the display change only if that
        // request succeeds.
        AccountApi.doorPicking(mActivity, Utils.getSupplierId(), serviceFromDetail, address.getProvince(), address.getCity(), address.getArea(), address.getAddress(), new JsonCallback<String>(mActivity) {

            @Override
            public void onSuccess(String response, Call call, Response aResponse) {
                // Province, city and area from initOrderData are not recomputed here, so they keep
                // the values split from the first adJson.
                adJson = GsonConvert.fromJson(address.getAdJson(), AdJson.class);
                onDoorPickingAddress();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // On failure the address picker is reopened so another address can be chosen.
                start(ReceiveAddressFragment.newInstance(false));
            }
        });
    }

    //选择的上传照片结果
    @Override
    public void onResult(List<LocalMedia> selectedPics) {
        CLog.debug("size = " + selectedPics.size());
        // Keeps the picker's list; showConfirmDialog decides from it whether to upload before
        // submitting.
        this.selectedPics = selectedPics;
    }


    /**
     * Shared by all four submit calls. On success it shows a toast, posts event 1392 and finishes
     * the host activity; on error it adds a failure toast after the base handling.
     */
    private class RefundDialogCallback extends DialogCallback<String> {

        public RefundDialogCallback(Context context, String msg) {
            super(context, msg);
        }

        @Override
        public void onSuccess(String response, Call call, Response aResponse) {
            XToastUtils.showToast(R.string.commit_sucs);
            EventBus.getDefault().post(new EventManager<>(1392));
            getActivity().finish();
        }

        @Override
        public void onError(Call call, Response response, Exception e) {
            super.onError(call, response, e);
            XToastUtils.showToast(R.string.commit_failed);
        }
    }


}
