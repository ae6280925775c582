/*
 * Edits the invoice title for an order. newInstance packs an optional Invoice into the arguments,
 * where type -1 means no invoice, and loadData restores the switch, the chosen title option and
 * the company name from them before wiring the switch, picker and text field. The switch shows or
 * hides the title row, the divider and the company field, and turning it off clears them and
 * resets the type to -1. Picking an option stores its index as the type and makes the company
 * field editable. Saving through the toolbar's right button posts an Invoice on EventBus and pops
 * the fragment.
 */
package com.melnoro.leyaogo.ui.fragment.shoppingcart;

import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.BindView;

import com.taldavio.pickerview.NormalPickerView;
import com.taldavio.utils.CheckUtils;
import com.taldavio.utils.EventManager;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.ui.fragment.base.BaseFragment;
import com.melnoro.leyaogo.utils.KeyboardUtils;
import com.melnoro.leyaogo.utils.XToastUtils;
import com.melnoro.leyaogo.view.widgets.AwesomeEditTextView;
import com.melnoro.leyaogo.view.widgets.ModifyView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description: 发票抬头fragment
 */

public class InvoiceFragment extends BaseFragment implements ModifyView.OnItemClickListener {
    /**
     * A null invoice, or one of type -1, yields type -1 with an empty company name; otherwise both
     * values are copied. invoiceContent is not passed on.
     */
    public static InvoiceFragment newInstance(Invoice invoice) {
        int invoiceTitleType = -1;
        String companyName="";
        Bundle bundle = new Bundle();
        if (invoice!=null&&invoice.invoiceType != -1){
            invoiceTitleType = invoice.invoiceType;
            companyName = invoice.companyName;
        }
        bundle.putString("invoice_title", companyName);
        bundle.putInt("invoice_title_type", invoiceTitleType);
        InvoiceFragment invoiceFragment = new InvoiceFragment();
        invoiceFragment.setArguments(bundle);
        return invoiceFragment;
    }

    @BindView(R.id.mv_invoice_title)
    ModifyView mModifyView;
    @BindView(R.id.et_company)
    public AwesomeEditTextView  mCompanyEt;
    @BindView(R.id.switch_invoice)
    SwitchCompat mSwitchCompat;
    @BindView(R.id.deliver)
    View mDeliver;
    private ArrayList<String> optionsList;
    private NormalPickerView pickerView;
    private String invoiceTitle;

    /**
     * Non-static inner class, so each instance belongs to an InvoiceFragment instance. invoiceType
     * is an index into the invoice_title array, or -1 for none.
     */
    public class Invoice{
        public int invoiceType = -1;
        public String companyName = "";
        public String invoiceContent = "";
    }

