/*
 * Bottom-anchored dialog fragment for choosing between two payment types, coded 1 and 2 as the
 * field comment says. The starting type comes from the "pay_type" argument and highlights the
 * matching icon. A tap on either icon replaces the type, and a tap on an icon or the dismiss view
 * closes the dialog. The choice is reported in onDismiss, so the listener hears the current type
 * on every dismissal, including the close button, where the type stays unchanged.
 */
package com.melnoro.leyaogo.view.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.taldavio.convenientlog.CLog;
import com.melnoro.leyaogo.R;

/**
 * 描述：选择支付方式弹窗
 */

public class PayTypeSelectDialog extends DialogFragment implements View.OnClickListener {


    /**
     * Stays 0 without arguments. In that case no icon is highlighted, and 0 is reported if the
     * user just closes the dialog.
     */
    private int payType;//1:微信支付 2：支付宝支付
    private ImageView wxPayIcon;
    private ImageView aliPayIcon;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            payType = getArguments().getInt("pay_type");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.Dialog);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_confirm_select_pay_method, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The window fills the width, wraps its content height, sits at the bottom and uses the
        // DialogAnimation style.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.windowAnimations = R.style.DialogAnimation;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        // payType is already read at this point, because a DialogFragment runs onCreate before
        // onCreateDialog.
        initViews(view);
        return dialog;
    }

    public void initViews(View view) {
        wxPayIcon = (ImageView) view.findViewById(R.id.iv_wx_pay);
        aliPayIcon = (ImageView) view.findViewById(R.id.iv_ali_pay);
        wxPayIcon.setOnClickListener(this);
        aliPayIcon.setOnClickListener(this);
        view.findViewById(R.id.iv_dismiss).setOnClickListener(this);
        if (payType == 1) {
            wxPayIcon.setImageResource(R.drawable.pay_wechat_p);
        } else if (payType == 2) {
            aliPayIcon.setImageResource(R.drawable.pay_alipay_p);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_wx_pay:
                payType = 1;
                break;
            case R.id.iv_ali_pay:
                payType = 2;
                break;
        }
        // Every clicked view dismisses, including iv_dismiss, which passes through the switch
        // without changing payType.
        dismiss();
    }

    private OnPayItemClickListener payItemListener;

    public void setOnPayItemClickListener(OnPayItemClickListener itemClickListener) {
        this.payItemListener = itemClickListener;
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (payItemListener != null) {
            // The listener is optional; when set, it gets payType once per dismissal.
            payItemListener.onPaySelected(payType);
        }
        CLog.logWithTag("hcy","onDismiss..........");
    }

    public interface OnPayItemClickListener{
        void onPaySelected(int payType);
    }
}
