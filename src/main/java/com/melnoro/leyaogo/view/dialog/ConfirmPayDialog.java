/*
 * Shows a payment summary at the bottom of the screen: the order total, the balance that can be
 * deducted, the amount still to pay and the chosen payment method, with a checkbox for using the
 * balance. The values come in as arguments and are shown once in initViews. Toggling the checkbox
 * recomputes the amount due and reports it, and the method, confirm and dismiss actions go to the
 * OnMultiClickListener. Dismissal reaches the listener through the dismiss listener installed in
 * onResume.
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
import android.widget.TextView;

import com.taldavio.animationcheckbox.AnimationCheckBox;
import com.taldavio.convenientlog.CLog;
import com.taldavio.utils.NumberUtlis;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.view.widgets.MoneyTextView;

public class ConfirmPayDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Balance use starts checked unless the arguments say otherwise.
     */
    private boolean balanceChecked = true;
    private double totalPrice;
    private double availableBalance;
    private double needToPayPrice;
    private int payType;
    private MoneyTextView totalAmountView;
    private MoneyTextView discountView;
    private MoneyTextView needPayView;
    private TextView payMethodView;
    private AnimationCheckBox balanceCheckBox;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Bundle bundle = getArguments();

            // pay_type defaults to 1; initViews maps 1, 2 and 3 to method labels.
            payType = bundle.getInt("pay_type", 1);
            totalPrice = bundle.getDouble("pay_total_price");
            availableBalance = bundle.getDouble("pay_available_balance");
            // The first amount due is shown as given, not derived from total and balance; it is
            // recomputed only after the checkbox is toggled.
            needToPayPrice = bundle.getDouble("pay_need_to_pay_price");
            balanceChecked = bundle.getBoolean("balance_checkbox_state", true);
            CLog.logWithTag("dev", "payType=" + payType);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.Dialog);
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_confirm_pay, null);
        dialog.setContentView(v);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.windowAnimations = R.style.DialogAnimation;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);

        initViews(v);

        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getDialog() != null) {
            // DialogFragment registers itself as the dialog's dismiss listener, so this
            // replacement first calls the fragment's own onDismiss to keep its normal dismiss
            // handling, then notifies the listener. Each resume installs an equivalent listener
            // again.
            getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    ConfirmPayDialog.this.onDismiss(dialog);
                    ConfirmPayDialog.this.onDialogDismissed(dialog);
                }
            });
        }
    }

    private void onDialogDismissed(DialogInterface dialog) {
        if (clickListener != null)
            clickListener.onDismiss();
    }

    public void initViews(View v) {
        discountView = (MoneyTextView) v.findViewById(R.id.mt_discount);
        totalAmountView = (MoneyTextView) v.findViewById(R.id.mt_total_account);
        needPayView = (MoneyTextView) v.findViewById(R.id.mt_need_pay);
        payMethodView = (TextView) v.findViewById(R.id.tv_pay_method);
        balanceCheckBox = (AnimationCheckBox) v.findViewById(R.id.anim_check_box);

        // The first state is set before the change listener is attached, so it does not trigger
        // onBalanceCheckedChanged.
        balanceCheckBox.setChecked(balanceChecked, false);

        totalAmountView.setAmount(totalPrice);
        discountView.setAmount(availableBalance);
        // The minus sign before the currency symbol marks the balance as deducted; when unchecked,
        // the same amount is shown without it.
        discountView.setSymbol(balanceChecked ? "-" + getString(R.string.price_symbol) : getString(R.string.price_symbol));
        needPayView.setAmount(needToPayPrice);

        balanceCheckBox.setOnCheckedChangeListener(new AnimationCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(AnimationCheckBox animationCheckBox, boolean isChecked) {
                ConfirmPayDialog.this.onBalanceCheckedChanged(animationCheckBox, isChecked);
            }
        });

        payMethodView.setOnClickListener(this);

        v.findViewById(R.id.iv_dismiss).setOnClickListener(this);
        v.findViewById(R.id.tv_confirm_pay).setOnClickListener(this);
        v.findViewById(R.id.fl_acb).setOnClickListener(this);

        CLog.logWithTag("dev", "switch--payType=" + payType);
        // Any other pay type leaves the layout's default text.
        switch (payType) {
            case 1:
                payMethodView.setText(getString(R.string.pay_detail_wx_pay));
                break;
            case 2:
                payMethodView.setText(getString(R.string.pay_detail_ali_pay));
                break;
            case 3:
                payMethodView.setText(getString(R.string.pay_detail_yue));
                break;
        }
    }

    final void onBalanceCheckedChanged(AnimationCheckBox compoundButton, boolean isChecked) {
        if (isChecked) {
            // With a total of 100 and a balance of 30, checked gives 70 to pay and unchecked gives
            // the full 100.
            needPayView.setAmount(NumberUtlis.subtract(totalPrice, availableBalance));
        } else {
            needPayView.setAmount(totalPrice);
        }
        discountView.setSymbol(isChecked ? "-" + getString(R.string.price_symbol) : getString(R.string.price_symbol));
        if (clickListener != null) {
            // The listener receives the same amount that was just displayed.
            clickListener.onBalanceChecked(compoundButton, isChecked, isChecked ? NumberUtlis.subtract(totalPrice, availableBalance) : totalPrice);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_dismiss:
                dismiss();
                break;
            case R.id.fl_acb:
                // The area around the checkbox toggles it with animation, flipping its current
                // state rather than balanceChecked.
                balanceCheckBox.setChecked(!balanceCheckBox.isChecked(), true);
                break;
            case R.id.tv_pay_method:
                if (clickListener != null)
                    clickListener.onPayMethodClick();
                break;
            // Confirming and choosing a method leave the dialog open; only the dismiss icon closes
            // it here.
            case R.id.tv_confirm_pay:
                if (clickListener != null)
                    clickListener.onConfirmPay();
                break;
        }
    }


    /**
     * onDismiss fires on each dismissal once onResume has run, including a close through the
     * dismiss icon.
     */
    public interface OnMultiClickListener {
        void onDismiss();

        void onBalanceChecked(AnimationCheckBox compoundButton, boolean isChecked, double needPay);

        void onPayMethodClick();

        void onConfirmPay();
    }

    private OnMultiClickListener clickListener;

    public void setOnMultiClickListener(OnMultiClickListener listener) {
        this.clickListener = listener;
    }
}