    /**
     * Current picker index, or -1 while no title is chosen; onRightClick sends it as it stands.
     */
    private int invoiceTitleType = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_invoice;
    }

    @Override
    protected void initViews() {
        String invoice = getString(R.string.invoice);
        String settingInvoice = getString(R.string.invoice_save);
        setupToolbar(invoice, "", settingInvoice, 0, 0, 0, 0);
    }


    @Override
    protected void loadData(Bundle savedInstanceState) {
        List<String> asList = Arrays.asList(getResources().getStringArray(R.array.invoice_title));
        optionsList = new ArrayList<>(asList);
        Bundle bundle = getArguments();
        invoiceTitleType = bundle.getInt("invoice_title_type");
        invoiceTitle = bundle.getString("invoice_title");
        // Any value other than -1 is used as an index into the invoice_title options, so it must
        // lie within that array.
        if (invoiceTitleType != -1) {
            mSwitchCompat.setChecked(true);
            mModifyView.setModifyEditText(optionsList.get(invoiceTitleType));
        } else {
            // With no saved title the section is hidden and the company field is made
            // non-focusable, so it cannot be typed into until a title is picked.
            setInvoiceViewsVisible(false);
            mCompanyEt.setFocusable(false);
            mCompanyEt.requestFocus();
        }
        // Runs in both branches; when newInstance was given type -1, this value is an empty
        // string.
        mCompanyEt.setText(invoiceTitle);
        mCompanyEt.setClearDrawable(R.drawable.icon_delete);
        mCompanyEt.setDrawableClearVisible(false);
        mCompanyEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the clear icon only while the field has text; for example, it hides again
                // once the last character is deleted.
                if (s.length() == 0) {
                    mCompanyEt.setDrawableClearVisible(false);
                } else {
                    mCompanyEt.setDrawableClearVisible(true);
                }
            }
        });
        configPickerView();
        setOptionsPicker();
        // Listeners are attached after the initial setChecked call, so restoring the saved state
        // does not run onSwitchChanged and does not wipe the restored text.
        mSwitchCompat.setOnCheckedChangeListener((v, checked)->
                onSwitchChanged(v, checked));
        // Tapping the company field before a title is chosen only shows a prompt toast.
        mCompanyEt.setOnClickListener(v -> showSelectHint(v));

    }

    private void onSwitchChanged(CompoundButton v, boolean isChecked) {
        // Turning the switch off wipes the title and company text and resets the type, so a later
        // save sends type -1 with empty strings.
        if (!isChecked) {
            mCompanyEt.setText("");
            mModifyView.setModifyEditText("");
            mCompanyEt.setFocusable(false);
            mCompanyEt.requestFocus();
            invoiceTitleType = -1;
        }
        setInvoiceViewsVisible(isChecked);
    }

    private void showSelectHint(View v) {
      if (invoiceTitleType == -1){
          XToastUtils.showToast("请选择发票抬头");
      }
    }

    private void setInvoiceViewsVisible(boolean isChecked) {
        if (isChecked) {
            mDeliver.setVisibility(View.VISIBLE);
            mModifyView.setVisibility(View.VISIBLE);
            mCompanyEt.setVisibility(View.VISIBLE);
        } else {
            mDeliver.setVisibility(View.GONE);
            mModifyView.setVisibility(View.GONE);
            mCompanyEt.setVisibility(View.GONE);
        }
    }

    private void configPickerView() {
        pickerView = new NormalPickerView<String>(mActivity);
        pickerView.setPicker(optionsList);
        pickerView.setTitle(mActivity.getResources().getString(R.string.invoice_title));
        // The picker has a single level, so only options1 is used; it becomes both the shown text
        // and the stored type.
        pickerView.setOnOptionsSelectListener(new NormalPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                mModifyView.setModifyEditText(optionsList.get(options1));
                // Both focus flags are restored because the earlier setFocusable(false) also
                // turned off focus in touch mode.
                mCompanyEt.setFocusable(true);
                mCompanyEt.setFocusableInTouchMode(true);
                mCompanyEt.requestFocus();
                invoiceTitleType = options1;
            }

            @Override
            public void onOptionsChanged(int option1, int option2, int option3) {

            }
        });
        configPicker(pickerView);
    }

    /**
     * Applies fixed styling: cancelable, non-cyclic wheels, a white background and grey text in
     * the sizes given.
     */
    private void configPicker(NormalPickerView pickerView) {
        pickerView.setCancelable(true);
        pickerView.setCyclic(false);
        pickerView.setBackgroundColor(getResources().getColor(R.color.white));
        pickerView.setLevelsCyclic(false, false);
        pickerView.setTitleTextStyle(getResources().getColor(R.color.color_333333), 15);
        pickerView.setSubmitTextStyle(getResources().getColor(R.color.color_333333), 14);
        pickerView.setCancelTextStyle(getResources().getColor(R.color.color_333333), 14);
        pickerView.setWheelStyle(2f, getResources().getColor(R.color.transparent), getResources().getColor(R.color.color_333333),
                getResources().getColor(R.color.color_999999), 5, 11);
    }

    private void setOptionsPicker() {

        mModifyView.
                setName(getString(R.string.invoice_title))
                .setModifyHint(getString(R.string.invoice_title_hint))
                .setModifyFocusable(false);
        // Item id 1 is the value onItemClick checks before opening the picker.
        mModifyView.setOnItemClickListener(this, 1);
    }

    @Override
    public void onItemClick(int itemId) {
        switch (itemId) {
            case 1:
                // The keyboard is hidden first so it does not cover the picker.
                KeyboardUtils.hideActivityKeyboard(mActivity);
                pickerView.show();
                break;
        }
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        // Saving is refused only when the switch is on and the trimmed company name is blank. With
        // the switch off, the result is posted with empty fields.
        if (mSwitchCompat.isChecked() && CheckUtils.isBlank(mCompanyEt.getText().toString().trim())) {
            XToastUtils.showToast(R.string.invoice_company_hint);
        } else {
            Invoice invoice = new Invoice();
            invoice.invoiceType = invoiceTitleType;
            invoice.companyName = mCompanyEt.getText().toString().trim();
            invoice.invoiceContent = mModifyView.getModifyEditText();
            // Posted under event code 2400 with the Invoice as payload before pop() closes this
            // fragment.
            EventBus.getDefault().post(new EventManager<>(2400,invoice));
            pop();
        }
    }

    @Override
    public boolean isPageStatEnabled() {
        return true;
    }

    @Override
    public String getPageName() {
        // Name reported for page statistics, which isPageStatEnabled turns on.
        return "PInvoice";
    }
}
