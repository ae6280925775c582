/*
 * Base dialog that adds a non-cancelable loading dialog created in onCreate, window sizing
 * helpers, a lazily built share-progress dialog and manual EventBus registration. Subclasses call
 * windowDeploy or setDialogFullScreen after setContentView to place the window. Unlike the base
 * activity and fragment, this class never unregisters from EventBus by itself, so a subclass that
 * calls registerEventBus must pair it with unRegisterEventBus.
 */
package com.bratelio.leyaoxiu2.live.ui.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.bratelio.leyaoxiu2.R;

import org.greenrobot.eventbus.EventBus;

public class BaseDialog extends Dialog {

    public ProgressDialog dialog;
    public ProgressDialog shareDialog;
    /**
     * Set when the share dialog is shown and cleared on the next window focus change.
     */
    private boolean isShareTag = false;

    public BaseDialog(Context context) {
        super(context);
    }

    public BaseDialog(Context context, int theme) {
        super(context, theme);
    }

    protected BaseDialog(Context context, boolean cancelable,
                         DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // dialog exists only once onCreate has run, which the framework does on the first show();
        // until then it is null.
        initDefaultLoadingDialog();
    }

    private void initDefaultLoadingDialog() {
        dialog = new ProgressDialog(getContext());
        dialog.setMessage("正在加载中");
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * 设置Dialog全屏
     */
    public void setDialogFullScreen() {
        ViewGroup.LayoutParams params = getWindow().getAttributes();
        DisplayMetrics metrics = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // 窗体的可用区域
        Rect rectgle = new Rect();
        Window window = getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rectgle);
        // Height leaves out the area above the visible frame, e.g. a 1920-pixel display whose
        // frame starts at 72 gives 1848; width is the full display width.
        params.height = metrics.heightPixels - rectgle.top;
        params.width = metrics.widthPixels;
        window.setAttributes((WindowManager.LayoutParams) params);
    }

    /**
     * 窗口的配置
     */
    public void windowDeploy(int gravity) {
        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Stretches the window to the full display width and docks it by gravity, e.g.
        // Gravity.BOTTOM for a menu along the bottom edge.
        params.width = window.getWindowManager().getDefaultDisplay().getWidth();
        params.gravity = gravity;
        window.setAttributes(params);
    }

    public void showToast(String showStr) {
        Toast.makeText(getContext(), showStr, Toast.LENGTH_SHORT).show();
    }

    /**
     * 注册eventBus 子类需要的时候调用
     */
    public void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void unRegisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 显示正在分享对话框
     */
    public void showShareBeginDialog() {
        // The share dialog is built on the first call and reused on later ones.
        if (shareDialog == null) {
            shareDialog = new ProgressDialog(getContext());
            shareDialog.setMessage(getContext().getString(R.string.zlb_sdk_share_begin));
            shareDialog.setCancelable(false);
            shareDialog.setCanceledOnTouchOutside(false);
        }
        shareDialog.show();
        isShareTag = true;
    }

    /**
     * 隐藏分享对话框
     */
    public void dismissShareBeginDialog() {
        // Does nothing when the share dialog was never created or is already hidden.
        if (shareDialog != null && shareDialog.isShowing()) {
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
        if (isShareTag) {
            isShareTag = false;
        }
    }
}
