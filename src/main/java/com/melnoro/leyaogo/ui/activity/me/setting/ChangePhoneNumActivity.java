/*
 * Screen for entering a new phone number and a verification code. The layout comes from
 * getLayoutId(), the toolbar is titled in initViews(), and taps on the code button and on the
 * commit text both reach onClick(View). Each branch reads the trimmed inputs and, if a required
 * value is blank, shows a toast and returns.
 */
package com.melnoro.leyaogo.ui.activity.me.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melnoro.leyaogo.view.widgets.DelayButton;
import com.taldavio.utils.CheckUtils;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.ui.activity.base.BaseOkHttpActivity;
import com.melnoro.leyaogo.utils.XToastUtils;

public class ChangePhoneNumActivity extends BaseOkHttpActivity {
    @BindView(R.id.et_input_phone)
    EditText mEtInputPhone;
    @BindView(R.id.get_check_num)
    DelayButton mGetCheckNum;
    @BindView(R.id.et_input_check_num)
    EditText mEtInputCheckNum;
    @BindView(R.id.tv_chang_phone_commit)
    TextView mTvChangPhoneCommit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chang_phone_num;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setToolbarTitles(getString(R.string.change_phone_num), getString(R.string.back));
    }


    @OnClick({R.id.get_check_num, R.id.tv_chang_phone_commit})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.get_check_num:

                // Trimming first means an entry made only of spaces counts as blank and shows the
                // toast.
                String phone = mEtInputPhone.getText().toString().trim();

                if (CheckUtils.isBlank(phone)) {
                    XToastUtils.showToast(getString(R.string.input_phone_number));
                    return;
                }

                break;

            case R.id.tv_chang_phone_commit:

                phone = mEtInputPhone.getText().toString().trim();

                String verifyCode = mEtInputCheckNum.getText().toString().trim();

                // Both values must be non-blank; if either one is empty, the same combined message
                // is shown.
                if (CheckUtils.isBlank(phone) || CheckUtils.isBlank(verifyCode)) {
                    XToastUtils.showToast(getString(R.string.phone_number_or_verify_code_can_not_be_blank));
                    return;
                }

                break;
        }
    }
}
