/*
 * Upload progress dialog that adds nothing to ProgressDialog beyond a one-argument constructor.
 */
package com.bratelio.lxlibrary.widget;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 上传进度框。
 */
public class CommonProgressDialog extends ProgressDialog {

    public CommonProgressDialog(Context context) {
        super(context);
    }
}
