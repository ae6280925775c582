/*
 * Adds a progress dialog to a JSON request callback. The dialog is shown in onBefore unless
 * showing is disabled or the activity is finishing. It is closed on error, or after a call that
 * ended without an exception.
 */
package com.melnoro.leyaogo.http.callback;

import android.app.Activity;
import android.content.Context;

import com.melnoro.leyaogo.view.dialog.LeProgressDialog;
import com.melnoro.okhttputils.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 请求期间显示加载对话框的回调
 */
public abstract class DialogCallback<T> extends JsonCallback<T> {
    private LeProgressDialog dialog;
    private String message;
    private boolean showDialog = true;

    public DialogCallback(Context context) {
        super(context);
    }

    public DialogCallback(Context context, String message) {
        super(context);
        this.message = message;
    }

    public DialogCallback(Context context, boolean showDialog) {
        super(context);
        this.showDialog = showDialog;
    }

    public boolean isShowDialog() {
        return showDialog;
    }

    /** 出错时是否关闭对话框 */
    public boolean shouldDismissOnError() {
        return true;
    }

    @Override
    public void onBefore(BaseRequest request) {
        super.onBefore(request);
        // No dialog is created for a finishing activity; the request still runs, and dialog stays
        // null.
        if (!isShowDialog() || (context instanceof Activity && ((Activity) context).isFinishing())) return;
        dialog = new LeProgressDialog(context);
        dialog.show();
        if (message != null) dialog.showLoadingText(message);
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        // A subclass can return false from shouldDismissOnError to keep the dialog up after a
        // failure.
        if (shouldDismissOnError()) dismiss();
    }

    @Override
    public void onAfter(T t, Exception e) {
        super.onAfter(t, e);
        // Only calls that ended without an exception close the dialog here; closing on failure is
        // left to onError and shouldDismissOnError.
        if (e == null) dismiss();
    }

    private void dismiss() {
        // Clearing the field makes a second call do nothing.
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        dialog = null;
    }
}
