/*
 * Lets the user edit one text value, a nickname (type 0) or a signature (type 1), and hands the
 * edited text back to the screen that opened it. newInstance puts the type and starting text into
 * the arguments, and initViews reads them back to set the title, text, hint and length limit.
 * Tapping save reaches onClick through the generated binding, then goes to submit. submit rejects
 * blank text, or sends the trimmed text under "key_edit_user_info" with editType as the result
 * code and pops back. The soft keyboard is hidden when the view is destroyed.
 */
package com.melnoro.leyaogo.ui.fragment.me.userinfo;

import android.os.Bundle;
import android.text.InputFilter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldavio.utils.CheckUtils;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.ui.fragment.base.BaseOkHttpFragment;
import com.melnoro.leyaogo.utils.XToastUtils;
import com.melnoro.leyaogo.view.widgets.AwesomeEditTextView;

public class EditInfoFragment extends BaseOkHttpFragment {

    @BindView(R.id.et_info)
    AwesomeEditTextView mEtInfo;
    @BindView(R.id.tv_input_save)
    TextView mTvInputSave;
    /**
     * 编辑类型（0:昵称 1:个性签名）
     */
    private int editType;
    /**
     * 编辑的值
     */
    private String editValue;
    private String pendingValue;

    /**
     * The two argument keys must match the ones initViews reads; only types 0 and 1 get a title,
     * starting text and hint there.
     */
    public static EditInfoFragment newInstance(int editType, String content) {
        EditInfoFragment fragment = new EditInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("key_edit_user_type", editType);
        bundle.putString("key_edit_user_value", content);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_edit_info;
    }

    @Override
    protected void initViews() {
        // With no arguments the method returns at once, so editType stays 0, editValue stays null
        // and the field keeps its layout defaults.
        if (null == getArguments()) return;
        editType = getArguments().getInt("key_edit_user_type", 0);
        editValue = getArguments().getString("key_edit_user_value", "");
        switch (editType) {
            case 0:
                setupEditView(
                        getString(R.string.user_name_title),
                        getString(R.string.main_me),
                        editType,
                        editValue,
                        "请输入昵称"
                );
                break;
            case 1:
                setupEditView(
                        getString(R.string.signature_title),
                        getString(R.string.main_me),
                        editType,
                        editValue,
                        "请输入个性签名"
                );
                break;
            default:
                break;
        }
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        mEtInfo.setFilterEmoji(true);
    }

    private void setupEditView(String toolbarTitle, String rightBtn, int editType, String content, String hint) {
        // 设置标题
        setToolbarTitle(toolbarTitle);

        mEtInfo.setText(content);
        mEtInfo.setHint(hint);

        // 加字数限制
        if (editType != 2) {
            InputFilter[] filters = {new InputFilter.LengthFilter(20)};
            mEtInfo.setFilters(filters);
        }
    }

    private void submit(boolean sybmitWithNoInput, String content) {
        // Blank input shows a toast chosen by type unless sybmitWithNoInput is true, which onClick
        // passes only for type 2.
        if (!sybmitWithNoInput && CheckUtils.isBlank(content)) {//没有空昵称和空个性签名
            XToastUtils.showToast(editType == 0 ? "昵称不能为空" : "个性签名不能为空");
        } else {
            Bundle bundle = new Bundle();
            // The field is read and trimmed again here, giving the same text as content; the
            // caller reads it under this key and receives editType as the result code.
            bundle.putString("key_edit_user_info", mEtInfo.getText().toString().trim());
            setFramgentResult(editType, bundle);
            pop();
        }
    }

    @Override
    public boolean isBindingDeferred() {
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        hideSoftInput();
    }

    @OnClick(R.id.tv_input_save)
    public void onClick() {
        // With type 3 and pendingValue equal to the invoice-save string, a tap only warns on blank
        // text and never submits; every other case goes through submit.
        if (editType == 3 && CheckUtils.isEqual(pendingValue, getString(R.string.invoice_save))) {
            if (CheckUtils.isBlank(mEtInfo.getText().toString().trim())) {
                XToastUtils.showToast("用户名不能为空");
            }
        } else {
            submit(editType == 2, mEtInfo.getText().toString().trim());
        }
    }

    @Override
    public boolean isPageStatEnabled() {
        return true;
    }

    @Override
    public String getPageName() {
        return "PEditUserInfo";
    }
}
