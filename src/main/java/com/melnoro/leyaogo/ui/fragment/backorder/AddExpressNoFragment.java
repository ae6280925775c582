/*
 * Lets the user choose an express company and enter a waybill number for one return order, then
 * saves both. loadData reads the return order id from the arguments and requests the company list.
 * A successful load stores the list in expressCompanies, shows the form container and marks both
 * labels as required. Tapping the company field opens a SelectDialog built from that list, and
 * onOk writes the chosen name into the field. Saving checks both fields, sends them with the order
 * id, then posts event 1395 carrying the waybill number and pops this fragment.
 */
package com.melnoro.leyaogo.ui.fragment.backorder;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taldavio.sharesdk.utils.ToastUtils;
import com.taldavio.utils.EventManager;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.http.api.AccountApi;
import com.melnoro.leyaogo.http.callback.DialogCallback;
import com.melnoro.leyaogo.http.callback.LoadingViewCallback;
import com.melnoro.leyaogo.model.response.backorder.ExpressCompanyResponse;
import com.melnoro.leyaogo.ui.fragment.base.BaseOkHttpFragment;
import com.melnoro.leyaogo.utils.Utils;
import com.melnoro.leyaogo.view.dialog.SelectDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述： 添加快递单号界面
 */
public class AddExpressNoFragment extends BaseOkHttpFragment implements SelectDialog.OnOkClickListener {

    @BindView(R.id.label_delivery_company)
    TextView mLabelDeliveryCompany;
    @BindView(R.id.tv_delivery_company)
    TextView mTvDeliveryCompany;
    @BindView(R.id.label_delivery_no)
    TextView mLabelDeliveryNo;
    @BindView(R.id.edt_delivery_no)
    EditText mEdtDeliveryNo;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    @BindView(R.id.ll_container)
    LinearLayout mLlContainer;


    /**
     * Return order id taken from the "back_order_id" argument and sent with the save request.
     */
    private long backOrderId;
    /**
     * Companies from the last successful load; onOk uses the dialog's position as an index here,
     * so the dialog names must be built from this same list in the same order.
     */
    private ArrayList<ExpressCompanyResponse> expressCompanies;
    /**
     * Index of the chosen company, -1 until onOk first runs; passed to SelectDialog so the
     * previous choice is preselected.
     */
    private int selectedIndex = -1;

    /**
     * The id goes under "back_order_id", the same key loadData reads back.
     */
    public static AddExpressNoFragment newInstance(long id) {
        AddExpressNoFragment fragment = new AddExpressNoFragment();
        Bundle arg = new Bundle();
        arg.putLong("back_order_id", id);
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // Without arguments no id is set and the company list is never requested.
        if (getArguments() != null) {
            backOrderId = getArguments().getLong("back_order_id");
            loadExpressCompanies();
        }
    }

    private void loadExpressCompanies() {
        AccountApi.getExpressCompanyList(mActivity, new LoadingViewCallback<List<ExpressCompanyResponse>>(mActivity, getView(), false) {
            @Override
            public void onRetryClick(View retryView) {
                // A retry reissues the same list request.
                loadExpressCompanies();
            }

            @Override
            public void onLoadSuccess(List<ExpressCompanyResponse> response, Response rawResponse, LoadingViewCallback callback) {
                // The cast requires the parsed list to be an ArrayList.
                expressCompanies = (ArrayList<ExpressCompanyResponse>) response;
                setupLabels(response);
            }
        });
    }

    /**
     * Reveals the form container and colours the "*" in each label red to mark both fields as
     * required.
     */
    private void setupLabels(List<ExpressCompanyResponse> response) {
        mLlContainer.setVisibility(View.VISIBLE);
        Utils.highlightText(mLabelDeliveryCompany, "快递公司*", "*", Color.RED);
        Utils.highlightText(mLabelDeliveryNo, "运单号*", "*", Color.RED);
    }

    @OnClick({R.id.tv_delivery_company, R.id.tv_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                saveExpressNo();
                break;
            case R.id.tv_delivery_company:
                // Names are added in list order, so the dialog position matches the index into
                // expressCompanies.
                ArrayList<String> strings = new ArrayList<>();
                for (ExpressCompanyResponse company : expressCompanies) {
                    strings.add(company.getExpressCompany());
                }
                // With selectedIndex still at -1 the dialog opens with no preselection.
                SelectDialog dialog = SelectDialog.newInstance("快递公司", selectedIndex, strings);
                dialog.show(getFragmentManager(), "select_dialog");
                dialog.setOnOkClickListener(this);
                break;
            default:
                break;
        }
    }

    /**
     * 请求数据
     */
    private void saveExpressNo() {
        // Both values are trimmed, so input made only of spaces counts as empty.
        final String deliveryNo = mEdtDeliveryNo.getText().toString().trim();
        String deliveryCompany = mTvDeliveryCompany.getText().toString().trim();
        // The company is checked first, so when both fields are empty only the company prompt is
        // shown.
        if (TextUtils.isEmpty(deliveryCompany)) {
            ToastUtils.showToast(mActivity, R.string.msg_backorder_please_select_express_company);
            return;
        } else if (TextUtils.isEmpty(deliveryNo)) {
            ToastUtils.showToast(mActivity, R.string.msg_backorder_please_input_delivery_no);
            return;
        }
        // Sends the company name as shown in the field, not its index, while a "保存中..." dialog is
        // displayed.
        AccountApi.addExpressNo(mActivity, backOrderId, deliveryNo, deliveryCompany, new DialogCallback<String>(mActivity, "保存中...") {

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }

            @Override
            public void onSuccess(String s, okhttp3.Call call, Response response) {
                ToastUtils.showToast(mActivity, "保存成功");
                // Event type 1395 carries the waybill number to subscribers, which is why
                // deliveryNo is final and captured here.
                EventBus.getDefault().post(new EventManager<>(1395, deliveryNo));
                // Leaves this screen only after a successful save; on error the form stays open
                // for another try.
                pop();
            }
        });
    }

    @Override
    public void onOk(String key, int position) {
        // Remembering the position lets the next dialog open on the same choice.
        selectedIndex = position;
        mTvDeliveryCompany.setText(expressCompanies.get(position).getExpressCompany());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_express_no;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the annotated view fields; they stay null until this runs on the inflated view.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initViews() {
        setToolbarTitle(getString(R.string.backorder_express_no));
    }
}
