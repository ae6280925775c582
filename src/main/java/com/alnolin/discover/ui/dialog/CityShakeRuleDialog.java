/*
 * Shows a centered rule dialog that ignores taps outside it and is closed through its close icon;
 * the rule text view is looked up after the layout is set.
 */
package com.alnolin.discover.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnolin.discover.ui.base.BaseDiscoverDialog;
import com.bratelio.lxlibrary.R;

public class CityShakeRuleDialog extends BaseDiscoverDialog {
    public CityShakeRuleDialog(Context context) {
        super(context, R.style.zlb_sdk_dialog);
    }

    ImageView iv_close;
    TextView tv_rule;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        windowDeploy(Gravity.CENTER);
        setCanceledOnTouchOutside(false);
        // setContentView must come before the findViewById calls below, or they would find no
        // views.
        setContentView(R.layout.zlb_sdk_dialog_cityshake_rule);

        iv_close = (ImageView) findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_rule = (TextView) findViewById(R.id.tv_rule);

    }
}
