/*
 * Shows the recharge prompt: a DoubleButtonDialog with the no-money message, where confirm opens
 * the recharge screen through ActivityUtil and either button closes the dialog.
 */
package com.bratelio.leyaoxiu2.live.ui.dialog;

import android.app.Dialog;
import android.content.Context;

import com.bratelio.leyaoxiu2.R;
import com.bratelio.leyaoxiu2.live.ui.ActivityUtil;

/**
 * Dialog弹出管理类
 */
public class DialogUtil {
    /**
     * @Title: showRechargeDialog
     * @Description: 显示充值Dialog
     */
    public static void showRechargeDialog(final Context context) {
        DoubleButtonDialog dlg = new DoubleButtonDialog(context, context.getString(R.string.zlb_sdk_live_no_money), new DoubleButtonDialog.OnDoubleButtonClickListener() {
            @Override
            public void onDoubleButtonClick(boolean isConfirm, Dialog dialog) {
                if (isConfirm) {
                    ActivityUtil.startRechargeActivity(context);
                }
                // Dismissed here because DoubleButtonDialog leaves closing to its listener.
                dialog.dismiss();
            }
        });
        dlg.show();
    }
}
