/*
 * Centered confirm/cancel dialog. onCreate binds the message and any custom button labels, and
 * onClick reports which button was pressed to OnDoubleButtonClickListener. The dialog does not
 * dismiss itself, so the listener must call dismiss on the dialog it is passed.
 */
package com.bratelio.leyaoxiu2.live.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bratelio.leyaoxiu2.R;

public class DoubleButtonDialog extends BaseDialog implements View.OnClickListener {

    Button btn_cancel;
    Button btn_confim;
    TextView tv_content;
    String title;
    String cancelStr;
    String confirmStr;

    public interface OnDoubleButtonClickListener {
        void onDoubleButtonClick(boolean isConfirm, Dialog dialog);
    }

      OnDoubleButtonClickListener listener;

    /**
     * Keeps the layout's own button labels and uses the zlb_sdk_dialog style.
     */
    public DoubleButtonDialog(Context context, String title, OnDoubleButtonClickListener l) {
        super(context, R.style.zlb_sdk_dialog);
        this.title = title;
        cancelStr = null;
        confirmStr = null;
        this.listener = l;
    }

    /**
     * Uses the room dialog style; passing null for a label keeps the layout's text for that
     * button.
     */
    public DoubleButtonDialog(Context context, String title, String cancelStr, String confirmStr, OnDoubleButtonClickListener l) {
        super(context, R.style.zlb_sdk_room_dialog);
        this.title = title;
        this.cancelStr = cancelStr;
        this.confirmStr = confirmStr;
        this.listener = l;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zlb_sdk_dialog_double_button);
        windowDeploy(Gravity.CENTER);
        btn_confim = (Button) findViewById(R.id.btn_confim);
        btn_cancel = (Button) findViewById(R.id.btn_cancel);
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_content.setText(title);
        if (cancelStr != null) {
            btn_cancel.setText(cancelStr);
        }
        if (confirmStr != null) {
            btn_confim.setText(confirmStr);
        }
        btn_cancel.setOnClickListener(this);
        btn_confim.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        boolean flag = false;
        // Cancel gives false and confirm gives true; any other view id also reports false.
        if (v.getId() == R.id.btn_cancel) {
            flag = false;
        } else if (v.getId() == R.id.btn_confim) {
            flag = true;
        }
        if (listener != null) {
            // Passes this dialog so the listener can dismiss it.
            listener.onDoubleButtonClick(flag, DoubleButtonDialog.this);
        }
    }

}
