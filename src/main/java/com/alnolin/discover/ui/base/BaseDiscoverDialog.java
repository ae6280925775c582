/*
 * Base dialog with helpers to size its window to full screen or full width, show a toast, and
 * register with EventBus or unregister from it. It holds two non-cancelable progress dialogs: a
 * loading one built in onCreate and a share one built on first show and reused afterwards. Unlike
 * the activity and fragment bases, nothing here unregisters from EventBus automatically, so
 * callers pair registerEventBus with unRegisterEventBus.
 */
package com.alnolin.discover.ui.base;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.bratelio.leyaoxiu2.R;

import org.greenrobot.eventbus.EventBus;

public class BaseDiscoverDialog extends Dialog {

    public BaseDiscoverDialog(Context context) {

        super(context);
    }

    public BaseDiscoverDialog(Context context, int theme) {
        super(context, theme);
    }
    public ProgressDialog dialog;
    public ProgressDialog shareDialog;

    protected BaseDiscoverDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDefaultLoadingDialog();

    }

    /**
     * 初始化加载框
     */
    private void initDefaultLoadingDialog() {

        // Built in onCreate, so dialog is null until this dialog has been created.
        dialog = new ProgressDialog(getContext());
        dialog.setMessage("正在加载中");

        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

    }

    /**
     * Sizes the window to the display height minus the status bar, taken as the top of the decor
     * view's visible frame; for example, a 1920 px display with a frame top of 72 px gives a
     * height of 1848 px and the full display width.
     */
    public void setDialogFullScreen() {

        WindowManager.LayoutParams dialogParams = getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        Rect rect = new Rect();
        View view = getWindow().getDecorView();
        view.getWindowVisibleDisplayFrame(rect);
        int statusBarHeight = rect.top;   //状态栏的高度
        dialogParams.height = dm.heightPixels - statusBarHeight;
        dialogParams.width = dm.widthPixels;
        getWindow().setAttributes(dialogParams);
    }

    /**
     * Stretches the window to the display width and anchors it with the given Gravity value; the
     * height is left unchanged.
     */
    public void windowDeploy(int gravity){
        Window window =getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = window.getWindowManager().getDefaultDisplay().getWidth();
        wl.gravity=gravity;
        window.setAttributes(wl);
    }

    public void showToast(String content){
        Toast.makeText(BaseDiscoverDialog.this.getContext(),content,Toast.LENGTH_SHORT).show();
    }

    public void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void unRegisterEventBus(){
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    //即将分享对话框
    public void showShareBeginDialog(){
        // Created on the first call and reused on later calls.
        if (shareDialog == null) {
            shareDialog = new ProgressDialog(getContext());
            shareDialog.setMessage(getContext().getString(R.string.zlb_sdk_share_begin));
            shareDialog.setCancelable(false);
            shareDialog.setCanceledOnTouchOutside(false);
        }
        shareDialog.show();
        // Set on each show and cleared on the next window focus change.
        isShareTag = true;
    }
    private boolean isShareTag = false;

    //取消即将分享对话框
    public void dismissShareBeginDialog(){
        // Does nothing if the share dialog was never built or is already hidden.
        if(shareDialog != null && shareDialog.isShowing()){
            shareDialog.dismiss();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if(isShareTag){
            isShareTag = false;
        }
    }
}
