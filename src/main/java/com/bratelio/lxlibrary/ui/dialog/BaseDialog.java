/*
 * A Dialog that applies the library's Basedialog style to every instance, including subclasses.
 */
package com.bratelio.lxlibrary.ui.dialog;

import android.app.Dialog;
import android.content.Context;

import com.bratelio.lxlibrary.R;

/**
 * 基类dialog
 */

public  class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context, R.style.Basedialog);
    }
}
