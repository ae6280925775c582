/*
 * Centered message dialog with one button. onCreate sets the message and, if given, the button
 * label; onClick either hands the dialog to OnSingleButtonClickListener or closes it.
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
import com.bratelio.leyaoxiu2.live.common.utils.StringUtils;

public class SingleButtonDialog extends BaseDialog implements View.OnClickListener {

    Button btn_confim;
    TextView tv_content;
    String title;

    String confrim;

    public interface OnSingleButtonClickListener {
        void onSingleButtonClick(Dialog dialog);
    }

     OnSingleButtonClickListener listener;

    /**
     * Without a label argument confrim stays null, so the layout's button text is kept.
     */
    public SingleButtonDialog(Context context, String title, OnSingleButtonClickListener l) {
        super(context, R.style.zlb_sdk_dialog);
        this.title = title;
        this.listener = l;
    }

    public SingleButtonDialog(Context context, String title, String confrim, OnSingleButtonClickListener l) {
        super(context, R.style.zlb_sdk_dialog);
        this.title = title;
        this.confrim = confrim;
        this.listener = l;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zlb_sdk_dialog_single_button);
        windowDeploy(Gravity.CENTER);
        btn_confim = (Button) findViewById(R.id.btn_confim);
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_content.setText(title);
        // The label is applied only when StringUtils.isNotEmpty accepts it; the three-argument
        // constructor leaves it null.
        if (StringUtils.isNotEmpty(confrim)) {
            btn_confim.setText(confrim);
        }
        btn_confim.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // With a listener, closing is left to the listener; only without one does the button
        // dismiss the dialog.
        if (listener != null) {
            listener.onSingleButtonClick(SingleButtonDialog.this);
        } else {
            dismiss();
        }
    }

}
