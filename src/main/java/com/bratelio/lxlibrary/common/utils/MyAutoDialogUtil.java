/*
 * Shows one dialog at a time through a static reference. Showing a new one first dismisses any
 * that is still visible. It then builds an AlertDialog with the lx_sdk_auto_dialog layout and
 * fills in the title and content. The two hint TextViews are kept in static fields so callers can
 * attach click handlers after showing. dismissScanNumberDialog closes the dialog and clears all
 * three fields.
 */
package com.bratelio.lxlibrary.common.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bratelio.lxlibrary.R;

public class MyAutoDialogUtil {
    private static AlertDialog dialog;
    public static TextView dialog_hint_yes;
    public static TextView dialog_hint_no;

    public static void showScanNumberDialog(Context context, String title, String content) {

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new AlertDialog.Builder(context).create();
        // show() runs before the window content is set, so the custom layout replaces the content
        // the AlertDialog built while showing.
        dialog.show();

        // Clearing these flags lets the dialog take focus and input, and the soft input mode asks
        // for the keyboard to be shown.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);


        Window window = dialog.getWindow();
        // 设置窗口的内容页面,lx_sdk_auto_dialog.xml文件中定义view内容
        window.setContentView(R.layout.lx_sdk_auto_dialog);

        TextView dialog_title = (TextView) window.findViewById(R.id.dialog_title);
        dialog_title.setText(title);

        TextView dialog_content = (TextView) window.findViewById(R.id.dialog_content);
        dialog_content.setText(content);

        // These stay valid for callers only until dismissScanNumberDialog sets them back to null.
        dialog_hint_yes = (TextView) window.findViewById(R.id.dialog_hint_yes);
        dialog_hint_no = (TextView) window.findViewById(R.id.dialog_hint_no);

    }

    public static void dismissScanNumberDialog() {

        // Does nothing unless showScanNumberDialog ran first, otherwise dialog is null.
        if (dialog != null) {
            dialog.dismiss();
        }
        // Cleared even when the dialog was already null, so the static fields never keep an old
        // dialog or its views.
        dialog = null;
        dialog_hint_yes = null;
        dialog_hint_no = null;
    }

}
